/*
 * Provides a reactive view of a HistoryItem by overriding all seven fields. Reads go through _tRG,
 * and writes land on the wrapped raw item before being passed to _tRS with the old and new value.
 * The view keeps no field data of its own because all state lives in __v_raw, so several views can
 * share one item.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * The values passed to HistoryItem's constructor are never read back here, since every overridden
 * accessor goes to __v_raw.
 */
class HistoryItemReactiveObject(
	override var __v_raw: HistoryItem,
	override var __v_isReadonly: Boolean,
	override var __v_isShallow: Boolean,
	override var __v_skip: Boolean
) : HistoryItem(__v_raw.comicId, __v_raw.chapterId, __v_raw.chapterTitle, __v_raw.comicTitle, __v_raw.cover, __v_raw.progress, __v_raw.updateTime), IUTSReactive<HistoryItem> {
	/**
	 * A clone shares the same raw item, so changes made through either view are seen by both; only
	 * the flags differ.
	 */
	override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): HistoryItemReactiveObject {
		return HistoryItemReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
	}
	override var comicId: Number
		get() {
			return _tRG(__v_raw, "comicId", __v_raw.comicId, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			// When __v_canSet refuses the key, the assignment is dropped without error and the raw
			// item stays unchanged.
			if (!__v_canSet("comicId")) {
				return
			}
			// The old value must be read before overwriting so that _tRS receives both values.
			val oldValue = __v_raw.comicId
			__v_raw.comicId = value
			_tRS(__v_raw, "comicId", oldValue, value)
		}
	override var chapterId: Number
		get() {
			return _tRG(__v_raw, "chapterId", __v_raw.chapterId, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (!__v_canSet("chapterId")) {
				return
			}
			val oldValue = __v_raw.chapterId
			__v_raw.chapterId = value
			_tRS(__v_raw, "chapterId", oldValue, value)
		}
	override var chapterTitle: String
		get() {
			return _tRG(__v_raw, "chapterTitle", __v_raw.chapterTitle, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (!__v_canSet("chapterTitle")) {
				return
			}
			val oldValue = __v_raw.chapterTitle
			__v_raw.chapterTitle = value
			_tRS(__v_raw, "chapterTitle", oldValue, value)
		}
	override var comicTitle: String
		get() {
			return _tRG(__v_raw, "comicTitle", __v_raw.comicTitle, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (!__v_canSet("comicTitle")) {
				return
			}
			val oldValue = __v_raw.comicTitle
			__v_raw.comicTitle = value
			_tRS(__v_raw, "comicTitle", oldValue, value)
		}
	override var cover: String
		get() {
			return _tRG(__v_raw, "cover", __v_raw.cover, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (!__v_canSet("cover")) {
				return
			}
			val oldValue = __v_raw.cover
			__v_raw.cover = value
			_tRS(__v_raw, "cover", oldValue, value)
		}
	override var progress: Number
		get() {
			return _tRG(__v_raw, "progress", __v_raw.progress, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (!__v_canSet("progress")) {
				return
			}
			val oldValue = __v_raw.progress
			__v_raw.progress = value
			_tRS(__v_raw, "progress", oldValue, value)
		}
	override var updateTime: Number
		get() {
			return _tRG(__v_raw, "updateTime", __v_raw.updateTime, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (!__v_canSet("updateTime")) {
				return
			}
			val oldValue = __v_raw.updateTime
			__v_raw.updateTime = value
			_tRS(__v_raw, "updateTime", oldValue, value)
		}
}
