/*
 * Shows a modal privacy-policy dialog whose text is fetched from the backend after the page
 * mounts, with a single button that returns to the previous page. Setup creates a theme computed
 * and a content ref, starts the fetch in onMounted, and returns a render function that reads both.
 * Each later change to either ref re-renders the dialog. The style table is built once, lazily,
 * and shared by every instance.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveComponent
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
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.wrapUTSPromise

/**
 * The privacy policy (page "privacy" of the backend) with a button that closes the dialog.
 */
open class GenPagesPrivacyPrivacyDialog : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE", "UNCHECKED_CAST")
        var setup: (__props: GenPagesPrivacyPrivacyDialog) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesPrivacyPrivacyDialog
            val _cache = __ins.renderCache
            val themeStore = useThemeStore()
            // Calls the theme store's getCurrentTheme inside a computed. The render function's
            // reads of bgCard, textPrimary and primary are therefore re-evaluated whenever the
            // store's theme changes.
            val currentTheme = computed(fun(): UTSJSONObject {
                return (themeStore["getCurrentTheme"] as () -> UTSJSONObject)()
            }
            )
            // This placeholder stays on screen until the request settles. After that it is
            // replaced by the fetched text, an empty string or the failure message.
            val content = ref("加载中...")
            onMounted(fun(){
                wrapUTSPromise(suspend {
                    try {
                        // A null result or a missing "content" key gives an empty string, so the
                        // dialog body renders blank rather than keeping the placeholder. A
                        // non-null content that is not a String makes the cast throw, and the
                        // catch below handles it like a failed request.
                        content.value = await(getPageContent("privacy"))?.get("content") as String? ?: ""
                    } catch (e: Throwable) {
                        // Any failure, network or cast, is logged and replaced by a fixed failure
                        // text, so the placeholder never stays up after an error.
                        console.error("加载隐私政策失败:", e)
                        content.value = "隐私政策内容加载失败"
                    }
                })
            }
            )
            // Pops exactly one page. The dialog keeps no state that needs resetting before it
            // closes.
            val close = fun(){
                uni_navigateBack(null)
            }
            // Resolves rich-text on every render and passes the content string as its nodes.
            // Whatever markup the backend returns is therefore interpreted by rich-text, not shown
            // as plain text.
            return fun(): Any? {
                val _component_rich_text = resolveComponent("rich-text")
                return _cE("view", _uM("class" to "mask"), _uA(
                    _cE("view", _uM("class" to "dialog", "style" to _nS(_uM("backgroundColor" to currentTheme.value["bgCard"]))), _uA(
                        _cE("text", _uM("class" to "title", "style" to _nS(_uM("color" to currentTheme.value["textPrimary"]))), "隐私政策", 4),
                        _cE("scroll-view", _uM("direction" to "vertical", "class" to "body"), _uA(
                            _cV(_component_rich_text, _uM("nodes" to content.value, "style" to _nS(_uM("color" to currentTheme.value["textPrimary"]))), null, 8, _uA("nodes", "style"))
                        )),
                        _cE("button", _uM("class" to "close-btn", "style" to _nS(_uM("backgroundColor" to currentTheme.value["primary"])), "onClick" to close), _uA(
                            _cE("text", _uM("class" to "btn-text"), "我知道了")
                        ), 4)
                    ), 4)
                ))
            }
        }
        // The lazy delegate builds the style map on first access only, so every instance of the
        // dialog shares one map.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(getStyles0()))
        }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
        fun getStyles0(): Map<String, Map<String, Map<String, Any>>> {
            return _uM(
                "mask" to _pS(_uM("width" to "100%", "height" to "100%", "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "backgroundColor" to "rgba(0,0,0,0.5)")),
                "dialog" to _pS(_uM("width" to "86%", "maxHeight" to "80%", "paddingTop" to "40rpx", "paddingRight" to "40rpx", "paddingBottom" to "40rpx", "paddingLeft" to "40rpx", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx")),
                "title" to _pS(_uM("fontSize" to "36rpx", "fontWeight" to "bold", "textAlign" to "center", "marginBottom" to "30rpx")),
                "body" to _pS(_uM("maxHeight" to "800rpx")),
                "close-btn" to _pS(_uM("marginTop" to "30rpx", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx")),
                "btn-text" to _pS(_uM("color" to "#ffffff", "fontSize" to "28rpx"))
            )
        }
    }
}
