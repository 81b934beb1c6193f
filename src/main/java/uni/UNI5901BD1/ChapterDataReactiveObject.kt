/*
 * Routes the images, chapterId and chapterTitle properties of a wrapped ChapterData to its raw
 * instance. Reads pass through _tRG with the readonly and shallow flags. Writes must pass
 * __v_canSet, then update the raw field and notify _tRS with the old and new values.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray

class ChapterDataReactiveObject(__v_raw: ChapterData, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : ChapterData(__v_raw.images, __v_raw.chapterId, __v_raw.chapterTitle), IUTSReactive<ChapterData> {
    override var __v_raw: ChapterData
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): ChapterDataReactiveObject {
        return ChapterDataReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    init {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    override var images: UTSArray<String>
            get() {
                // The raw array and both flags go to _tRG, and its result is cast to
                // UTSArray<String>; because of erasure, this cast does not check the element type
                // at run time.
                return _tRG(__v_raw, "images", __v_raw.images, __v_isReadonly, __v_isShallow) as UTSArray<String>
            }
            set(value) {
                if (!__v_canSet("images")) {
                    return
                }
                // This setter reports only when the whole array is replaced; changing elements
                // inside the existing array does not pass through here.
                val prev = __v_raw.images
                __v_raw.images = value
                _tRS(__v_raw, "images", prev, value)
            }
    override var chapterId: Number
            get() {
                return _tRG(__v_raw, "chapterId", __v_raw.chapterId, __v_isReadonly, __v_isShallow) as Number
            }
            set(value) {
                if (!__v_canSet("chapterId")) {
                    return
                }
                val prev = __v_raw.chapterId
                __v_raw.chapterId = value
                _tRS(__v_raw, "chapterId", prev, value)
            }
    override var chapterTitle: String
            get() {
                return _tRG(__v_raw, "chapterTitle", __v_raw.chapterTitle, __v_isReadonly, __v_isShallow) as String
            }
            set(value) {
                if (!__v_canSet("chapterTitle")) {
                    return
                }
                val prev = __v_raw.chapterTitle
                __v_raw.chapterTitle = value
                _tRS(__v_raw, "chapterTitle", prev, value)
            }
}
