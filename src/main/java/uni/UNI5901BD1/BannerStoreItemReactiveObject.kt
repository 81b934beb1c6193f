/*
 * Proxies a BannerStoreItem so that reads of its four fields pass through _tRG. Writes are gated
 * by __v_canSet, applied to the wrapped raw item and then reported to _tRS with the old and new
 * values.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * Raw values are copied into the superclass only to construct it; the accessors use __v_raw
 * instead.
 */
internal class BannerStoreItemReactiveObject(__v_raw: BannerStoreItem, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): BannerStoreItem(__v_raw.id, __v_raw.image, __v_raw.link, __v_raw.title), IUTSReactive<BannerStoreItem> {

    override var __v_raw: BannerStoreItem
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean

    init {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }

    /**
     * Clones share the raw item, so only the readonly, shallow and skip flags differ between them.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): BannerStoreItemReactiveObject = BannerStoreItemReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)

    override var id: Number
        get() {
            return _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("id")) {
                return
            }
            // The old value must be read before the raw field is overwritten, or _tRS would get
            // the new id twice.
            val oldValue = __v_raw.id
            __v_raw.id = value
            _tRS(__v_raw, "id", oldValue, value)
        }

    override var image: String
        get() {
            return _tRG(__v_raw, "image", __v_raw.image, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("image")) {
                return
            }
            val oldValue = __v_raw.image
            __v_raw.image = value
            _tRS(__v_raw, "image", oldValue, value)
        }

    override var link: String
        get() {
            return _tRG(__v_raw, "link", __v_raw.link, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("link")) {
                return
            }
            val oldValue = __v_raw.link
            __v_raw.link = value
            _tRS(__v_raw, "link", oldValue, value)
        }

    override var title: String
        get() {
            return _tRG(__v_raw, "title", __v_raw.title, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // As with the other fields, a title write refused by __v_canSet leaves the raw item
            // untouched and reports nothing.
            if (!__v_canSet("title")) {
                return
            }
            val oldValue = __v_raw.title
            __v_raw.title = value
            _tRS(__v_raw, "title", oldValue, value)
        }
}
