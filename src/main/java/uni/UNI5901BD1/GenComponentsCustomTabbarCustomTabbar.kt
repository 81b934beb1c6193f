/*
 * Draws a row of four tabs, each an icon over a label, all coloured from the current theme. The
 * page hosting the bar passes the index of its own tab as current, and that one tab is drawn in
 * the primary colour. The tab list is fixed in setup, and a tap goes straight to that tab's path.
 * The bar's own style gives it a height of 100rpx; the hosting pages pin it to the bottom of the
 * screen and pad their content to clear it.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.extapi.reLaunch
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.VueComponent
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
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.numberEquals

/**
 * The bottom bar of the four tab pages. The app has no native tab bar, so a tap reLaunches the
 * tab's page, as the login page does for these four paths.
 */
open class GenComponentsCustomTabbarCustomTabbar : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    /**
     * The index of the tab whose page is showing.
     */
    open var current: Number by `$props`
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE", "UNCHECKED_CAST")
        var setup: (__props: GenComponentsCustomTabbarCustomTabbar) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenComponentsCustomTabbarCustomTabbar
            val _cache = __ins.renderCache
            val themeStore = useThemeStore()
            // Wraps the store's getCurrentTheme in a computed, so the render reads every colour
            // from one value and picks up a theme change without extra wiring.
            val theme = computed(fun(): UTSJSONObject {
                return (themeStore["getCurrentTheme"] as () -> UTSJSONObject)()
            }
            )
            // Order matters: an entry's position is the index compared with current, so 0 is 首页, 1
            // 分类, 2 书架 and 3 我的. The bookshelf page passes 2 and the category page passes 1, so
            // each lights up its own tab.
            val tabs = _uA(
                TabItem(icon = "house", text = "首页", path = "/pages/index/index"),
                TabItem(icon = "layout-grid", text = "分类", path = "/pages/category/category"),
                TabItem(icon = "library", text = "书架", path = "/pages/bookshelf/bookshelf"),
                TabItem(icon = "user", text = "我的", path = "/pages/profile/profile")
            )
            // There is no check against current, so tapping the tab that is already showing
            // reLaunches its own page as well.
            val switchTab = fun(path: String){
                reLaunch(ReLaunchOptions(url = path))
            }
            return fun(): Any? {
                val _component_icon_font = resolveEasyComponent("icon-font", GenComponentsIconFontIconFontClass)
                return _cE("view", _uM("class" to "tabbar", "style" to _nS(_uM("backgroundColor" to theme.value["bgCard"], "borderTopColor" to theme.value["border"]))), _uA(
                    _cE(Fragment, null, RenderHelpers.renderList(tabs, fun(item, __key, __index, _cached): Any {
                        // The current tab takes the theme's primary colour; the others are grey.
                        val color = if (numberEquals(__index, __props.current)) theme.value["primary"] else theme.value["textTertiary"]
                        // Keyed by path, which is unique across the four tabs, so each row keeps
                        // its identity between renders.
                        return _cE("view", _uM("key" to item.path, "class" to "tab-item", "onClick" to fun(){
                            switchTab(item.path)
                        }), _uA(
                            _cV(_component_icon_font, _uM("name" to item.icon, "size" to "24", "color" to color), null, 8, _uA("color")),
                            _cE("text", _uM("class" to "tab-text", "style" to _nS(_uM("color" to color))), _tD(item.text), 5)
                        ), 8, _uA("onClick"))
                    }
                    ), 128)
                ), 4)
            }
        }
        /**
         * Built on first use from styles0, whose getter makes a fresh map on each read; the lazy
         * delegate means that map is read only once.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        /**
         * current is optional and defaults to 0, so a page that leaves it out highlights 首页.
         */
        var props = _nP(_uM("current" to _uM("type" to "Number", "required" to false, "default" to 0)))
        var propsNeedCastKeys: UTSArray<String> = _uA("current")
        var components: Map<String, CreateVueComponent> = _uM()
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("tabbar" to _pS(_uM("display" to "flex", "flexDirection" to "row", "height" to "100rpx", "borderTopWidth" to "1rpx", "borderTopStyle" to "solid")), "tab-item" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "display" to "flex", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center")), "tab-text" to _pS(_uM("fontSize" to "22rpx", "marginTop" to "4rpx")))
            }
    }
}
