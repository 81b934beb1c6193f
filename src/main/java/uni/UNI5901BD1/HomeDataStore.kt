/*
 * Groups the home data: a banner list and three comic lists (recommended, hot, new), each required
 * non-null in JSON.
 */
package uni.UNI5901BD1

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class HomeDataStore (
	@JsonNotNull
	open var banners: UTSArray<BannerStoreItem>,
	@JsonNotNull
	open var recommendComics: UTSArray<ComicStoreItem>,
	@JsonNotNull
	open var hotComics: UTSArray<ComicStoreItem>,
	@JsonNotNull
	open var newComics: UTSArray<ComicStoreItem>
): UTSObject()
