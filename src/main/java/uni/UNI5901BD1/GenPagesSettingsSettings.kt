/*
 * Renders the settings list from three stores. The theme store's getters supply the current theme,
 * theme key and display mode, and its setters change them. The app store supplies the version, and
 * the user store supplies the log-in state and log-out. A shared row builder marks the current
 * theme and mode with a check mark. Tapping a row calls the matching setter, which changes the
 * computed values, so the next render moves the mark. The log-out row appears only while
 * isLoggedIn is true.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uM

/**
 * Settings: theme and display mode (kept by the theme store), the app version, about, the privacy
 * dialog and log-out.
 */
open class GenPagesSettingsSettings : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        // Setup runs once per page. The closures below capture the store handles and computed
        // values, and the returned function re-renders from them.
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE", "UNCHECKED_CAST")
        var setup: (__props: GenPagesSettingsSettings) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesSettingsSettings
            val _cache = __ins.renderCache
            val themeStore = useThemeStore()
            val appStore = useAppStore()
            val userStore = useUserStore()
            // theme, themeKey and mode call the store's getter functions inside computed, so they
            // recompute when the reactive state those getters read changes.
            val theme = computed(fun(): UTSJSONObject {
                return (themeStore["getCurrentTheme"] as () -> UTSJSONObject)()
            }
            )
            val themeKey = computed(fun(): String {
                return (themeStore["getCurrentThemeKey"] as () -> String)()
            }
            )
            val mode = computed(fun(): String {
                return (themeStore["getMode"] as () -> String)()
            }
            )
            // Taken from the stores as they are. The casts require these entries to be computed
            // refs, or they throw.
            val appVersion = appStore["appVersion"] as ComputedRef<String>
            val isLoggedIn = userStore["isLoggedIn"] as ComputedRef<Boolean>
            // Each key must have an entry in themes with a name string, or the label cast in the
            // render throws.
            val themeKeys = _uA("green", "blue", "purple", "dark")
            // Each pair holds a mode key and its label. Index 0 is compared with the store's mode
            // and passed to setMode, and index 1 is displayed.
            val modes = _uA(_uA("light", "浅色模式"), _uA("dark", "深色模式"), _uA("auto", "跟随系统"))
            val setTheme = fun(key: String){
                (themeStore["setTheme"] as (String) -> Unit)(key)
            }
            val setMode = fun(m: String){
                (themeStore["setMode"] as (String) -> Unit)(m)
            }
            // Opens a page by route; used by the about and privacy rows.
            val open = fun(url: String){
                navigateTo(NavigateToOptions(url = url))
            }
            val goBack = fun(){
                navigateBack(null)
            }
            // Calls the store's logout and then goes back one page, so logging out also leaves
            // settings.
            val logout = fun(){
                (userStore["logout"] as () -> Unit)()
                navigateBack(null)
            }
            // Reads theme.value once into t, so every row in a render uses the same theme object.
            return fun(): Any? {
                val _component_icon_font = resolveEasyComponent("icon-font", GenComponentsIconFontIconFontClass)
                val t = theme.value
                // One row: its label, and a check mark when it is the current choice.
                val row = fun(label: String, checked: Boolean, onClick: () -> Unit): Any {
                    // The whole row is the click target, and its bottom border colour comes from
                    // the theme's border key.
                    return _cE("view", _uM("class" to "row", "style" to _nS(_uM("borderBottomColor" to t["border"])), "onClick" to onClick), _uA(
                        _cE("text", _uM("style" to _nS(_uM("color" to t["textPrimary"]))), label, 4),
                        if (checked) {
                            // The check mark, in the theme's primary colour, shown only on the
                            // selected row.
                            _cE("text", _uM("key" to 0, "style" to _nS(_uM("color" to t["primary"]))), "✓", 4)
                        } else {
                            _cC("v-if", true)
                        }
                    ), 12, _uA("onClick"))
                }
                // Unlike the search page, the header's top padding here is fixed at 60rpx in the
                // style table and does not come from the status bar height.
                return _cE("scroll-view", _uM("direction" to "vertical", "class" to "scroll-view", "style" to _nS(_uM("backgroundColor" to t["bgPage"]))), _uA(
                    _cE("view", _uM("class" to "header", "style" to _nS(_uM("backgroundColor" to t["bgCard"]))), _uA(
                        _cE("view", _uM("onClick" to goBack), _uA(
                            _cV(_component_icon_font, _uM("name" to "chevron-left", "size" to "24", "color" to t["textPrimary"]), null, 8, _uA("color"))
                        ), 8, _uA("onClick")),
                        _cE("text", _uM("class" to "header-title", "style" to _nS(_uM("color" to t["textPrimary"]))), "设置", 4)
                    ), 4),
                    _cE("text", _uM("class" to "section-title", "style" to _nS(_uM("color" to t["textTertiary"]))), "主题", 4),
                    _cE("view", _uM("style" to _nS(_uM("backgroundColor" to t["bgCard"]))), _uA(
                        _cE(Fragment, null, RenderHelpers.renderList(themeKeys, fun(key, __key, __index, _cached): Any {
                            // The label is the name from the themes entry for this key. For
                            // example, when themeKey is blue only the blue row is checked, and
                            // tapping green calls setTheme with green.
                            return row((themes[key] as UTSJSONObject)["name"] as String, themeKey.value == key, fun(){
                                setTheme(key)
                            })
                        }
                        ), 128)
                    ), 4),
                    _cE("text", _uM("class" to "section-title", "style" to _nS(_uM("color" to t["textTertiary"]))), "显示模式", 4),
                    _cE("view", _uM("style" to _nS(_uM("backgroundColor" to t["bgCard"]))), _uA(
                        _cE(Fragment, null, RenderHelpers.renderList(modes, fun(m, __key, __index, _cached): Any {
                            // For example, when the store reports auto only the auto row is
                            // checked, and tapping light calls setMode with light.
                            return row(m[1], mode.value == m[0], fun(){
                                setMode(m[0])
                            })
                        }
                        ), 128)
                    ), 4),
                    _cE("text", _uM("class" to "section-title", "style" to _nS(_uM("color" to t["textTertiary"]))), "其他", 4),
                    _cE("view", _uM("style" to _nS(_uM("backgroundColor" to t["bgCard"]))), _uA(
                        row("关于我们", false, fun(){
                            // The about and privacy rows pass false, so they never show a check
                            // mark and only navigate.
                            open("/pages/about/about")
                        }),
                        row("隐私政策", false, fun(){
                            open("/pages/privacy/privacy-dialog")
                        }),
                        _cE("view", _uM("class" to "row", "style" to _nS(_uM("borderBottomColor" to t["border"]))), _uA(
                            _cE("text", _uM("style" to _nS(_uM("color" to t["textPrimary"]))), "当前版本", 4),
                            _cE("text", _uM("style" to _nS(_uM("color" to t["textTertiary"]))), "v" + _tD(appVersion.value), 5)
                        ), 4)
                    ), 4),
                    if (isTrue(isLoggedIn.value)) {
                        // Rendered only while the user store reports a logged-in user; tapping it
                        // runs logout, which also leaves the page.
                        _cE("view", _uM("key" to 1, "class" to "logout-btn", "style" to _nS(_uM("backgroundColor" to t["bgCard"])), "onClick" to logout), _uA(
                            _cE("text", _uM("style" to _nS(_uM("color" to t["primary"]))), "退出登录", 4)
                        ), 4)
                    } else {
                        _cC("v-if", true)
                    }
                ), 4)
            }
        }
        // Built once, on first access, from the single style table below.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(getStyles0()))
        }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
        // Rows declare their border width and style here, while the border colour comes inline
        // from the theme in the render.
        fun getStyles0(): Map<String, Map<String, Map<String, Any>>> {
            return _uM(
                "scroll-view" to _pS(_uM("width" to "100%", "height" to "100%", "display" to "flex", "flexDirection" to "column")),
                "header" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "paddingTop" to "60rpx", "paddingRight" to "30rpx", "paddingBottom" to "20rpx", "paddingLeft" to "30rpx")),
                "header-title" to _pS(_uM("fontSize" to "36rpx", "fontWeight" to "bold", "marginLeft" to "20rpx")),
                "section-title" to _pS(_uM("fontSize" to "26rpx", "paddingTop" to "30rpx", "paddingRight" to "30rpx", "paddingBottom" to "12rpx", "paddingLeft" to "30rpx")),
                "row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "paddingTop" to "28rpx", "paddingRight" to "30rpx", "paddingBottom" to "28rpx", "paddingLeft" to "30rpx", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid")),
                "logout-btn" to _pS(_uM("marginTop" to "40rpx", "paddingTop" to "28rpx", "paddingBottom" to "28rpx", "display" to "flex", "alignItems" to "center"))
            )
        }
    }
}
