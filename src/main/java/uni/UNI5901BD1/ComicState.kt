/*
 * Holds banners, recommended, hot and new comic lists, categories, search history and an optional
 * current comic detail. __v_create wraps this instance in a ComicStateReactiveObject, which sends
 * every property access back to it and passes the readonly, shallow and skip flags through
 * unchanged.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray

open class ComicState (
        @field:JsonNotNull
        open var banners: UTSArray<BannerStoreItem>,
        @field:JsonNotNull
        open var recommendComics: UTSArray<ComicStoreItem>,
        @field:JsonNotNull
        open var hotComics: UTSArray<ComicStoreItem>,
        @field:JsonNotNull
        open var newComics: UTSArray<ComicStoreItem>,
        @field:JsonNotNull
        open var categories: UTSArray<CategoryStoreItem>,
        open var currentComic: ComicStoreDetail? = null,
        @field:JsonNotNull
        open var searchHistory: UTSArray<String>
) : UTSReactiveObject() {
    /**
     * The wrapper keeps a reference to this object rather than a copy, so writes through the
     * wrapper change this state.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return ComicStateReactiveObject(__v_raw = this, __v_isReadonly = __v_isReadonly, __v_isShallow = __v_isShallow, __v_skip = __v_skip);
    }
}
