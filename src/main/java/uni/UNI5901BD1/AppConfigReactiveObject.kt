/*
 * Wraps an AppConfig in a proxy that sends every property read and write to the wrapped raw
 * instance, not to its own inherited fields. Reads go through _tRG along with the proxy's readonly
 * and shallow flags. Writes are first checked by __v_canSet, then stored on the raw object and
 * reported to _tRS with the previous value. Proxies made by __v_clone share the same raw object,
 * so a change made through one is visible through all of them.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * The superclass constructor gets copies of the raw values only to fill its parameters; the
 * overridden accessors below never read those copies.
 */
internal class AppConfigReactiveObject(__v_raw: AppConfig, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): AppConfig(__v_raw.name, __v_raw.version, __v_raw.description, __v_raw.logo, __v_raw.disabledMessage, __v_raw.contactEmail, __v_raw.isAppDisabled, __v_raw.bannerAd, __v_raw.interstitialAd), IUTSReactive<AppConfig> {

    /**
     * Every accessor reads and writes through this reference. It is assigned in init, which runs
     * after the superclass constructor.
     */
    override var __v_raw: AppConfig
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
     * Only the flags change and the new proxy keeps the same raw object. For example, a readonly
     * clone of a writable proxy still sees writes made through the original.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): AppConfigReactiveObject = AppConfigReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)

    override var name: String
        get() {
            // The raw value is passed in with both flags, and callers see whatever _tRG returns.
            return _tRG(__v_raw, "name", __v_raw.name, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // A rejected write is dropped silently: nothing is thrown, the raw object is unchanged
            // and _tRS is not called.
            if (!__v_canSet("name")) {
                return
            }
            // Captured before the assignment, because after the next line the raw field already
            // holds the new value and the change report would carry it twice.
            val oldValue = __v_raw.name
            __v_raw.name = value
            _tRS(__v_raw, "name", oldValue, value)
        }

    override var version: String
        get() {
            return _tRG(__v_raw, "version", __v_raw.version, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("version")) {
                return
            }
            val oldValue = __v_raw.version
            __v_raw.version = value
            _tRS(__v_raw, "version", oldValue, value)
        }

    override var description: String
        get() {
            return _tRG(__v_raw, "description", __v_raw.description, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("description")) {
                return
            }
            val oldValue = __v_raw.description
            __v_raw.description = value
            _tRS(__v_raw, "description", oldValue, value)
        }

    override var logo: String
        get() {
            return _tRG(__v_raw, "logo", __v_raw.logo, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("logo")) {
                return
            }
            val oldValue = __v_raw.logo
            __v_raw.logo = value
            _tRS(__v_raw, "logo", oldValue, value)
        }

    override var disabledMessage: String
        get() {
            return _tRG(__v_raw, "disabledMessage", __v_raw.disabledMessage, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("disabledMessage")) {
                return
            }
            val oldValue = __v_raw.disabledMessage
            __v_raw.disabledMessage = value
            _tRS(__v_raw, "disabledMessage", oldValue, value)
        }

    override var contactEmail: String
        get() {
            return _tRG(__v_raw, "contactEmail", __v_raw.contactEmail, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("contactEmail")) {
                return
            }
            val oldValue = __v_raw.contactEmail
            __v_raw.contactEmail = value
            _tRS(__v_raw, "contactEmail", oldValue, value)
        }

    /**
     * The Boolean flags follow the same read, check, write and report steps as the string fields.
     */
    override var isAppDisabled: Boolean
        get() {
            return _tRG(__v_raw, "isAppDisabled", __v_raw.isAppDisabled, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("isAppDisabled")) {
                return
            }
            val oldValue = __v_raw.isAppDisabled
            __v_raw.isAppDisabled = value
            _tRS(__v_raw, "isAppDisabled", oldValue, value)
        }

    override var bannerAd: Boolean
        get() {
            return _tRG(__v_raw, "bannerAd", __v_raw.bannerAd, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("bannerAd")) {
                return
            }
            val oldValue = __v_raw.bannerAd
            __v_raw.bannerAd = value
            _tRS(__v_raw, "bannerAd", oldValue, value)
        }

    override var interstitialAd: Boolean
        get() {
            return _tRG(__v_raw, "interstitialAd", __v_raw.interstitialAd, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("interstitialAd")) {
                return
            }
            // Same order as above: the old value is read first, then the new one is stored, then
            // both are reported.
            val oldValue = __v_raw.interstitialAd
            __v_raw.interstitialAd = value
            _tRS(__v_raw, "interstitialAd", oldValue, value)
        }
}
