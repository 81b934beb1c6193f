/*
 * Wraps a ComicState so that reading or assigning any of its seven properties goes to the raw
 * instance through the uni-app reactive helpers. Each getter hands the raw object, the property
 * name, the current raw value and the readonly and shallow flags to _tRG and returns its result.
 * Each setter checks __v_canSet, writes the new value into the raw object, and then calls _tRS
 * with the old and new values. Every wrapper made by __v_clone points at the same raw ComicState,
 * so they all see one shared state.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray

internal class ComicStateReactiveObject : ComicState, IUTSReactive<ComicState> {
    /**
     * Every accessor in this class reads from and writes to this object; the fields inherited from
     * ComicState are not used after construction.
     */
    override var __v_raw: ComicState
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * The superclass receives the raw arrays and the current comic by reference at construction
     * only; the overridden properties ignore these inherited copies afterwards.
     */
    constructor(__v_raw: ComicState, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(banners = __v_raw.banners, recommendComics = __v_raw.recommendComics, hotComics = __v_raw.hotComics, newComics = __v_raw.newComics, categories = __v_raw.categories, currentComic = __v_raw.currentComic, searchHistory = __v_raw.searchHistory) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): ComicStateReactiveObject {
        // Only the flags differ; the new wrapper wraps the same __v_raw, so a write through either
        // wrapper is visible through both.
        return ComicStateReactiveObject(__v_raw = this.__v_raw, __v_isReadonly = __v_isReadonly, __v_isShallow = __v_isShallow, __v_skip = __v_skip);
    }
    override var banners: UTSArray<BannerStoreItem>
        get() {
            return _tRG(__v_raw, "banners", __v_raw.banners, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            // If the write is refused, the setter returns with no change to __v_raw and no _tRS
            // notification.
            if (!__v_canSet("banners")) {
                return;
            }
            // The previous array is read before the assignment so that _tRS gets the real old
            // value and not the new one.
            val oldValue = __v_raw.banners;
            __v_raw.banners = value;
            _tRS(__v_raw, "banners", oldValue, value);
        }
    override var recommendComics: UTSArray<ComicStoreItem>
        get() {
            return _tRG(__v_raw, "recommendComics", __v_raw.recommendComics, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("recommendComics")) {
                return;
            }
            val oldValue = __v_raw.recommendComics;
            __v_raw.recommendComics = value;
            _tRS(__v_raw, "recommendComics", oldValue, value);
        }
    override var hotComics: UTSArray<ComicStoreItem>
        get() {
            return _tRG(__v_raw, "hotComics", __v_raw.hotComics, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("hotComics")) {
                return;
            }
            val oldValue = __v_raw.hotComics;
            __v_raw.hotComics = value;
            _tRS(__v_raw, "hotComics", oldValue, value);
        }
    override var newComics: UTSArray<ComicStoreItem>
        get() {
            return _tRG(__v_raw, "newComics", __v_raw.newComics, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("newComics")) {
                return;
            }
            val oldValue = __v_raw.newComics;
            __v_raw.newComics = value;
            _tRS(__v_raw, "newComics", oldValue, value);
        }
    override var categories: UTSArray<CategoryStoreItem>
        get() {
            return _tRG(__v_raw, "categories", __v_raw.categories, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("categories")) {
                return;
            }
            val oldValue = __v_raw.categories;
            __v_raw.categories = value;
            _tRS(__v_raw, "categories", oldValue, value);
        }
    /**
     * Null is a valid value here: the getter passes a null currentComic on to _tRG, and assigning
     * null runs the same checked write and notification.
     */
    override var currentComic: ComicStoreDetail?
        get() {
            return _tRG(__v_raw, "currentComic", __v_raw.currentComic, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("currentComic")) {
                return;
            }
            val oldValue = __v_raw.currentComic;
            __v_raw.currentComic = value;
            _tRS(__v_raw, "currentComic", oldValue, value);
        }
    /**
     * Changing elements of an array returned by the getter does not run this setter; only
     * assigning a whole new array reaches the _tRS call below.
     */
    override var searchHistory: UTSArray<String>
        get() {
            return _tRG(__v_raw, "searchHistory", __v_raw.searchHistory, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("searchHistory")) {
                return;
            }
            val oldValue = __v_raw.searchHistory;
            __v_raw.searchHistory = value;
            _tRS(__v_raw, "searchHistory", oldValue, value);
        }
}
