/*
 * Holds one bookshelf entry, including its latest chapter, update time and unread count.
 * __v_create hands this same instance to BookshelfItemReactiveObject together with the readonly,
 * shallow and skip flags.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class BookshelfItem(@JsonNotNull open var id: Number, @JsonNotNull open var title: String, @JsonNotNull open var cover: String, @JsonNotNull open var author: String, @JsonNotNull open var latestChapter: String, @JsonNotNull open var updateTime: String, @JsonNotNull open var unreadCount: Number): UTSReactiveObject() {

    open override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject = BookshelfItemReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
}
