/*
 * Wraps a ChapterStoreItem so that every property read and write is routed to the wrapped raw
 * instance through the uni-app reactive helpers. A read passes the raw object, the property name,
 * the current raw value and the readonly and shallow flags to _tRG, and the property returns
 * whatever _tRG gives back. A write first asks __v_canSet, then stores into the raw object and
 * reports the old and new values to _tRS. __v_clone builds another wrapper over the same raw
 * instance with different flags, so all wrappers of one item share its state.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

internal class ChapterStoreItemReactiveObject : ChapterStoreItem, IUTSReactive<ChapterStoreItem> {
    /**
     * The wrapped item; both reads and writes go to this object, not to the fields this wrapper
     * inherits.
     */
    override var __v_raw: ChapterStoreItem
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * The values passed to the superclass are taken from __v_raw once, at construction; the
     * overridden properties below never read them back, so later changes exist only on __v_raw.
     */
    constructor(__v_raw: ChapterStoreItem, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(id = __v_raw.id, comicId = __v_raw.comicId, title = __v_raw.title, pageCount = __v_raw.pageCount, updateTime = __v_raw.updateTime, isVip = __v_raw.isVip) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): ChapterStoreItemReactiveObject {
        return ChapterStoreItemReactiveObject(__v_raw = this.__v_raw, __v_isReadonly = __v_isReadonly, __v_isShallow = __v_isShallow, __v_skip = __v_skip);
    }
    override var id: Number
        get() {
            return _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            // A refused write returns silently: __v_raw keeps its value and _tRS is not called.
            if (!__v_canSet("id")) {
                return;
            }
            // The old value is captured before the write so that _tRS receives both sides of the
            // change; reading it after the assignment would pass the new value twice.
            val oldValue = __v_raw.id;
            __v_raw.id = value;
            _tRS(__v_raw, "id", oldValue, value);
        }
    override var comicId: Number
        get() {
            return _tRG(__v_raw, "comicId", __v_raw.comicId, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("comicId")) {
                return;
            }
            val oldValue = __v_raw.comicId;
            __v_raw.comicId = value;
            _tRS(__v_raw, "comicId", oldValue, value);
        }
    override var title: String
        get() {
            return _tRG(__v_raw, "title", __v_raw.title, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("title")) {
                return;
            }
            val oldValue = __v_raw.title;
            __v_raw.title = value;
            _tRS(__v_raw, "title", oldValue, value);
        }
    override var pageCount: Number
        get() {
            return _tRG(__v_raw, "pageCount", __v_raw.pageCount, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("pageCount")) {
                return;
            }
            val oldValue = __v_raw.pageCount;
            __v_raw.pageCount = value;
            _tRS(__v_raw, "pageCount", oldValue, value);
        }
    override var updateTime: String
        get() {
            return _tRG(__v_raw, "updateTime", __v_raw.updateTime, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("updateTime")) {
                return;
            }
            val oldValue = __v_raw.updateTime;
            __v_raw.updateTime = value;
            _tRS(__v_raw, "updateTime", oldValue, value);
        }
    override var isVip: Boolean
        get() {
            return _tRG(__v_raw, "isVip", __v_raw.isVip, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("isVip")) {
                return;
            }
            val oldValue = __v_raw.isVip;
            __v_raw.isVip = value;
            _tRS(__v_raw, "isVip", oldValue, value);
        }
}
