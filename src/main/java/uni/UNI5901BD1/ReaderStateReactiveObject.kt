/*
 * Wraps one ReaderState so that its six properties are read and written on the raw state, not on
 * the copies the constructor hands to the superclass. Each getter returns what _tRG gives for the
 * key and raw value under the current read-only and shallow flags. Each setter asks __v_canSet
 * first, writes the raw field, then calls _tRS with the old and new values, in that order. Clones
 * share the raw state, so a change made through any wrapper is seen by all of them.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray

// Reactive proxy over a raw ReaderState: reads go through _tRG, writes through _tRS.
class ReaderStateReactiveObject : ReaderState, IUTSReactive<ReaderState> {
    override var __v_raw: ReaderState;
    override var __v_isReadonly: Boolean;
    override var __v_isShallow: Boolean;
    override var __v_skip: Boolean;
    /**
     * The arguments to super are a snapshot of the raw state; the accessors below never consult
     * those superclass fields.
     */
    constructor(__v_raw: ReaderState, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): super(__v_raw.settings, __v_raw.currentComicId, __v_raw.currentChapterId, __v_raw.currentPage, __v_raw.chapterContent, __v_raw.isLoading) {
        this.__v_raw = __v_raw;
        this.__v_isReadonly = __v_isReadonly;
        this.__v_isShallow = __v_isShallow;
        this.__v_skip = __v_skip;
    }
    /**
     * New flags, same raw object: no part of the state is duplicated.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): ReaderStateReactiveObject {
        return ReaderStateReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
    override var settings: ReaderSettings
        get() {
            // The nested settings object is returned through _tRG with this wrapper's shallow flag
            // rather than read directly.
            return _tRG(__v_raw, "settings", __v_raw.settings, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            // A refused write leaves the raw settings unchanged and skips _tRS.
            if (!__v_canSet("settings")) {
                return;
            }
            val oldValue = __v_raw.settings;
            __v_raw.settings = value;
            _tRS(__v_raw, "settings", oldValue, value);
        }
    override var currentComicId: Number
        get() {
            return _tRG(__v_raw, "currentComicId", __v_raw.currentComicId, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("currentComicId")) {
                return;
            }
            // Taken before the overwrite so _tRS receives the previous id.
            val oldValue = __v_raw.currentComicId;
            __v_raw.currentComicId = value;
            _tRS(__v_raw, "currentComicId", oldValue, value);
        }
    override var currentChapterId: Number
        get() {
            return _tRG(__v_raw, "currentChapterId", __v_raw.currentChapterId, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("currentChapterId")) {
                return;
            }
            val oldValue = __v_raw.currentChapterId;
            __v_raw.currentChapterId = value;
            _tRS(__v_raw, "currentChapterId", oldValue, value);
        }
    override var currentPage: Number
        get() {
            return _tRG(__v_raw, "currentPage", __v_raw.currentPage, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("currentPage")) {
                return;
            }
            // Page changes follow the same order: check, save old value, write raw, then _tRS.
            val oldValue = __v_raw.currentPage;
            __v_raw.currentPage = value;
            _tRS(__v_raw, "currentPage", oldValue, value);
        }
    override var chapterContent: UTSArray<String>
        get() {
            return _tRG(__v_raw, "chapterContent", __v_raw.chapterContent, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("chapterContent")) {
                return;
            }
            val oldValue = __v_raw.chapterContent;
            // Only replacing the whole array goes through this setter; changing elements of the
            // returned array in place does not.
            __v_raw.chapterContent = value;
            _tRS(__v_raw, "chapterContent", oldValue, value);
        }
    override var isLoading: Boolean
        get() {
            return _tRG(__v_raw, "isLoading", __v_raw.isLoading, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("isLoading")) {
                return;
            }
            val oldValue = __v_raw.isLoading;
            // Setting the same value again still writes it and calls _tRS; no equality check is
            // made here.
            __v_raw.isLoading = value;
            _tRS(__v_raw, "isLoading", oldValue, value);
        }
}
