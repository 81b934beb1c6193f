/*
 * Wraps an existing BookshelfItem so that every property read and write goes to that raw item, not
 * to the values copied into the superclass constructor. Each getter passes the raw item, the
 * property key, the raw value and the readonly and shallow flags to _tRG, then casts the result.
 * Each setter checks __v_canSet, stores the value on the raw item and hands the key with the old
 * and new values to _tRS. Wrappers made by __v_clone share one raw item, so a write through any of
 * them is seen by all.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class BookshelfItemReactiveObject(__v_raw: BookshelfItem, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : BookshelfItem(__v_raw.id, __v_raw.title, __v_raw.cover, __v_raw.author, __v_raw.latestChapter, __v_raw.updateTime, __v_raw.unreadCount), IUTSReactive<BookshelfItem> {
    override var __v_raw: BookshelfItem
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * Reuses this wrapper's __v_raw instead of copying it, so the clone differs from the original
     * only in its three flags.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): BookshelfItemReactiveObject {
        return BookshelfItemReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    /**
     * These overrides have no initializer, so Kotlin requires them to be assigned here; every
     * accessor below reads __v_raw and the flags.
     */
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
                // When __v_canSet refuses the key, the setter returns silently, and neither the
                // raw item nor _tRS sees the write.
                if (!__v_canSet("id")) {
                    return
                }
                // The old value is read before the assignment so that _tRS receives both values;
                // reading it afterwards would pass the new value twice.
                val prev = __v_raw.id
                __v_raw.id = value
                _tRS(__v_raw, "id", prev, value)
            }
    override var title: String
            get() {
                return _tRG(__v_raw, "title", __v_raw.title, __v_isReadonly, __v_isShallow) as String
            }
            set(value) {
                if (!__v_canSet("title")) {
                    return
                }
                val prev = __v_raw.title
                __v_raw.title = value
                _tRS(__v_raw, "title", prev, value)
            }
    override var cover: String
            get() {
                return _tRG(__v_raw, "cover", __v_raw.cover, __v_isReadonly, __v_isShallow) as String
            }
            set(value) {
                if (!__v_canSet("cover")) {
                    return
                }
                val prev = __v_raw.cover
                __v_raw.cover = value
                _tRS(__v_raw, "cover", prev, value)
            }
    override var author: String
            get() {
                return _tRG(__v_raw, "author", __v_raw.author, __v_isReadonly, __v_isShallow) as String
            }
            set(value) {
                if (!__v_canSet("author")) {
                    return
                }
                val prev = __v_raw.author
                __v_raw.author = value
                _tRS(__v_raw, "author", prev, value)
            }
    override var latestChapter: String
            get() {
                return _tRG(__v_raw, "latestChapter", __v_raw.latestChapter, __v_isReadonly, __v_isShallow) as String
            }
            set(value) {
                if (!__v_canSet("latestChapter")) {
                    return
                }
                val prev = __v_raw.latestChapter
                __v_raw.latestChapter = value
                _tRS(__v_raw, "latestChapter", prev, value)
            }
    override var updateTime: String
            get() {
                return _tRG(__v_raw, "updateTime", __v_raw.updateTime, __v_isReadonly, __v_isShallow) as String
            }
            set(value) {
                if (!__v_canSet("updateTime")) {
                    return
                }
                val prev = __v_raw.updateTime
                __v_raw.updateTime = value
                _tRS(__v_raw, "updateTime", prev, value)
            }
    override var unreadCount: Number
            get() {
                // As with the other properties, whatever _tRG returns is cast to the declared
                // type, so a non-Number result would throw ClassCastException at this point.
                return _tRG(__v_raw, "unreadCount", __v_raw.unreadCount, __v_isReadonly, __v_isShallow) as Number
            }
            set(value) {
                if (!__v_canSet("unreadCount")) {
                    return
                }
                val prev = __v_raw.unreadCount
                __v_raw.unreadCount = value
                _tRS(__v_raw, "unreadCount", prev, value)
            }
}
