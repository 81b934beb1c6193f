/*
 * Renders the profile tab. A logged-out user sees a card that opens the login page. A logged-in
 * user sees an avatar card, a VIP tag when it applies, and three counters loaded from
 * loadUserStats. A menu of account pages and a logout button follow. Login state, names and the
 * VIP flag are computed refs taken from the user store, so logging in or out re-renders the page
 * without any local bookkeeping. Only the counters are page-local state, filled once on mount.
 * Every entry opens its target with navigateTo, except the bookshelf counter, which reLaunches
 * because its target is a tab page.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.reLaunch
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.wrapUTSPromise

/**
 * The "我的" tab: log-in entry or the user's card and counts, and the entries to the account pages.
 */
open class GenPagesProfileProfile : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE", "UNCHECKED_CAST")
        var setup: (__props: GenPagesProfileProfile) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesProfileProfile
            val _cache = __ins.renderCache
            val userStore = useUserStore()
            val themeStore = useThemeStore()
            // Reads the current theme through the store's getCurrentTheme. The render function
            // copies its value into t once per pass, and every colour below comes from that single
            // object.
            val theme = computed(fun(): UTSJSONObject {
                return (themeStore["getCurrentTheme"] as () -> UTSJSONObject)()
            }
            )
            // These store members are cast without a check to ComputedRef of the expected type. A
            // store that exposed a different type under one of these keys would fail only when
            // .value is read in render.
            val isLoggedIn = userStore["isLoggedIn"] as ComputedRef<Boolean>
            val nickname = userStore["nickname"] as ComputedRef<String>
            val avatar = userStore["avatar"] as ComputedRef<String>
            val username = userStore["username"] as ComputedRef<String>
            val isVip = userStore["isVip"] as ComputedRef<Boolean>
            // All three counters start at 0 and stay at 0 until loadUserStats fills them. A
            // logged-out user never sees them, because the stats row is only rendered in the
            // logged-in branch.
            val stats = ref<UTSJSONObject>(_uO("bookshelfCount" to 0, "historyCount" to 0, "followCount" to 0))
            // Wraps the stats load in a promise so onMounted can start it without waiting for it.
            val loadUserStats = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    // Inside its own initializer the local loadUserStats is not yet in scope. This
                    // call therefore goes to the top-level two-argument loadUserStats, which
                    // receives the store and the stats ref to fill.
                    loadUserStats(userStore, stats)
                }
                )
            }
            // Pushes the target onto the page stack, so the back button returns to this tab.
            val open = fun(url: String){
                navigateTo(NavigateToOptions(url = url))
            }
            // The bookshelf is a tab page, so it is reLaunched as the tab bar does.
            val openBookshelf = fun(){
                reLaunch(ReLaunchOptions(url = "/pages/bookshelf/bookshelf"))
            }
            // Calls the store's logout. Once the store's isLoggedIn turns false, the render
            // switches to the login card, hides "编辑资料" and removes this button, with no extra work
            // here.
            val logout = fun(){
                (userStore["logout"] as () -> Unit)()
            }
            // Loads the counters once per mount. Logging in later does not reload them unless the
            // page is mounted again.
            onMounted(fun(){
                loadUserStats()
            }
            )
            return fun(): Any? {
                val _component_custom_tabbar = resolveEasyComponent("custom-tabbar", GenComponentsCustomTabbarCustomTabbarClass)
                val t = theme.value
                // Builds one counter column: the count in the theme's primary colour over its
                // label. The click handler is passed through unchanged, so each counter decides
                // for itself between navigateTo and reLaunch.
                val statItem = fun(count: Any?, label: String, onClick: () -> Unit): Any {
                    return _cE("view", _uM("class" to "stat-item", "onClick" to onClick), _uA(
                        _cE("text", _uM("class" to "stat-count", "style" to _nS(_uM("color" to t["primary"]))), _tD(count), 5),
                        _cE("text", _uM("style" to _nS(_uM("color" to t["textSecondary"]))), label, 4)
                    ), 8, _uA("onClick"))
                }
                // Builds one menu row with a bottom border in the theme's border colour. Tapping
                // the row opens url through open, so every menu target is pushed rather than
                // relaunched.
                val menuItem = fun(label: String, url: String): Any {
                    return _cE("view", _uM("class" to "menu-item", "style" to _nS(_uM("borderBottomColor" to t["border"])), "onClick" to fun(){
                        open(url)
                    }), _uA(
                        _cE("text", _uM("style" to _nS(_uM("color" to t["textPrimary"]))), label, 4)
                    ), 12, _uA("onClick"))
                }
                return _cE("scroll-view", _uM("direction" to "vertical", "class" to "scroll-view", "style" to _nS(_uM("backgroundColor" to t["bgPage"]))), _uA(
                    if (isTrue(isLoggedIn.value)) {
                        // The keys 0, 1 and 2 keep the logged-in block, the login card and the
                        // logout button apart as distinct nodes when the login state flips.
                        _cE("view", _uM("key" to 0), _uA(
                            _cE("view", _uM("class" to "user-card", "style" to _nS(_uM("backgroundColor" to t["primary"]))), _uA(
                                _cE("image", _uM("class" to "avatar", "src" to getAvatarUrl(avatar.value), "mode" to "aspectFill"), null, 8, _uA("src")),
                                _cE("view", _uM("class" to "user-info"), _uA(
                                    _cE("text", _uM("class" to "nickname"), _tD(nickname.value), 1),
                                    _cE("text", _uM("class" to "username"), "账号：" + _tD(username.value), 1),
                                    if (isTrue(isVip.value)) {
                                        // Shown only when the store's isVip is true. It reuses the
                                        // "username" class, so it matches the account line in size
                                        // and colour.
                                        _cE("text", _uM("key" to 0, "class" to "username"), "VIP")
                                    } else {
                                        _cC("v-if", true)
                                    }
                                ))
                            ), 4),
                            _cE("view", _uM("class" to "stats", "style" to _nS(_uM("backgroundColor" to t["bgCard"]))), _uA(
                                statItem(stats.value["bookshelfCount"], "收藏", openBookshelf),
                                statItem(stats.value["historyCount"], "历史", fun(){
                                    // History and follow are ordinary pages opened with
                                    // navigateTo. Only the first counter goes through
                                    // openBookshelf.
                                    open("/pages/history/history")
                                }),
                                statItem(stats.value["followCount"], "关注", fun(){
                                    open("/pages/follow/follow")
                                })
                            ), 4)
                        ))
                    } else {
                        // When logged out, the whole card is the tap target for the login page.
                        // Its avatar is DEFAULT_AVATAR_PATH, not getAvatarUrl.
                        _cE("view", _uM("key" to 1, "class" to "user-card", "style" to _nS(_uM("backgroundColor" to t["primary"])), "onClick" to fun(){
                            open("/pages/login/login")
                        }), _uA(
                            _cE("image", _uM("class" to "avatar", "src" to DEFAULT_AVATAR_PATH, "mode" to "aspectFill")),
                            _cE("text", _uM("class" to "nickname"), "点击登录 / 注册")
                        ), 12, _uA("onClick"))
                    },
                    _cE("view", _uM("class" to "menu", "style" to _nS(_uM("backgroundColor" to t["bgCard"]))), _uA(
                        if (isTrue(isLoggedIn.value)) {
                            // Editing the profile is only offered when logged in. The author list
                            // and settings rows below appear in both states.
                            menuItem("编辑资料", "/pages/profile/edit")
                        } else {
                            _cC("v-if", true)
                        },
                        menuItem("作者列表", "/pages/author/list"),
                        menuItem("设置", "/pages/settings/settings")
                    ), 4),
                    if (isTrue(isLoggedIn.value)) {
                        // The logout row uses the card background with the theme's primary colour
                        // for its text. Tapping it runs logout.
                        _cE("view", _uM("key" to 2, "class" to "logout-btn", "style" to _nS(_uM("backgroundColor" to t["bgCard"])), "onClick" to logout), _uA(
                            _cE("text", _uM("style" to _nS(_uM("color" to t["primary"]))), "退出登录", 4)
                        ), 4)
                    } else {
                        _cC("v-if", true)
                    },
                    _cE("view", _uM("class" to "tabbar-fixed"), _uA(
                        _cV(_component_custom_tabbar, _uM("current" to 3))
                    ))
                ), 4)
            }
        }
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(getStyles0()))
        }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
        // The scroll view's bottom padding leaves room under the content where tabbar-fixed is
        // pinned to the bottom. The tab bar's zIndex of 100 keeps it drawn above the scrolled
        // content.
        fun getStyles0(): Map<String, Map<String, Map<String, Any>>> {
            return _uM(
                "scroll-view" to _pS(_uM("width" to "100%", "height" to "100%", "display" to "flex", "flexDirection" to "column", "paddingBottom" to "120rpx")),
                "user-card" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "paddingTop" to "100rpx", "paddingRight" to "30rpx", "paddingBottom" to "40rpx", "paddingLeft" to "30rpx")),
                "avatar" to _pS(_uM("width" to "120rpx", "height" to "120rpx", "borderTopLeftRadius" to "60rpx", "borderTopRightRadius" to "60rpx", "borderBottomRightRadius" to "60rpx", "borderBottomLeftRadius" to "60rpx", "marginRight" to "24rpx")),
                "user-info" to _pS(_uM("display" to "flex", "flexDirection" to "column")),
                "nickname" to _pS(_uM("fontSize" to "36rpx", "fontWeight" to "bold", "color" to "#ffffff")),
                "username" to _pS(_uM("fontSize" to "24rpx", "color" to "#ffffff", "marginTop" to "8rpx")),
                "stats" to _pS(_uM("display" to "flex", "flexDirection" to "row", "paddingTop" to "30rpx", "paddingBottom" to "30rpx")),
                "stat-item" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "display" to "flex", "flexDirection" to "column", "alignItems" to "center")),
                "stat-count" to _pS(_uM("fontSize" to "36rpx", "fontWeight" to "bold")),
                "menu" to _pS(_uM("marginTop" to "20rpx")),
                "menu-item" to _pS(_uM("paddingTop" to "30rpx", "paddingRight" to "30rpx", "paddingBottom" to "30rpx", "paddingLeft" to "30rpx", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid")),
                "logout-btn" to _pS(_uM("marginTop" to "40rpx", "paddingTop" to "28rpx", "paddingBottom" to "28rpx", "display" to "flex", "alignItems" to "center")),
                "tabbar-fixed" to _pS(_uM("position" to "fixed", "bottom" to 0, "left" to 0, "right" to 0, "zIndex" to 100))
            )
        }
    }
}
