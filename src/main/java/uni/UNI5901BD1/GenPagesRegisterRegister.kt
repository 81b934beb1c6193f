/*
 * Builds the registration screen as a uni-app Vue page. setup creates the form state and the
 * handlers once, then returns a render function that reads that state each time it runs. The
 * inputs write into one reactive form object and the tick box flips agreed; the register button
 * passes both to handleRegister inside a wrapped promise. The two links call showAgreement or
 * showPrivacy with the theme, a content ref and a visibility ref, and the render function shows at
 * most one pop-up based on those refs. Colours come from the theme store's current theme, and
 * static class styles come from getStyles0.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.reactive
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveComponent
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.wrapUTSPromise

/**
 * Registration page: user name, nickname, password and its confirmation, the agreement tick box,
 * and the agreement and privacy pop-ups. Checks and the request are in handleRegister.
 */
open class GenPagesRegisterRegister : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        @Suppress("UNCHECKED_CAST")
        var setup = fun(__props: GenPagesRegisterRegister): Any {
            val __ins = getCurrentInstance()!!
            val themeStore = useThemeStore()
            val currentTheme = computed(fun(): UTSJSONObject {
                // The store exposes the getter as an untyped entry, so it is cast to a no-argument
                // function and called. Because this runs inside computed, the theme is re-derived
                // when the reactive state it reads changes.
                return (themeStore.get("getCurrentTheme") as () -> UTSJSONObject)()
            }
            )
            // The keys here must match the key arguments given to the field helper in the render
            // function, because each input reads and writes form[key] by name.
            val form = reactive(_uO("username" to "", "nickname" to "", "password" to "", "confirmPassword" to ""))
            // The tick box toggles this ref, and the ref itself, not its value, is handed to
            // handleRegister.
            val agreed = ref(false)
            // Both content refs start empty and both pop-ups start hidden. They are passed to
            // showAgreement and showPrivacy as refs, so those calls can change what the render
            // function shows.
            val agreementContent = ref("")
            val showAgreementPopup = ref(false)
            val privacyContent = ref("")
            val showPrivacyPopup = ref(false)
            // The promise from wrapUTSPromise is discarded, so the click handler returns without
            // waiting for handleRegister to finish.
            val onRegister = fun(){
                wrapUTSPromise(suspend { handleRegister(form, agreed) })
            }
            val openAgreement = fun(){
                wrapUTSPromise(suspend { showAgreement(currentTheme, agreementContent, showAgreementPopup) })
            }
            val openPrivacy = fun(){
                wrapUTSPromise(suspend { showPrivacy(currentTheme, privacyContent, showPrivacyPopup) })
            }
            // Both the back arrow and the "already have an account" link use this, so reaching the
            // login page depends on the previous page in the stack.
            val goBack = fun(){
                uni_navigateBack(null)
            }
            return fun(): Any? {
                val iconFont = resolveEasyComponent("icon-font", GenComponentsIconFontIconFontClass)
                val richText = resolveComponent("rich-text")
                // Builds one controlled input bound to form[key]: its value comes from the
                // reactive form and each input event writes the new text back. The type argument
                // selects plain text or a masked password field.
                val field = fun(key: String, placeholder: String, type: String): Any {
                    return _cE("input", _uM("modelValue" to form[key], "onInput" to fun(event: UniInputEvent){
                        form[key] = event.detail.value
                    }, "type" to type, "placeholder" to placeholder, "class" to "input-field", "style" to _nS(_uM("backgroundColor" to currentTheme.value["bgPage"], "color" to currentTheme.value["textPrimary"]))), null, 44, _uA("modelValue", "onInput"))
                }
                // One pop-up at a time: the agreement or the privacy policy, closed by its button.
                val popup = fun(title: String, content: String, shown: io.dcloud.uniapp.vue.Ref<Boolean>): Any {
                    // The close button clears only this pop-up's own flag. If both flags were
                    // true, closing the agreement lets the privacy pop-up appear on the next
                    // render.
                    return _cE("view", _uM("class" to "popup", "style" to _nS(_uM("backgroundColor" to currentTheme.value["bgCard"]))), _uA(_cE("text", _uM("class" to "popup-title"), title), _cV(richText, _uM("nodes" to content), null, 8, _uA("nodes")), _cE("button", _uM("class" to "popup-btn", "onClick" to fun(){
                        shown.value = false
                    }), "我知道了", 8, _uA("onClick"))), 4)
                }
                // The root is a vertical scroll view. It holds a header with a back arrow and
                // title, a themed form card with the four inputs, the agreement row, the register
                // button and the login link, and then the optional pop-up.
                return _cE("scroll-view", _uM("direction" to "vertical", "class" to "scroll-view", "style" to _nS(_uM("backgroundColor" to currentTheme.value["bgPage"]))), _uA(_cE("view", _uM("class" to "header"), _uA(_cE("view", _uM("onClick" to goBack), _uA(_cV(iconFont, _uM("name" to "chevron-left", "size" to "24", "color" to currentTheme.value["textPrimary"]), null, 8, _uA("color")))), _cE("text", _uM("class" to "header-title", "style" to _nS(_uM("color" to currentTheme.value["textPrimary"]))), "注册账号", 4))), _cE("view", _uM("class" to "form", "style" to _nS(_uM("backgroundColor" to currentTheme.value["bgCard"]))), _uA(field("username", "请输入用户名（3-20个字符）", "text"), field("nickname", "请输入昵称（2-50个字符）", "text"), field("password", "请输入密码（6-32个字符）", "password"), field("confirmPassword", "请再次输入密码", "password"), _cE("view", _uM("class" to "agreement-row"), _uA(_cE("view", _uM("class" to "agreement-check", "onClick" to fun(){
                    // Tapping the tick box or its label flips agreed. The icon name and the label
                    // text below switch between the two states on the next render.
                    agreed.value = !agreed.value
                }), _uA(_cV(iconFont, _uM("name" to if (agreed.value) "square-check-big" else "square", "size" to "18", "color" to currentTheme.value["primary"]), null, 8, _uA("name", "color")), _cE("text", _uM("style" to _nS(_uM("color" to currentTheme.value["textSecondary"]))), if (agreed.value) "已同意" else "我已阅读并同意", 5)), 8, _uA("onClick")), _cE("text", _uM("style" to _nS(_uM("color" to currentTheme.value["primary"])), "onClick" to openAgreement), "《用户协议》", 12, _uA("onClick")), _cE("text", _uM("style" to _nS(_uM("color" to currentTheme.value["primary"])), "onClick" to openPrivacy), "《隐私政策》", 12, _uA("onClick")))), _cE("button", _uM("class" to "register-btn", "style" to _nS(_uM("backgroundColor" to currentTheme.value["primary"])), "onClick" to onRegister), "注 册", 12, _uA("onClick")), _cE("text", _uM("class" to "login-link", "style" to _nS(_uM("color" to currentTheme.value["textTertiary"])), "onClick" to goBack), "已有账号？去登录", 12, _uA("onClick"))), 4), if (showAgreementPopup.value) {
                    popup("用户协议", agreementContent.value, showAgreementPopup)
                } else if (showPrivacyPopup.value) {
                    popup("隐私政策", privacyContent.value, showPrivacyPopup)
                } else {
                    // When neither pop-up is shown, a v-if comment node fills its place in the
                    // children.
                    _cC("v-if", true)
                }), 4)
            }
        }
        // Built once on first access and shared by every instance of this page.
        val styles: Map<String, Map<String, Map<String, Any?>>> by lazy {
            _nCS(_uA(
                getStyles0()
            ))
        }
        // Page options read by the framework: no props, emits, injections or local components are
        // declared, and inheritAttrs lets attributes fall through to the root.
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props: Map<String, Map<String, Any?>> = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
        // Class styles use rpx units and are keyed by the class names the render function uses.
        // popup is fixed-position with zIndex 100, so it covers the scroll view. register-btn
        // forces white text on the theme's primary background, which is set inline.
        fun getStyles0(): Map<String, Map<String, Map<String, Any?>>> {
            return _uM("scroll-view" to _pS(_uM("width" to "100%", "height" to "100%")), "header" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "paddingTop" to "80rpx", "paddingRight" to "30rpx", "paddingBottom" to "20rpx", "paddingLeft" to "30rpx")), "header-title" to _pS(_uM("fontSize" to "36rpx", "fontWeight" to "bold", "marginLeft" to "20rpx")), "form" to _pS(_uM("marginTop" to "30rpx", "marginRight" to "30rpx", "marginBottom" to "30rpx", "marginLeft" to "30rpx", "paddingTop" to "40rpx", "paddingRight" to "40rpx", "paddingBottom" to "40rpx", "paddingLeft" to "40rpx", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx")), "input-field" to _pS(_uM("height" to "88rpx", "paddingLeft" to "24rpx", "paddingRight" to "24rpx", "marginBottom" to "24rpx", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "fontSize" to "28rpx")), "agreement-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "flexWrap" to "wrap", "alignItems" to "center", "marginBottom" to "30rpx", "fontSize" to "24rpx")), "agreement-check" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center")), "register-btn" to _pS(_uM("color" to "#ffffff", "borderTopLeftRadius" to "44rpx", "borderTopRightRadius" to "44rpx", "borderBottomRightRadius" to "44rpx", "borderBottomLeftRadius" to "44rpx", "fontSize" to "30rpx")), "login-link" to _pS(_uM("marginTop" to "30rpx", "textAlign" to "center", "fontSize" to "26rpx")), "popup" to _pS(_uM("position" to "fixed", "left" to "40rpx", "right" to "40rpx", "top" to "200rpx", "paddingTop" to "30rpx", "paddingRight" to "30rpx", "paddingBottom" to "30rpx", "paddingLeft" to "30rpx", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "zIndex" to 100)), "popup-title" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "bold", "textAlign" to "center", "marginBottom" to "20rpx")), "popup-btn" to _pS(_uM("marginTop" to "30rpx")))
        }
    }
}
