/*
 * Describes one chapter entry with its comic id, title, page count, update time and VIP flag,
 * where isVip is false unless it is given. __v_create wraps the instance in a
 * ChapterStoreItemReactiveObject with the requested flags.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class ChapterStoreItem(id: Number, comicId: Number, title: String, pageCount: Number, updateTime: String, isVip: Boolean = false) : UTSReactiveObject() {
    @JsonNotNull
    open var id: Number = id
    @JsonNotNull
    open var comicId: Number = comicId
    @JsonNotNull
    open var title: String = title
    @JsonNotNull
    open var pageCount: Number = pageCount
    @JsonNotNull
    open var updateTime: String = updateTime
    @JsonNotNull
    open var isVip: Boolean = isVip
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return ChapterStoreItemReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
