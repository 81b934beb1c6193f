/*
 * Gives a CategoryStoreItem a reactive view in which the four accessors ignore the copies made for
 * the superclass constructor and act on __v_raw instead. Reads go through _tRG with the readonly
 * and shallow flags and are cast to the declared type. Writes are gated by __v_canSet, then
 * applied to the raw item, then reported to _tRS together with the previous value.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class CategoryStoreItemReactiveObject(__v_raw: CategoryStoreItem, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : CategoryStoreItem(__v_raw.id, __v_raw.name, __v_raw.icon, __v_raw.count), IUTSReactive<CategoryStoreItem> {
    override var __v_raw: CategoryStoreItem
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * The clone points at the same raw item, so a readonly clone and a writable wrapper both show
     * a count that was changed through the writable one.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): CategoryStoreItemReactiveObject {
        return CategoryStoreItemReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    init {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    override var id: Number
            get() {
                return _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow) as Number
            }
            set(value) {
                // A rejected write returns before touching __v_raw, so _tRS is not called for it.
                if (!__v_canSet("id")) {
                    return
                }
                val prev = __v_raw.id
                __v_raw.id = value
                _tRS(__v_raw, "id", prev, value)
            }
    override var name: String
            get() {
                return _tRG(__v_raw, "name", __v_raw.name, __v_isReadonly, __v_isShallow) as String
            }
            set(value) {
                if (!__v_canSet("name")) {
                    return
                }
                val prev = __v_raw.name
                __v_raw.name = value
                _tRS(__v_raw, "name", prev, value)
            }
    override var icon: String
            get() {
                return _tRG(__v_raw, "icon", __v_raw.icon, __v_isReadonly, __v_isShallow) as String
            }
            set(value) {
                if (!__v_canSet("icon")) {
                    return
                }
                val prev = __v_raw.icon
                __v_raw.icon = value
                _tRS(__v_raw, "icon", prev, value)
            }
    override var count: Number
            get() {
                return _tRG(__v_raw, "count", __v_raw.count, __v_isReadonly, __v_isShallow) as Number
            }
            set(value) {
                if (!__v_canSet("count")) {
                    return
                }
                // prev must be read before the assignment below, because after it __v_raw.count
                // already holds value.
                val prev = __v_raw.count
                __v_raw.count = value
                _tRS(__v_raw, "count", prev, value)
            }
}
