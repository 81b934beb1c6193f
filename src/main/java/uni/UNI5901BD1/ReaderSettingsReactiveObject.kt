/*
 * Wraps one ReaderSettings so that each of its seven properties is read from and written to that
 * raw object instead of to this instance's own fields. The constructor copies the raw values into
 * the superclass, but every overridden accessor here ignores those copies and goes to __v_raw. A
 * read hands the key, the raw value and the read-only and shallow flags to _tRG and returns its
 * result. A write is checked with __v_canSet, applied to the raw object, and only then passed with
 * its old and new value to _tRS. Clones keep the same raw object, so all wrappers of one settings
 * object share its state.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

// Reactive proxy over a raw ReaderSettings: reads go through _tRG, writes through _tRS.
class ReaderSettingsReactiveObject : ReaderSettings, IUTSReactive<ReaderSettings> {
    /**
     * Target of every accessor below; replacing it would redirect all later reads and writes to a
     * different settings object.
     */
    override var __v_raw: ReaderSettings;
    override var __v_isReadonly: Boolean;
    override var __v_isShallow: Boolean;
    override var __v_skip: Boolean;
    /**
     * The values passed to super only fill the superclass's own fields, which the overridden
     * accessors in this class never read.
     */
    constructor(__v_raw: ReaderSettings, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): super(__v_raw.direction, __v_raw.background, __v_raw.pageMode, __v_raw.brightness, __v_raw.fontSize, __v_raw.autoPreload, __v_raw.showPageNumber) {
        this.__v_raw = __v_raw;
        this.__v_isReadonly = __v_isReadonly;
        this.__v_isShallow = __v_isShallow;
        this.__v_skip = __v_skip;
    }
    /**
     * Only the three flags can differ in the clone; the raw object is shared rather than copied.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): ReaderSettingsReactiveObject {
        return ReaderSettingsReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
    override var direction: String
        get() {
            // The flags are passed so _tRG can apply read-only and shallow handling to the value
            // it returns.
            return _tRG(__v_raw, "direction", __v_raw.direction, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            // When __v_canSet refuses, the assignment is dropped silently: the raw field keeps its
            // value and _tRS is not called.
            if (!__v_canSet("direction")) {
                return;
            }
            // Captured before the write on the next line, since after it the raw field already
            // holds the new value.
            val oldValue = __v_raw.direction;
            __v_raw.direction = value;
            // Runs after the raw field is updated, so _tRS sees the changed object along with the
            // previous value.
            _tRS(__v_raw, "direction", oldValue, value);
        }
    override var background: String
        get() {
            return _tRG(__v_raw, "background", __v_raw.background, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("background")) {
                return;
            }
            val oldValue = __v_raw.background;
            __v_raw.background = value;
            _tRS(__v_raw, "background", oldValue, value);
        }
    override var pageMode: String
        get() {
            return _tRG(__v_raw, "pageMode", __v_raw.pageMode, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("pageMode")) {
                return;
            }
            val oldValue = __v_raw.pageMode;
            __v_raw.pageMode = value;
            _tRS(__v_raw, "pageMode", oldValue, value);
        }
    /**
     * Follows the same get, check, write, then _tRS order as the string properties; no range is
     * enforced on the number here.
     */
    override var brightness: Number
        get() {
            return _tRG(__v_raw, "brightness", __v_raw.brightness, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("brightness")) {
                return;
            }
            val oldValue = __v_raw.brightness;
            __v_raw.brightness = value;
            _tRS(__v_raw, "brightness", oldValue, value);
        }
    override var fontSize: Number
        get() {
            return _tRG(__v_raw, "fontSize", __v_raw.fontSize, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("fontSize")) {
                return;
            }
            val oldValue = __v_raw.fontSize;
            __v_raw.fontSize = value;
            _tRS(__v_raw, "fontSize", oldValue, value);
        }
    override var autoPreload: Boolean
        get() {
            return _tRG(__v_raw, "autoPreload", __v_raw.autoPreload, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("autoPreload")) {
                return;
            }
            val oldValue = __v_raw.autoPreload;
            __v_raw.autoPreload = value;
            _tRS(__v_raw, "autoPreload", oldValue, value);
        }
    /**
     * Last of the seven properties copied in the constructor; each property passes its own name as
     * the key.
     */
    override var showPageNumber: Boolean
        get() {
            return _tRG(__v_raw, "showPageNumber", __v_raw.showPageNumber, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("showPageNumber")) {
                return;
            }
            val oldValue = __v_raw.showPageNumber;
            __v_raw.showPageNumber = value;
            _tRS(__v_raw, "showPageNumber", oldValue, value);
        }
}
