/*
 * Holds app-level text settings and three flags that default to false, so a config built from the
 * six strings alone starts enabled with both ads off.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class AppConfig(@JsonNotNull open var name: String, @JsonNotNull open var version: String, @JsonNotNull open var description: String, @JsonNotNull open var logo: String, @JsonNotNull open var disabledMessage: String, @JsonNotNull open var contactEmail: String, @JsonNotNull open var isAppDisabled: Boolean = false, @JsonNotNull open var bannerAd: Boolean = false, @JsonNotNull open var interstitialAd: Boolean = false): UTSReactiveObject() {

    /**
     * Wraps this very instance, so writes through the proxy land on it.
     */
    open override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject = AppConfigReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
}
