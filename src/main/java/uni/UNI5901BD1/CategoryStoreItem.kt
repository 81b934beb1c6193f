/*
 * Holds one category's id, name, icon and count as plain fields. __v_create wraps the instance in
 * a CategoryStoreItemReactiveObject that reads and writes these same fields, and it passes the
 * requested flags through unchanged.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class CategoryStoreItem(id: Number, name: String, icon: String, count: Number) : UTSReactiveObject() {
    @JsonNotNull
    open var id: Number = id
    @JsonNotNull
    open var name: String = name
    @JsonNotNull
    open var icon: String = icon
    @JsonNotNull
    open var count: Number = count
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return CategoryStoreItemReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
