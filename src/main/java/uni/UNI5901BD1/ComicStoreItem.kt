/*
 * Declares the plain comic list item model, with eleven non-null JSON fields, and the __v_create
 * hook that produces its reactive wrapper.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

@Suppress("UNCHECKED_CAST", "USELESS_CAST", "INAPPLICABLE_JVM_NAME", "UNUSED_ANONYMOUS_PARAMETER", "NAME_SHADOWING")
open class ComicStoreItem (
    @JsonNotNull
    open var id: Number,
    @JsonNotNull
    open var title: String,
    @JsonNotNull
    open var cover: String,
    @JsonNotNull
    open var author: String,
    @JsonNotNull
    open var description: String,
    @JsonNotNull
    open var category: String,
    @JsonNotNull
    open var status: String,
    @JsonNotNull
    open var updateTime: String,
    @JsonNotNull
    open var chapterCount: Number,
    @JsonNotNull
    open var viewCount: Number,
    @JsonNotNull
    open var score: Number,
) : UTSReactiveObject() {
    /**
     * Wraps this very instance rather than a copy, so later writes through the returned
     * ComicStoreItemReactiveObject change this object's fields.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return uni.UNI5901BD1.ComicStoreItemReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip) as UTSReactiveObject
    }
}
