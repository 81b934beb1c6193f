/*
 * Holds the reader's settings, current comic, chapter, page, page contents and loading flag;
 * isLoading starts false when not given.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray

@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
open class ReaderState (
    @JsonNotNull
    open var settings: ReaderSettings,
    @JsonNotNull
    open var currentComicId: Number,
    @JsonNotNull
    open var currentChapterId: Number,
    @JsonNotNull
    open var currentPage: Number,
    @JsonNotNull
    open var chapterContent: UTSArray<String>,
    @JsonNotNull
    open var isLoading: Boolean = false
): UTSReactiveObject() {
    /**
     * Wraps this instance itself as the raw object, so writes through the wrapper change these
     * fields.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return ReaderStateReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip);
    }
}
