/*
 * Builds a themed home screen for comic listings as a uni-app x page. A setup function wires two
 * stores, reactive state and small helpers, then returns a render function that draws one vertical
 * scroll view. Data arrives through package-level fetchHomeData, started once on mount, and
 * loadMore, started on each scroll-to-bottom; both receive the page's refs and fill them in place,
 * and the render function re-reads those refs to show banners, categories, hot and latest comics
 * and a load-status footer. Colours come from the theme store with per-key defaults, and an
 * app-disabled flag from the app store lays a full-screen notice over everything. Class styles are
 * a fixed map normalized once.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.reLaunch
import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.getSystemInfoSync
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.*
import uts.sdk.modules.DCloudUniGetSystemInfo.GetSystemInfoResult

/**
 * The class itself holds no state or logic. Everything the page does is in the companion: setup
 * builds the behaviour, styles gives the class styles, and the trailing fields give the component
 * options.
 */
open class GenPagesIndexIndex : Page {
    /**
     * Only forwards its arguments to Page and sets nothing here, so all per-page state must be
     * created inside setup, where each page instance gets its own refs.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        // Setup runs once per page instance. It must call getCurrentInstance, the store hooks,
        // ref, computed and onMounted synchronously before it returns, because these bind to the
        // instance being set up. It returns the render function, and Vue re-runs that function
        // whenever a reactive value it read changes.
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE", "UNCHECKED_CAST", "USELESS_CAST")
        var setup: (__props: GenPagesIndexIndex) -> Any? = fun(__props): Any? {
            // getCurrentInstance returns a value only while setup is running, so the !! makes any
            // call from outside that window throw at once instead of going on with a null
            // instance.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesIndexIndex
            val _cache = __ins.renderCache
            // Both stores are read by string key. appStore values are cast to Ref objects and
            // unwrapped by the accessors below, and themeStore is treated as a JSON object that
            // may carry a getCurrentTheme function.
            val appStore = useAppStore()
            val themeStore = useThemeStore()
            // Starts at 0, so the first render, which runs before onMounted fills this ref, pads
            // with the 26rpx fallback. Any positive height written later switches the padding to
            // that many px.
            val statusBarHeight = ref<Number>(0)
            // 当前主题配色，主题仓库未提供时使用默认绿色主题
            val themeMap = computed(fun(): UTSJSONObject {
                // Fetches the store member by name and casts it to a nullable function type. A
                // store without that member yields null and takes the fallback branch instead of
                // failing, but a member of another type would fail the cast.
                val getCurrentTheme = (themeStore as UTSJSONObject).get("getCurrentTheme") as (() -> UTSJSONObject)?
                return if (getCurrentTheme != null) {
                    // Called inside the computed, so any reactive reads getCurrentTheme performs
                    // become dependencies, and a theme switch in the store recomputes themeMap and
                    // everything built on it.
                    getCurrentTheme()
                } else {
                    // The fallback map carries the same nine colour keys the accessors below read,
                    // plus a display name that nothing on this page reads.
                    _uO(
                        "primary" to "#4caf50",
                        "secondary" to "#81c784",
                        "accent" to "#a5d6a7",
                        "bgPage" to "#f1f8e9",
                        "bgCard" to "#ffffff",
                        "textPrimary" to "#333333",
                        "textSecondary" to "#666666",
                        "textTertiary" to "#999999",
                        "border" to "#e0e0e0",
                        "name" to "绿色主题"
                    )
                }
            }
            )
            // Each accessor reads one key from themeMap and falls back to its own default when the
            // key is missing, so a theme with only some keys still gives a full palette. For
            // example, a map holding only primary "#ff0000" yields "#ff0000" here and "#81c784"
            // from themeSecondary. A present value that is not a String would fail the cast.
            val themePrimary = fun(): String {
                val m = themeMap.value
                return if (m.get("primary") != null) {
                    m.get("primary") as String
                } else {
                    "#4caf50"
                }
            }
            // Every accessor default equals the matching value in the fallback map above. A
            // missing theme and a theme missing one key therefore produce the same colour for that
            // key.
            val themeSecondary = fun(): String {
                val m = themeMap.value
                return if (m.get("secondary") != null) {
                    m.get("secondary") as String
                } else {
                    "#81c784"
                }
            }
            val themeAccent = fun(): String {
                val m = themeMap.value
                return if (m.get("accent") != null) {
                    m.get("accent") as String
                } else {
                    "#a5d6a7"
                }
            }
            val themeBgPage = fun(): String {
                val m = themeMap.value
                return if (m.get("bgPage") != null) {
                    m.get("bgPage") as String
                } else {
                    "#f1f8e9"
                }
            }
            val themeBgCard = fun(): String {
                val m = themeMap.value
                return if (m.get("bgCard") != null) {
                    m.get("bgCard") as String
                } else {
                    "#ffffff"
                }
            }
            val themeTextPrimary = fun(): String {
                val m = themeMap.value
                return if (m.get("textPrimary") != null) {
                    m.get("textPrimary") as String
                } else {
                    "#333333"
                }
            }
            val themeTextSecondary = fun(): String {
                val m = themeMap.value
                return if (m.get("textSecondary") != null) {
                    m.get("textSecondary") as String
                } else {
                    "#666666"
                }
            }
            val themeTextTertiary = fun(): String {
                val m = themeMap.value
                return if (m.get("textTertiary") != null) {
                    m.get("textTertiary") as String
                } else {
                    "#999999"
                }
            }
            val themeBorder = fun(): String {
                val m = themeMap.value
                return if (m.get("border") != null) {
                    m.get("border") as String
                } else {
                    "#e0e0e0"
                }
            }
            // Packs the nine resolved colours into one Theme so the template can read
            // theme.value.primary and the like. The arguments are positional, so their order alone
            // decides which colour lands in which field. Because the getter only calls the
            // accessors, which only read themeMap, it recomputes exactly when themeMap does.
            @Suppress("USELESS_CAST") val theme = computed<Theme>(fun(): Theme {
                return Theme(themeBgPage(), themeBgCard(), themePrimary(), themeSecondary(), themeAccent(), themeTextPrimary(), themeTextSecondary(), themeTextTertiary(), themeBorder())
            }
            )
            val searchKeyword = ref("")
            // Holds the status string the footer reads: "loading" shows the loading text, "noMore"
            // shows the end-of-list text, and any other value, including the starting "more",
            // shows the pull-up prompt. This file never writes it; only the two loaders below
            // receive the ref.
            val loadStatus = ref("more")
            // The four lists hold raw JSON objects typed as Any. The render reads their fields
            // only through the xxxOf helpers below, which cast each item to UTSJSONObject, so an
            // item of any other type would fail there. Replacing a list's value re-renders its
            // section.
            val banners = ref<UTSArray<Any>>(utsArrayOf())
            val categories = ref<UTSArray<Any>>(utsArrayOf())
            val hotComics = ref<UTSArray<Any>>(utsArrayOf())
            val latestComics = ref<UTSArray<Any>>(utsArrayOf())
            // Paging state shared with the loaders. The render reads none of these refs, so their
            // meaning is set by fetchHomeData and loadMore. pageSize goes only to loadMore, while
            // page and hasMore go to both.
            val page = ref<Number>(1)
            val pageSize = ref<Number>(10)
            val hasMore = ref(true)
            // iconNames and iconColors are plain arrays, not refs. The only place they are passed
            // is fetchHomeData, and nothing in the render reads them, so their effect is decided
            // entirely inside that function.
            val iconNames = _uA("flame", "heart", "eye", "smile", "star", "flag", "help-circle", "home", "rotate-ccw", "compass", "trophy", "user", "briefcase", "shopping-cart", "refresh-cw", "star", "star", "home", "settings")
            val iconColors = _uA("#FF6B6B", "#FF85A2", "#4ECDC4", "#FFE66D", "#95E1D3", "#C7CEEA", "#A8E6CF", "#8B8B8B", "#FFD93D", "#B4A7D6", "#3B82F6", "#6366F1", "#14B8A6", "#10B981", "#F59E0B", "#EC4899", "#8B5CF6")
            // 各 RGB 分量加上 amount，并限制在 0~255 之间
            val adjustColor = fun(color: String, amount: Number): String {
                // Strips "#" and parses the rest as base 16, so the input must be a six-digit hex
                // colour such as "#4caf50". The channels are then taken by shifting: 0x4caf50
                // gives r 76, g 175 and b 80.
                val clean = color.replace("#".toString(), "")
                val num = parseInt(clean, 16 as Number)
                // With amount -15 those become 61, 160 and 65. Each channel is clamped to 0..255
                // in the return, so r 5 with -15 becomes 0, and 250 with +15 becomes 255.
                val r = (num shr 16) + amount
                val g = ((num shr 8) and 0xFF) + amount
                val b = (num and 0xFF) + amount
                // Adding 0x1000000 forces a seven-digit hex string, so slice(1) always leaves
                // exactly six digits with leading zeros kept. For example, 61, 160 and 65 give
                // 0x13da041, then "13da041", then "#3da041". Without that offset, a red channel of
                // 0 would drop digits.
                return "#" + (0x1000000 + (Math.max(0, Math.min(0xFF, r)) shl 16) + (Math.max(0, Math.min(0xFF, g)) shl 8) + Math.max(0, Math.min(0xFF, b))).toString(16).slice(1)
            }
            // Each field accessor casts the item to UTSJSONObject and returns a default when the
            // key is absent: 0 for ids, "" for text, "circle" for the icon, "#000000" for the
            // colour and false for the hot flag. Items without an id therefore all share key 0 in
            // the lists below.
            val idOf = fun(x: Any): Number {
                return (x as UTSJSONObject).get("id") as Number? ?: 0
            }
            val comicIdOf = fun(x: Any): Number {
                return (x as UTSJSONObject).get("comicId") as Number? ?: 0
            }
            // Both image accessors pass the stored path through getCoverUrl. An item with no
            // banner or cover field still reaches getCoverUrl, as an empty string.
            val bannerUrlOf = fun(x: Any): String {
                return getCoverUrl((x as UTSJSONObject).get("banner") as String? ?: "")
            }
            val titleOf = fun(x: Any): String {
                return (x as UTSJSONObject).get("title") as String? ?: ""
            }
            val iconOf = fun(x: Any): String {
                return (x as UTSJSONObject).get("icon") as String? ?: "circle"
            }
            val colorOf = fun(x: Any): String {
                return (x as UTSJSONObject).get("color") as String? ?: "#000000"
            }
            val coverUrlOf = fun(x: Any): String {
                return getCoverUrl((x as UTSJSONObject).get("cover") as String? ?: "")
            }
            val latestChapterOf = fun(x: Any): String {
                return (x as UTSJSONObject).get("latestChapter") as String? ?: ""
            }
            val summaryOf = fun(x: Any): String {
                return (x as UTSJSONObject).get("summary") as String? ?: ""
            }
            val updateTimeOf = fun(x: Any): String {
                return (x as UTSJSONObject).get("updateTime") as String? ?: ""
            }
            val isHotOf = fun(x: Any): Boolean {
                return (x as UTSJSONObject).get("isHot") as Boolean? ?: false
            }
            // Each accessor reads .value on a Ref held by the app store. Because the render
            // function calls them, the overlay and its texts update when the store changes. A key
            // the store lacks would fail the cast to Ref.
            val isAppDisabled = fun(): Boolean {
                return (appStore.get("isAppDisabled") as Ref<Boolean>).value
            }
            val appLogo: () -> String = fun(): String {
                return (appStore.get("appLogo") as Ref<String>).value
            }
            val disableMessage: () -> String = fun(): String {
                return (appStore.get("disableMessage") as Ref<String>).value
            }
            val contactEmail: () -> String = fun(): String {
                return (appStore.get("contactEmail") as Ref<String>).value
            }
            // navigateTo pushes the target page onto the page stack, so going back returns to this
            // home page with its state intact.
            val navigateSearch = fun(){
                navigateTo(NavigateToOptions(url = "/pages/search/search"))
            }
            val navigateCategoryList = fun(id: Number, name: String){
                // The numeric id is written in base 10 and the name goes through
                // encodeURIComponent, so a name containing &, = or spaces stays a single query
                // value. For example, id 7 with "A&B" gives
                // "/pages/category/list?cateid=7&name=A%26B".
                navigateTo(NavigateToOptions(url = "/pages/category/list?cateid=" + id.toString(10) + "&name=" + encodeURIComponent(name)))
            }
            val reLaunchCategory = fun(){
                // reLaunch, unlike navigateTo, closes every open page and opens the category page
                // fresh, so going back does not return here.
                reLaunch(ReLaunchOptions(url = "/pages/category/category"))
            }
            val navigateComicDetail = fun(id: Number){
                navigateTo(NavigateToOptions(url = "/pages/comic/detail?id=" + id.toString(10)))
            }
            val navigateCategoryType = fun(type: String){
                // The type is appended without encoding. The only callers here pass "hot" and
                // "latest", which need none.
                navigateTo(NavigateToOptions(url = "/pages/category/list?type=" + type))
            }
            // Runs on each scroll-to-bottom of the scroll view. The refs themselves are handed
            // over so loadMore can change status, page, list and hasMore in place.
            val loadMore = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    // The five-argument call resolves to the package-level loadMore, not to this
                    // zero-argument lambda of the same name. wrapUTSPromise runs that suspend call
                    // and returns it as a promise, so the scroll handler gets a promise without
                    // waiting on it. Every scroll-to-bottom event reaches the loader.
                    loadMore(loadStatus, page, pageSize, latestComics, hasMore)
                }
                )
            }
            val fetchHomeData = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    // Also resolves to the package-level function of the same name. It receives
                    // all four list refs, page, hasMore and loadStatus, plus the two icon arrays,
                    // but not pageSize.
                    fetchHomeData(banners, categories, hotComics, latestComics, page, hasMore, loadStatus, iconNames, iconColors)
                }
                )
            }
            onMounted(fun(){
                // 优先使用缓存的系统信息，否则实时获取状态栏高度
                val infoStr = getStorageSync("systemInfo")
                // A non-null, non-empty cached value is parsed as JSON and must hold a numeric
                // statusBarHeight, or the cast throws. Otherwise the height is read live from the
                // system. Either way, writing the ref re-renders the page with px padding.
                if (infoStr != null && infoStr !== "") {
                    val info = JSON.parse(infoStr as String) as UTSJSONObject
                    statusBarHeight.value = info.get("statusBarHeight") as Number
                } else {
                    val info = getSystemInfoSync() as GetSystemInfoResult
                    statusBarHeight.value = info.statusBarHeight as Number
                }
                // The returned promise is not awaited, so mounting finishes while home data loads.
                // The lists stay empty and their sections hidden until fetchHomeData fills the
                // refs.
                fetchHomeData()
            }
            )
            return fun(): Any? {
                // Resolves, by tag name and component class, the two child components that the
                // tree below creates with _cV.
                val _component_icon_font = resolveEasyComponent("icon-font", GenComponentsIconFontIconFontClass)
                val _component_custom_tabbar = resolveEasyComponent("custom-tabbar", GenComponentsCustomTabbarCustomTabbarClass)
                // For example, a height of 24 gives "24px", while 0, the value before mount, gives
                // "26rpx". The same padding goes on both the scroll view and the fixed search bar,
                // so both sit below the status bar.
                val statusPadding = if (statusBarHeight.value > 0) { statusBarHeight.value + "px" } else { "26rpx" }
                // The root is a vertical scroll view whose onScrolltolower calls loadMore each
                // time the user reaches the bottom. Its background and top padding follow the
                // theme and the status bar height. The trailing flag 36 marks a dynamic style plus
                // event listeners.
                return _cE("scroll-view", _uM("direction" to "vertical", "class" to "scroll-view", "style" to _nS(_uM("backgroundColor" to theme.value.bgPage, "paddingTop" to statusPadding)), "onScrolltolower" to loadMore), _uA(
                    if (isTrue(isAppDisabled())) {
                        // Drawn only while isAppDisabled is true. The overlay is fixed,
                        // full-screen and stacked at zIndex 9999, so it covers the search bar and
                        // tabbar at zIndex 100, which are still rendered underneath. It shows the
                        // app logo, the store's disable message and the contact email.
                        _cE("view", _uM("key" to 0, "class" to "app-disabled-overlay"), _uA(
                            _cE("view", _uM("class" to "disabled-content", "style" to _nS(_uM("backgroundColor" to theme.value.bgCard, "boxShadow" to "var(--shadow-lg)"))), _uA(
                                _cE("view", _uM("class" to "disabled-icon", "style" to _nS(_uM("background" to "linear-gradient(135deg, " + theme.value.primary + "20, " + theme.value.secondary + "20)"))), _uA(
                                    _cE("image", _uM("class" to "disabled-logo", "src" to appLogo(), "mode" to "aspectFit"), null, 8, _uA("src"))
                                ), 4),
                                _cE("text", _uM("class" to "disabled-title", "style" to _nS(_uM("color" to theme.value.textPrimary))), "应用已禁用", 4),
                                _cE("text", _uM("class" to "disabled-message", "style" to _nS(_uM("color" to theme.value.textSecondary))), _tD(disableMessage()), 5),
                                _cE("view", _uM("class" to "disabled-info"), _uA(
                                    _cE("text", _uM("class" to "disabled-info-text", "style" to _nS(_uM("color" to theme.value.textTertiary))), " 如有疑问，请联系客服：" + _tD(contactEmail()), 5)
                                ))
                            ), 4)
                        ))
                    } else {
                        // This comment node stands in for the absent overlay, so the children
                        // after it keep the same positions between renders whether or not the
                        // overlay is shown.
                        _cC("v-if", true)
                    },
                    _cE("view", _uM("class" to "search-bar-fixed", "style" to _nS(_uM("backgroundColor" to theme.value.bgCard, "boxShadow" to "var(--shadow-sm)", "paddingTop" to statusPadding))), _uA(
                        _cE("view", _uM("class" to "search-box", "style" to _nS(_uM("backgroundColor" to theme.value.bgPage)), "onClick" to navigateSearch), _uA(
                            _cV(_component_icon_font, _uM("name" to "search", "size" to "20", "color" to theme.value.textTertiary), null, 8, _uA("color")),
                            _cE("text", _uM("class" to "search-placeholder", "style" to _nS(_uM("color" to theme.value.textTertiary))), "搜索漫画", 4)
                        ), 4)
                    ), 4),
                    _cE("view", _uM("style" to _nS(_uM("height" to "120rpx"))), null, 4),
                    if (isTrue(banners.value != null && banners.value.length > 0)) {
                        // Banners render only for a non-empty list. The swiper loops, autoplays
                        // every 3000 ms and colours the active indicator dot with the theme
                        // primary. The spacer view of 120rpx just above this block keeps content
                        // from starting under the fixed search bar.
                        _cE("view", _uM("key" to 1, "class" to "banner-section"), _uA(
                            _cE("swiper", _uM("class" to "banner-swiper", "circular" to "", "autoplay" to "", "interval" to "3000", "indicator-dots" to "", "indicator-color" to "rgba(255,255,255,0.6)", "indicator-active-color" to theme.value.primary), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(banners.value, fun(item, __key, __index, _cached): Any {
                                    // Each slide is keyed by the banner's own id but opens the
                                    // comic named by its comicId field. A banner without comicId
                                    // navigates to id 0. Flag 8 with "onClick" marks the click
                                    // handler as a dynamic prop, since a new closure is created on
                                    // every render.
                                    return _cE("swiper-item", _uM("class" to "banner-item", "key" to idOf(item), "onClick" to fun(){
                                        navigateComicDetail(comicIdOf(item))
                                    }), _uA(
                                        _cE("view", _uM("class" to "banner-img-wrapper"), _uA(
                                            _cE("image", _uM("class" to "banner-image", "src" to bannerUrlOf(item), "mode" to "aspectFill"), null, 8, _uA("src"))
                                        )),
                                        _cE("view", _uM("class" to "banner-title"), _uA(
                                            _cE("text", _uM("style" to _nS(_uM("color" to "#fff"))), _tD(titleOf(item)), 5)
                                        ))
                                    ), 8, _uA("onClick"))
                                }
                                ), 128)
                            ), 8, _uA("indicator-active-color"))
                        ), 0)
                    } else {
                        _cC("v-if", true)
                    },
                    _cE("view", _uM("class" to "category-section", "style" to _nS(_uM("backgroundColor" to theme.value.bgCard, "boxShadow" to "var(--shadow-sm)"))), _uA(
                        _cE("view", _uM("class" to "category-grid"), _uA(
                            _cE(Fragment, null, RenderHelpers.renderList(categories.value, fun(item, __key, __index, _cached): Any {
                                // Each category opens the list page with its id and title. Its
                                // icon circle is a gradient from the category colour to
                                // adjustColor(colour, -15), and its shadow appends "40" as an
                                // alpha byte to the hex colour, which forms a valid eight-digit
                                // colour only when the base colour has six digits. After the list,
                                // one fixed item with a grid icon always follows and relaunches
                                // the full category page.
                                return _cE("view", _uM("key" to idOf(item), "class" to "category-item", "onClick" to fun(){
                                    // The title doubles as the name in the query, so a category
                                    // without a title sends an empty name.
                                    navigateCategoryList(idOf(item), titleOf(item))
                                }), _uA(
                                    _cE("view", _uM("class" to "category-icon", "style" to _nS(_uM("background" to "linear-gradient(135deg, " + colorOf(item) + ", " + adjustColor(colorOf(item), -15) + ")", "boxShadow" to "0 4rpx 16rpx " + colorOf(item) + "40"))), _uA(
                                        _cV(_component_icon_font, _uM("name" to iconOf(item), "size" to "24", "color" to "#fff"), null, 8, _uA("name"))
                                    ), 4),
                                    _cE("text", _uM("class" to "category-name", "style" to _nS(_uM("color" to theme.value.textSecondary))), _tD(titleOf(item)), 5)
                                ), 8, _uA("onClick"))
                            }
                            ), 128),
                            _cE("view", _uM("class" to "category-item", "onClick" to reLaunchCategory), _uA(
                                _cE("view", _uM("class" to "category-icon", "style" to _nS(_uM("background" to "linear-gradient(135deg, " + theme.value.primary + ", " + theme.value.secondary + ")", "boxShadow" to "0 4rpx 16rpx " + theme.value.primary + "40"))), _uA(
                                    _cV(_component_icon_font, _uM("name" to "layout-grid", "size" to "24", "color" to "#fff"))
                                ), 4),
                                _cE("text", _uM("class" to "category-name", "style" to _nS(_uM("color" to theme.value.textSecondary))), "全部分类", 4)
                            ))
                        ))
                    ), 4),
                    _cE("view", _uM("class" to "section", "style" to _nS(_uM("backgroundColor" to theme.value.bgCard, "boxShadow" to "var(--shadow-sm)"))), _uA(
                        _cE("view", _uM("class" to "section-header"), _uA(
                            _cE("view", _uM("class" to "section-title-wrap"), _uA(
                                _cE("view", _uM("class" to "title-indicator", "style" to _nS(_uM("background" to "linear-gradient(135deg, " + theme.value.primary + ", " + theme.value.secondary + ")"))), null, 4),
                                _cE("text", _uM("class" to "section-title", "style" to _nS(_uM("color" to theme.value.textPrimary))), "热门推荐", 4)
                            )),
                            _cE("view", _uM("class" to "more-btn", "style" to _nS(_uM("background" to "linear-gradient(135deg, " + theme.value.primary + "20, " + theme.value.secondary + "20)")), "onClick" to fun(){
                                // "hot" picks the list mode for this section's button. The button
                                // text colour is read from the raw themeMap rather than from
                                // theme, so the themeTextPrimary default does not apply to it.
                                navigateCategoryType("hot")
                            }), _uA(
                                _cE("text", _uM("class" to "more-btn-text", "style" to _nS(_uM("color" to themeMap.value.get("textPrimary")))), "更多", 4)
                            ), 12, _uA("onClick"))
                        )),
                        if (isTrue(hotComics.value != null && hotComics.value.length > 0)) {
                            // The grid appears only when hotComics is non-empty. The section card,
                            // its title and its more button render either way, so an empty result
                            // leaves just the header.
                            _cE("view", _uM("key" to 0, "class" to "comic-grid"), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(hotComics.value, fun(item, __key, __index, _cached): Any {
                                    // Unlike banners, hot and latest items open the detail page
                                    // with their own id. Each item's cover, title and latest
                                    // chapter come from the same field accessors used elsewhere.
                                    return _cE("view", _uM("key" to idOf(item), "class" to "comic-item", "onClick" to fun(){
                                        navigateComicDetail(idOf(item))
                                    }), _uA(
                                        _cE("view", _uM("class" to "comic-cover-wrap", "style" to _nS(_uM("boxShadow" to "var(--shadow-md)"))), _uA(
                                            _cE("image", _uM("class" to "comic-cover", "src" to coverUrlOf(item), "mode" to "aspectFill"), null, 8, _uA("src")),
                                            if (isTrue(isHotOf(item))) {
                                                // The tag shows only when the item's isHot flag is
                                                // true. An absent flag counts as false through
                                                // isHotOf, so the comment node takes its place.
                                                _cE("view", _uM("key" to 0, "class" to "hot-tag", "style" to _nS(_uM("background" to "linear-gradient(135deg, " + theme.value.primary + ", " + theme.value.secondary + ")"))), _uA(
                                                    _cE("text", _uM("class" to "hot-tag-text"), "热门")
                                                ), 4)
                                            } else {
                                                _cC("v-if", true)
                                            }
                                        ), 4),
                                        _cE("text", _uM("class" to "comic-title", "style" to _nS(_uM("color" to theme.value.textPrimary))), _tD(titleOf(item)), 5),
                                        _cE("text", _uM("class" to "comic-chapter", "style" to _nS(_uM("color" to themePrimary()))), _tD(latestChapterOf(item)), 5)
                                    ), 8, _uA("onClick"))
                                }
                                ), 128)
                            ), 0)
                        } else {
                            _cC("v-if", true)
                        }
                    ), 4),
                    _cE("view", _uM("class" to "section", "style" to _nS(_uM("backgroundColor" to theme.value.bgCard, "boxShadow" to "var(--shadow-sm)"))), _uA(
                        _cE("view", _uM("class" to "section-header"), _uA(
                            _cE("view", _uM("class" to "section-title-wrap"), _uA(
                                _cE("view", _uM("class" to "title-indicator", "style" to _nS(_uM("background" to "linear-gradient(135deg, " + theme.value.secondary + ", " + theme.value.accent + ")"))), null, 4),
                                _cE("text", _uM("class" to "section-title", "style" to _nS(_uM("color" to theme.value.textPrimary))), "最新更新", 4)
                            )),
                            _cE("view", _uM("class" to "more-btn", "style" to _nS(_uM("background" to "linear-gradient(135deg, " + theme.value.primary + "20, " + theme.value.secondary + "20)")), "onClick" to fun(){
                                // "latest" opens the same list page as the hot button above, with
                                // the other mode. This button's text colour likewise reads the raw
                                // themeMap and gets no default.
                                navigateCategoryType("latest")
                            }), _uA(
                                _cE("text", _uM("class" to "more-btn-text", "style" to _nS(_uM("color" to themeMap.value.get("textPrimary")))), "更多", 4)
                            ), 12, _uA("onClick"))
                        )),
                        if (isTrue(latestComics.value != null && latestComics.value.length > 0)) {
                            // Latest comics render as a column of rows, each with cover, title,
                            // summary, latest chapter and update time. Whatever the loaders leave
                            // in latestComics is exactly what this list shows.
                            _cE("view", _uM("key" to 0, "class" to "comic-list"), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(latestComics.value, fun(item, __key, __index, _cached): Any {
                                    // Rows take the page background colour, so each row stands
                                    // apart from the card-coloured section around it. Flag 12
                                    // marks a dynamic style plus the dynamic click prop.
                                    return _cE("view", _uM("key" to idOf(item), "class" to "list-item", "style" to _nS(_uM("boxShadow" to "var(--shadow-sm)", "backgroundColor" to theme.value.bgPage)), "onClick" to fun(){
                                        navigateComicDetail(idOf(item))
                                    }), _uA(
                                        _cE("view", _uM("class" to "list-cover-wrap"), _uA(
                                            _cE("image", _uM("class" to "list-cover", "src" to coverUrlOf(item), "mode" to "aspectFill"), null, 8, _uA("src"))
                                        )),
                                        _cE("view", _uM("class" to "list-info"), _uA(
                                            _cE("text", _uM("class" to "list-title", "style" to _nS(_uM("color" to theme.value.textPrimary))), _tD(titleOf(item)), 5),
                                            _cE("text", _uM("class" to "list-desc", "style" to _nS(_uM("color" to theme.value.textSecondary))), _tD(summaryOf(item)), 5),
                                            _cE("view", _uM("class" to "list-meta"), _uA(
                                                _cE("text", _uM("class" to "list-chapter", "style" to _nS(_uM("color" to themePrimary()))), _tD(latestChapterOf(item)), 5),
                                                _cE("text", _uM("class" to "list-time", "style" to _nS(_uM("color" to theme.value.textTertiary))), _tD(updateTimeOf(item)), 5)
                                            ))
                                        ))
                                    ), 12, _uA("onClick"))
                                }
                                ), 128)
                            ), 0)
                        } else {
                            _cC("v-if", true)
                        }
                    ), 4),
                    _cE("view", _uM("class" to "load-more-container", "style" to _nS(_uM("backgroundColor" to theme.value.bgCard))), _uA(
                        _cE("text", _uM("class" to "load-more-text", "style" to _nS(_uM("color" to theme.value.textTertiary))), _tD(if (loadStatus.value === "loading") {
                            "加载中..."
                        } else if (loadStatus.value === "noMore") {
                            "没有更多了"
                        } else {
                            "上拉加载更多"
                        }), 5)
                    ), 4),
                    _cE("view", _uM("class" to "tabbar-fixed"), _uA(
                        _cV(_component_custom_tabbar, _uM("current" to 0))
                    ))
                ), 36)
            }
        }
        // Built once, on first access, by normalizing styles0 through _nCS. The styles0 getter
        // builds a new map on every call, so reading styles reuses the single normalized copy.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        // Maps each class name to its style properties. The first group holds shared classes such
        // as theme variables, cards, buttons, tags, dividers, gradients and transitions; the rest
        // are the classes this page's tree uses. Inline styles in the render refer to the
        // --shadow-sm, --shadow-md and --shadow-lg variables defined under theme-vars.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The fixed green values here do not follow the theme store; only the inline
                // styles in the render do. Keys ending in ":active" give the value used while an
                // element is pressed. The "@TRANSITION" entry repeats the property, duration and
                // timing of the classes that declare transitions.
                return _uM("theme-vars" to _pS(_uM("--primary-color" to "#4caf50", "--secondary-color" to "#81c784", "--accent-color" to "#a5d6a7", "--dark-color" to "#2e7d32", "--light-color" to "#e8f5e9", "--bg-page" to "#f1f8e9", "--bg-card" to "#FFFFFF", "--border-color" to "#e0e0e0", "--text-primary" to "#333333", "--text-secondary" to "#666666", "--text-tertiary" to "#999999", "--shadow-sm" to "0 2rpx 12rpx rgba(0, 0, 0, 0.08)", "--shadow-md" to "0 4rpx 20rpx rgba(0, 0, 0, 0.12)", "--shadow-lg" to "0 8rpx 40rpx rgba(0, 0, 0, 0.16)", "--shadow-primary" to "0 4rpx 20rpx rgba(76, 175, 80, 0.3)")),
                    "image-placeholder" to _pS(_uM("backgroundColor" to "#f0f0f0", "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "color" to "#999999")),
                    "card" to _pS(_uM("backgroundColor" to "var(--bg-card)", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "boxShadow" to "var(--shadow-sm)", "overflow" to "hidden")),
                    "card-lg" to _pS(_uM("borderTopLeftRadius" to "28rpx", "borderTopRightRadius" to "28rpx", "borderBottomRightRadius" to "28rpx", "borderBottomLeftRadius" to "28rpx", "boxShadow" to "var(--shadow-md)")),
                    "btn-primary" to _pS(_uM("backgroundImage" to "linear-gradient(135deg, var(--primary-color), color-mix(in srgb, var(--primary-color) 80%, #000))", "backgroundColor" to "rgba(0,0,0,0)", "color" to "#ffffff", "borderTopLeftRadius" to "50rpx", "borderTopRightRadius" to "50rpx", "borderBottomRightRadius" to "50rpx", "borderBottomLeftRadius" to "50rpx", "paddingTop" to "24rpx", "paddingRight" to "48rpx", "paddingBottom" to "24rpx", "paddingLeft" to "48rpx", "fontSize" to "30rpx", "fontWeight" to "normal", "boxShadow" to "0 4rpx 20rpx rgba(76, 175, 80, 0.3)", "transitionProperty" to "all", "transitionDuration" to "0.3s", "transitionTimingFunction" to "ease")),
                    "btn-secondary" to _pS(_uM("backgroundImage" to "linear-gradient(135deg, var(--secondary-color), color-mix(in srgb, var(--secondary-color) 80%, #000))", "backgroundColor" to "rgba(0,0,0,0)", "color" to "#ffffff", "borderTopLeftRadius" to "50rpx", "borderTopRightRadius" to "50rpx", "borderBottomRightRadius" to "50rpx", "borderBottomLeftRadius" to "50rpx", "paddingTop" to "24rpx", "paddingRight" to "48rpx", "paddingBottom" to "24rpx", "paddingLeft" to "48rpx", "fontSize" to "30rpx", "fontWeight" to "normal", "boxShadow" to "0 4rpx 20rpx rgba(129, 199, 132, 0.3)")),
                    "btn-outline" to _pS(_uM("backgroundImage" to "none", "backgroundColor" to "rgba(0,0,0,0)", "color" to "var(--primary-color)", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "var(--primary-color)", "borderRightColor" to "var(--primary-color)", "borderBottomColor" to "var(--primary-color)", "borderLeftColor" to "var(--primary-color)", "borderTopLeftRadius" to "50rpx", "borderTopRightRadius" to "50rpx", "borderBottomRightRadius" to "50rpx", "borderBottomLeftRadius" to "50rpx", "paddingTop" to "22rpx", "paddingRight" to "46rpx", "paddingBottom" to "22rpx", "paddingLeft" to "46rpx", "fontSize" to "30rpx")),
                    "btn-sm" to _pS(_uM("paddingTop" to "16rpx", "paddingRight" to "32rpx", "paddingBottom" to "16rpx", "paddingLeft" to "32rpx", "fontSize" to "26rpx", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx")),
                    "tag" to _pS(_uM("display" to "flex", "alignItems" to "center", "paddingTop" to "8rpx", "paddingRight" to "20rpx", "paddingBottom" to "8rpx", "paddingLeft" to "20rpx", "borderTopLeftRadius" to "30rpx", "borderTopRightRadius" to "30rpx", "borderBottomRightRadius" to "30rpx", "borderBottomLeftRadius" to "30rpx", "fontSize" to "24rpx", "backgroundColor" to "var(--bg-page)", "color" to "var(--text-secondary)")),
                    "tag-primary" to _pS(_uM("backgroundImage" to "linear-gradient(135deg, rgba(76, 175, 80, 0.15), rgba(76, 175, 80, 0.05))", "backgroundColor" to "rgba(0,0,0,0)", "color" to "var(--primary-color)", "borderTopWidth" to "1rpx", "borderRightWidth" to "1rpx", "borderBottomWidth" to "1rpx", "borderLeftWidth" to "1rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "rgba(76,175,80,0.3)", "borderRightColor" to "rgba(76,175,80,0.3)", "borderBottomColor" to "rgba(76,175,80,0.3)", "borderLeftColor" to "rgba(76,175,80,0.3)")),
                    "tag-accent" to _pS(_uM("backgroundImage" to "linear-gradient(135deg, rgba(255, 230, 109, 0.2), rgba(255, 230, 109, 0.05))", "backgroundColor" to "rgba(0,0,0,0)", "color" to "#E6A700")),
                    "badge" to _pS(_uM("display" to "flex", "alignItems" to "center", "justifyContent" to "center", "minWidth" to "32rpx", "height" to "32rpx", "paddingTop" to 0, "paddingRight" to "12rpx", "paddingBottom" to 0, "paddingLeft" to "12rpx", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "fontSize" to "20rpx", "backgroundImage" to "linear-gradient(135deg, var(--primary-color), color-mix(in srgb, var(--primary-color) 85%, #000))", "backgroundColor" to "rgba(0,0,0,0)", "color" to "#ffffff", "boxShadow" to "0 2rpx 8rpx rgba(76, 175, 80, 0.4)")),
                    "divider" to _pS(_uM("height" to "1rpx", "backgroundImage" to "linear-gradient(90deg, transparent, var(--border-color), transparent)", "backgroundColor" to "rgba(0,0,0,0)", "marginTop" to "24rpx", "marginRight" to 0, "marginBottom" to "24rpx", "marginLeft" to 0)),
                    "divider-text" to _pS(_uM("display" to "flex", "alignItems" to "center", "marginTop" to "32rpx", "marginRight" to 0, "marginBottom" to "32rpx", "marginLeft" to 0)),
                    "divider-text-inner" to _pS(_uM("paddingTop" to 0, "paddingRight" to "24rpx", "paddingBottom" to 0, "paddingLeft" to "24rpx", "color" to "var(--text-tertiary)", "fontSize" to "24rpx")),
                    "gradient-primary" to _pS(_uM("backgroundImage" to "linear-gradient(135deg, var(--primary-color), color-mix(in srgb, var(--primary-color) 70%, var(--secondary-color)))", "backgroundColor" to "rgba(0,0,0,0)")),
                    "gradient-header" to _pS(_uM("backgroundImage" to "linear-gradient(180deg, var(--primary-color) 0%, color-mix(in srgb, var(--primary-color) 60%, #fff) 100%)", "backgroundColor" to "rgba(0,0,0,0)")),
                    "theme-text" to _pS(_uM("color" to "var(--primary-color)")),
                    "theme-text-secondary" to _pS(_uM("color" to "var(--secondary-color)")),
                    "theme-bg" to _pS(_uM("backgroundColor" to "var(--primary-color)")),
                    "theme-bg-light" to _pS(_uM("backgroundColor" to "rgba(76,175,80,0.1)")),
                    "theme-border" to _pS(_uM("borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "var(--primary-color)", "borderRightColor" to "var(--primary-color)", "borderBottomColor" to "var(--primary-color)", "borderLeftColor" to "var(--primary-color)")),
                    "transition-all" to _pS(_uM("transitionProperty" to "all", "transitionDuration" to "0.3s", "transitionTimingFunction" to "ease")),
                    "hover-scale" to _pS(_uM("transitionProperty" to "transform", "transitionDuration" to "0.2s", "transitionTimingFunction" to "ease", "transform:active" to "scale(0.96)")),
                    "hover-opacity" to _pS(_uM("transitionProperty" to "opacity", "transitionDuration" to "0.2s", "transitionTimingFunction" to "ease", "opacity:active" to 0.7)),
                    "safe-area-bottom" to _pS(_uM("paddingBottom" to "20rpx")),
                    "safe-area-top" to _pS(_uM("paddingTop" to "20rpx")),
                    "scroll-view" to _pS(_uM("width" to "100%", "height" to "100%", "display" to "flex", "flexDirection" to "column", "paddingBottom" to "120rpx")),
                    "search-bar-fixed" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "zIndex" to 100, "paddingTop" to "20rpx", "paddingRight" to "20rpx", "paddingBottom" to "20rpx", "paddingLeft" to "20rpx", "borderTopLeftRadius" to 0, "borderTopRightRadius" to 0, "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "display" to "flex", "flexDirection" to "row", "alignItems" to "center")),
                    "app-disabled-overlay" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "backgroundColor" to "rgba(0,0,0,0.8)", "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "zIndex" to 9999, "paddingTop" to "40rpx", "paddingRight" to "40rpx", "paddingBottom" to "40rpx", "paddingLeft" to "40rpx")),
                    "disabled-content" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "textAlign" to "center", "maxWidth" to "600rpx", "paddingTop" to "60rpx", "paddingRight" to "40rpx", "paddingBottom" to "60rpx", "paddingLeft" to "40rpx", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx")),
                    "disabled-icon" to _pS(_uM("width" to "200rpx", "height" to "200rpx", "borderTopLeftRadius" to "50%", "borderTopRightRadius" to "50%", "borderBottomRightRadius" to "50%", "borderBottomLeftRadius" to "50%", "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "marginBottom" to "40rpx")),
                    "disabled-logo" to _pS(_uM("width" to "80%", "height" to "80%", "borderTopLeftRadius" to "50%", "borderTopRightRadius" to "50%", "borderBottomRightRadius" to "50%", "borderBottomLeftRadius" to "50%")),
                    "disabled-title" to _pS(_uM("fontSize" to "36rpx", "fontWeight" to "bold", "marginBottom" to "20rpx")),
                    "disabled-message" to _pS(_uM("fontSize" to "28rpx", "lineHeight" to 1.5, "marginBottom" to "40rpx")),
                    "disabled-info" to _pS(_uM("marginTop" to "20rpx")),
                    "disabled-info-text" to _pS(_uM("fontSize" to "24rpx", "lineHeight" to 1.4)),
                    "search-box" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx", "paddingTop" to "16rpx", "paddingRight" to "24rpx", "paddingBottom" to "16rpx", "paddingLeft" to "24rpx")),
                    "search-placeholder" to _pS(_uM("fontSize" to "28rpx", "marginLeft" to "20rpx")),
                    "banner-section" to _pS(_uM("paddingTop" to 0, "paddingRight" to "24rpx", "paddingBottom" to 0, "paddingLeft" to "24rpx")),
                    "banner-swiper" to _pS(_uM("maxHeight" to "320rpx", "overflow" to "hidden", "boxShadow" to "var(--shadow-md)")),
                    "banner-image" to _pS(_uM("width" to "100%", "height" to "100%", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx")),
                    "banner-img-wrapper" to _pS(_uM("width" to "100%", "height" to "100%", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "overflow" to "hidden")),
                    "banner-title" to _pS(_uM("position" to "absolute", "bottom" to 0, "left" to 0, "right" to 0, "paddingTop" to "30rpx", "paddingRight" to "30rpx", "paddingBottom" to "30rpx", "paddingLeft" to "30rpx", "backgroundImage" to "linear-gradient(to top, rgba(0, 0, 0, 0.95), transparent)", "backgroundColor" to "rgba(0,0,0,0)", "borderBottomLeftRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "color" to "#ffffff")),
                    "banner-title-text" to _pS(_uM("color" to "#ffffff", "fontSize" to "28rpx", "fontWeight" to "500")),
                    "category-section" to _pS(_uM("paddingTop" to "24rpx", "paddingRight" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "24rpx", "marginTop" to "24rpx", "marginRight" to "24rpx", "marginBottom" to "24rpx", "marginLeft" to "24rpx", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx")),
                    "category-grid" to _pS(_uM("display" to "flex", "flexWrap" to "wrap", "flexDirection" to "row", "justifyContent" to "space-around")),
                    "category-item" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "width" to "20%", "marginBottom" to "20rpx")),
                    "category-icon" to _pS(_uM("width" to "88rpx", "height" to "88rpx", "borderTopLeftRadius" to "50%", "borderTopRightRadius" to "50%", "borderBottomRightRadius" to "50%", "borderBottomLeftRadius" to "50%", "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "marginBottom" to "12rpx", "boxShadow" to "0 4rpx 16rpx rgba(0, 0, 0, 0.1)")),
                    "category-name" to _pS(_uM("fontSize" to "24rpx", "whiteSpace" to "nowrap", "overflow" to "hidden", "textOverflow" to "ellipsis", "textAlign" to "center")),
                    "section" to _pS(_uM("marginTop" to 0, "marginRight" to "24rpx", "marginBottom" to "24rpx", "marginLeft" to "24rpx", "paddingTop" to "24rpx", "paddingRight" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "24rpx", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx")),
                    "tabbar-fixed" to _pS(_uM("position" to "fixed", "bottom" to 0, "left" to 0, "right" to 0, "zIndex" to 100)),
                    "section-header" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "marginBottom" to "24rpx")),
                    "section-title-wrap" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center")),
                    "title-indicator" to _pS(_uM("width" to "6rpx", "height" to "32rpx", "borderTopLeftRadius" to "3rpx", "borderTopRightRadius" to "3rpx", "borderBottomRightRadius" to "3rpx", "borderBottomLeftRadius" to "3rpx", "marginRight" to "16rpx", "boxShadow" to "0 2rpx 8rpx rgba(0, 0, 0, 0.1)")),
                    "section-title" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "bold")),
                    "more-btn" to _pS(_uM("paddingTop" to "8rpx", "paddingRight" to "16rpx", "paddingBottom" to "8rpx", "paddingLeft" to "16rpx", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "display" to "flex", "alignItems" to "center")),
                    "more-btn-text" to _pS(_uM("fontSize" to "24rpx", "color" to "var(--primary)")),
                    "comic-grid" to _pS(_uM("display" to "flex", "flexDirection" to "row", "flexWrap" to "wrap", "justifyContent" to "space-between")),
                    "comic-item" to _pS(_uM("width" to "23%", "marginBottom" to "24rpx")),
                    "comic-cover-wrap" to _pS(_uM("borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "overflow" to "hidden", "marginBottom" to "12rpx", "position" to "relative", "boxShadow" to "0 4rpx 12rpx rgba(0, 0, 0, 0.1)")),
                    "comic-cover" to _pS(_uM("width" to "100%", "height" to "260rpx", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx")),
                    "comic-title" to _pS(_uM("fontSize" to "26rpx", "overflow" to "hidden", "textOverflow" to "ellipsis", "whiteSpace" to "nowrap", "marginBottom" to "4rpx", "fontWeight" to "500")),
                    "comic-chapter" to _pS(_uM("fontSize" to "22rpx", "fontWeight" to "500")),
                    "hot-tag" to _pS(_uM("position" to "absolute", "top" to "12rpx", "right" to "12rpx", "paddingTop" to "4rpx", "paddingRight" to "12rpx", "paddingBottom" to "4rpx", "paddingLeft" to "12rpx", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "fontSize" to "18rpx", "color" to "#ffffff", "fontWeight" to "500", "boxShadow" to "0 2rpx 8rpx rgba(0, 0, 0, 0.2)")),
                    "comic-list" to _pS(_uM("display" to "flex", "flexDirection" to "column")),
                    "list-item" to _pS(_uM("display" to "flex", "flexDirection" to "row", "paddingTop" to "16rpx", "paddingRight" to "16rpx", "paddingBottom" to "16rpx", "paddingLeft" to "16rpx", "marginBottom" to "20rpx", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "backgroundColor" to "var(--bg-page)")),
                    "list-cover-wrap" to _pS(_uM("width" to "120rpx", "height" to "160rpx", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "overflow" to "hidden", "flexShrink" to 0, "boxShadow" to "0 4rpx 12rpx rgba(0, 0, 0, 0.1)", "marginRight" to "16rpx")),
                    "list-cover" to _pS(_uM("width" to "100%", "height" to "100%", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx")),
                    "list-info" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "display" to "flex", "flexDirection" to "column", "justifyContent" to "space-between")),
                    "list-title" to _pS(_uM("fontSize" to "28rpx", "fontWeight" to "500", "marginBottom" to "8rpx", "overflow" to "hidden", "textOverflow" to "ellipsis", "whiteSpace" to "nowrap")),
                    "list-desc" to _pS(_uM("fontSize" to "24rpx", "lineHeight" to 1.4, "marginBottom" to "12rpx", "overflow" to "hidden", "textOverflow" to "ellipsis", "whiteSpace" to "nowrap")),
                    "list-meta" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center")),
                    "list-chapter" to _pS(_uM("fontSize" to "22rpx", "fontWeight" to "500")),
                    "list-time" to _pS(_uM("fontSize" to "20rpx")),
                    "load-more-container" to _pS(_uM("marginTop" to 0, "marginRight" to "24rpx", "marginBottom" to "120rpx", "marginLeft" to "24rpx", "paddingTop" to "32rpx", "paddingRight" to "32rpx", "paddingBottom" to "32rpx", "paddingLeft" to "32rpx", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "display" to "flex", "alignItems" to "center", "justifyContent" to "center")),
                    "load-more-text" to _pS(_uM("fontSize" to "26rpx")),
                    "@TRANSITION" to _uM("btn-primary" to _uM("property" to "all", "duration" to "0.3s", "timingFunction" to "ease"), "transition-all" to _uM("property" to "all", "duration" to "0.3s", "timingFunction" to "ease"), "hover-scale" to _uM("property" to "transform", "duration" to "0.2s", "timingFunction" to "ease"), "hover-opacity" to _uM("property" to "opacity", "duration" to "0.2s", "timingFunction" to "ease"))
                )
            }
        // The page takes no props, emits no events and injects nothing. With inheritAttrs true,
        // attributes passed to the page fall through to its root scroll view.
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        // Props normalize to an empty set and propsNeedCastKeys is empty, so no prop value is
        // converted. The empty components map works because both child components are resolved at
        // render time.
        var props = _nP(_uM())
        var propsNeedCastKeys = utsArrayOf<String>()
        // No local component registrations; icon-font and custom-tabbar come from
        // resolveEasyComponent in the render function instead.
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
