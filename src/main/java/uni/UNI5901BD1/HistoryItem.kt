/*
 * Holds one history entry: comic and chapter ids and titles, cover, progress and update time, each
 * required in JSON.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class HistoryItem(
	@JsonNotNull
	open var comicId: Number,
	@JsonNotNull
	open var chapterId: Number,
	@JsonNotNull
	open var chapterTitle: String,
	@JsonNotNull
	open var comicTitle: String,
	@JsonNotNull
	open var cover: String,
	@JsonNotNull
	open var progress: Number,
	@JsonNotNull
	open var updateTime: Number
): UTSReactiveObject() {
	/**
	 * Reactive views are HistoryItemReactiveObject wrappers around this instance.
	 */
	override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
		return HistoryItemReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
	}
}
