/*
 * Carries one chapter's image list, id and title. __v_create returns a ChapterDataReactiveObject
 * bound to this instance, so the wrapper works on these same fields, including the same images
 * array object.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray

open class ChapterData(images: UTSArray<String>, chapterId: Number, chapterTitle: String) : UTSReactiveObject() {
    @JsonNotNull
    open var images: UTSArray<String> = images
    @JsonNotNull
    open var chapterId: Number = chapterId
    @JsonNotNull
    open var chapterTitle: String = chapterTitle
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return ChapterDataReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
