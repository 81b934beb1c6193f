/*
 * Builds the 分类 tab: a grid of all categories, a row of hot tags and a grid of recommended comics,
 * each filled by its own loader when the page mounts. The three loaders run side by side without
 * waiting for each other, and each gets only the refs it fills. A section therefore appears as
 * soon as its own data arrives. Every item is read through textOf and numberOf, which turn missing
 * fields into an empty string or 0. Categories open the category list page by cateid and name,
 * tags open it by tag, and comics open their detail page.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.getSystemInfoSync as uni_getSystemInfoSync
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.compareTo
import io.dcloud.uts.encodeURIComponent
import io.dcloud.uts.plus
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise

/**
 * The 分类 tab page. Its state lives in setup, and it hands index 1 to the shared tab bar.
 */
open class GenPagesCategoryCategory : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE", "UNCHECKED_CAST")
        var setup: (__props: GenPagesCategoryCategory) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesCategoryCategory
            val _cache = __ins.renderCache
            val themeStore = useThemeStore()
            val currentTheme = computed(fun(): UTSJSONObject {
                return (themeStore.get("getCurrentTheme") as () -> UTSJSONObject)()
            }
            )
            // Zero until the page mounts, and zero makes the header fall back to 60rpx, as on the
            // bookshelf.
            val statusBarHeight = ref<Number>(0)
            val categories = ref<UTSArray<Any>>(UTSArray())
            val tagData = ref<UTSArray<Any>>(UTSArray())
            // Tag names drawn as chips; the whole section is hidden while this list is empty.
            val hotTags = ref<UTSArray<String>>(UTSArray())
            val recommendedComics = ref<UTSArray<Any>>(UTSArray())
            // Eight icon names and eight colours, passed to fetchCategories along with the
            // category ref. The grid later reads each category's icon and color fields.
            val iconList = _uA("flame", "heart", "eye", "smile", "star", "flag", "compass", "book-open")
            val colorList = _uA("#FF6B6B", "#FF85A2", "#4ECDC4", "#FFE66D", "#95E1D3", "#C7CEEA", "#A8E6CF", "#FFD93D")
            val loadCategories = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    fetchCategories(categories, iconList, colorList)
                }
                )
            }
            val loadTags = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    fetchTags(tagData, hotTags)
                }
                )
            }
            val loadRecommended = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    fetchRecommendedComics(recommendedComics)
                }
                )
            }
            // Missing or null fields become "", so a comic without a cover passes "" to
            // getCoverUrl and a nameless category shows an empty label.
            val textOf = fun(item: Any, key: String): String {
                return (item as UTSJSONObject).get(key) as String? ?: ""
            }
            // Missing or null fields become 0, so a category without a count shows 0部 and an item
            // without an id gets key 0.
            val numberOf = fun(item: Any, key: String): Number {
                return (item as UTSJSONObject).get(key) as Number? ?: 0
            }
            val goCategoryList = fun(item: Any){
                // The name is URI-encoded because it can contain characters, such as Chinese text
                // or spaces, that cannot go into a query string raw.
                uni_navigateTo(NavigateToOptions(url = "/pages/category/list?cateid=" + numberOf(item, "id").toString(10) + "&name=" + encodeURIComponent(textOf(item, "name"))))
            }
            val goTagList = fun(tag: String){
                // Opens the same list page, chosen by tag instead of by cateid.
                uni_navigateTo(NavigateToOptions(url = "/pages/category/list?tag=" + encodeURIComponent(tag)))
            }
            val goDetail = fun(item: Any){
                uni_navigateTo(NavigateToOptions(url = "/pages/comic/detail?id=" + numberOf(item, "id").toString(10)))
            }
            onMounted(fun(){
                // Prefers the system info stored at launch, parsed from a JSON string, and asks
                // the system only when that entry is missing or empty.
                val localSystemInfo = uni_getStorageSync("systemInfo")
                if (localSystemInfo != null && localSystemInfo != "") {
                    val systemInfo = JSON.parse(localSystemInfo as String) as UTSJSONObject
                    statusBarHeight.value = systemInfo.get("statusBarHeight") as Number
                } else {
                    statusBarHeight.value = uni_getSystemInfoSync().statusBarHeight as Number
                }
                // Not awaited, so the three requests run together and none waits for another to
                // finish or fail.
                loadCategories()
                loadTags()
                loadRecommended()
            }
            )
            return fun(): Any? {
                val _component_icon_font = resolveEasyComponent("icon-font", GenComponentsIconFontIconFontClass)
                val _component_custom_tabbar = resolveEasyComponent("custom-tabbar", GenComponentsCustomTabbarCustomTabbarClass)
                // A height of 24 becomes "24px", and 0 falls back to 60rpx.
                val statusPadding = if (statusBarHeight.value > 0) { statusBarHeight.value + "px" } else { "60rpx" }
                return _cE("scroll-view", _uM("direction" to "vertical", "class" to "scroll-view", "style" to _nS(_uM("backgroundColor" to currentTheme.value["bgPage"]))), _uA(
                    _cE("view", _uM("class" to "header", "style" to _nS(_uM("backgroundColor" to currentTheme.value["bgCard"], "paddingTop" to statusPadding))), _uA(
                        _cE("text", _uM("class" to "header-title", "style" to _nS(_uM("color" to currentTheme.value["textPrimary"]))), "分类", 4)
                    ), 4),
                    _cE("view", _uM("class" to "section", "style" to _nS(_uM("backgroundColor" to currentTheme.value["bgCard"]))), _uA(
                        _cE("text", _uM("class" to "section-title", "style" to _nS(_uM("color" to currentTheme.value["textPrimary"]))), "全部分类", 4),
                        _cE("view", _uM("class" to "category-grid"), _uA(
                            _cE(Fragment, null, RenderHelpers.renderList(categories.value, fun(item, __key, __index, _cached): Any {
                                // The category grid is always drawn with its title, even before
                                // any category has arrived.
                                return _cE("view", _uM("key" to numberOf(item, "id"), "class" to "category-item", "onClick" to fun(){
                                    goCategoryList(item)
                                }), _uA(
                                    _cE("view", _uM("class" to "category-icon", "style" to _nS(_uM("backgroundColor" to textOf(item, "color")))), _uA(
                                        _cV(_component_icon_font, _uM("name" to textOf(item, "icon"), "size" to "24", "color" to "#fff"), null, 8, _uA("name"))
                                    ), 4),
                                    _cE("text", _uM("class" to "category-name", "style" to _nS(_uM("color" to currentTheme.value["textPrimary"]))), _tD(textOf(item, "name")), 5),
                                    _cE("text", _uM("class" to "category-count", "style" to _nS(_uM("color" to currentTheme.value["textTertiary"]))), _tD(numberOf(item, "count")) + "部", 5)
                                ), 8, _uA("onClick"))
                            }
                            ), 128)
                        ))
                    ), 4),
                    if (hotTags.value.length > 0) {
                        // Present only once fetchTags has filled hotTags. Each chip is keyed by
                        // the tag text itself.
                        _cE("view", _uM("key" to 0, "class" to "section", "style" to _nS(_uM("backgroundColor" to currentTheme.value["bgCard"]))), _uA(
                            _cE("text", _uM("class" to "section-title", "style" to _nS(_uM("color" to currentTheme.value["textPrimary"]))), "热门标签", 4),
                            _cE("view", _uM("class" to "tag-list"), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(hotTags.value, fun(tag, __key, __index, _cached): Any {
                                    return _cE("text", _uM("key" to tag, "class" to "tag-item", "style" to _nS(_uM("color" to currentTheme.value["primary"], "backgroundColor" to currentTheme.value["bgPage"])), "onClick" to fun(){
                                        goTagList(tag)
                                    }), "#" + _tD(tag), 13, _uA("onClick"))
                                }
                                ), 128)
                            ))
                        ), 4)
                    } else {
                        _cC("v-if", true)
                    },
                    if (recommendedComics.value.length > 0) {
                        // Present only once recommended comics have arrived; each card opens that
                        // comic's detail page.
                        _cE("view", _uM("key" to 1, "class" to "section", "style" to _nS(_uM("backgroundColor" to currentTheme.value["bgCard"]))), _uA(
                            _cE("text", _uM("class" to "section-title", "style" to _nS(_uM("color" to currentTheme.value["textPrimary"]))), "推荐作品", 4),
                            _cE("view", _uM("class" to "comic-grid"), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(recommendedComics.value, fun(item, __key, __index, _cached): Any {
                                    return _cE("view", _uM("key" to numberOf(item, "id"), "class" to "comic-item", "onClick" to fun(){
                                        goDetail(item)
                                    }), _uA(
                                        _cE("image", _uM("class" to "comic-cover", "src" to getCoverUrl(textOf(item, "cover")), "mode" to "aspectFill"), null, 8, _uA("src")),
                                        _cE("text", _uM("class" to "comic-title", "style" to _nS(_uM("color" to currentTheme.value["textPrimary"]))), _tD(textOf(item, "title")), 5)
                                    ), 8, _uA("onClick"))
                                }
                                ), 128)
                            ))
                        ), 4)
                    } else {
                        _cC("v-if", true)
                    },
                    _cE("view", _uM("class" to "tabbar-fixed"), _uA(
                        _cV(_component_custom_tabbar, _uM("current" to 1))
                    ))
                ), 4)
            }
        }
        // Built once, on first use, from getStyles0.
        val styles: Map<String, Map<String, Map<String, Any?>>> by lazy {
            _nCS(_uA(
                getStyles0()
            ))
        }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props: Map<String, Map<String, Any?>> = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
        fun getStyles0(): Map<String, Map<String, Map<String, Any?>>> {
            // A category-item width of 25% fits four categories per row. A comic-item width of 31%
            // with space-between fits three comics per row, with the remaining 7% split into two
            // gaps of 3.5%.
            return _uM("scroll-view" to _pS(_uM("width" to "100%", "height" to "100%", "paddingBottom" to "120rpx")), "header" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "paddingBottom" to "20rpx")), "header-title" to _pS(_uM("fontSize" to "36rpx", "fontWeight" to "bold")), "section" to _pS(_uM("marginTop" to "24rpx", "marginRight" to "24rpx", "marginLeft" to "24rpx", "paddingTop" to "24rpx", "paddingRight" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "24rpx", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx")), "section-title" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "bold", "marginBottom" to "24rpx")), "category-grid" to _pS(_uM("display" to "flex", "flexDirection" to "row", "flexWrap" to "wrap")), "category-item" to _pS(_uM("width" to "25%", "display" to "flex", "flexDirection" to "column", "alignItems" to "center", "marginBottom" to "24rpx")), "category-icon" to _pS(_uM("width" to "88rpx", "height" to "88rpx", "borderTopLeftRadius" to "44rpx", "borderTopRightRadius" to "44rpx", "borderBottomRightRadius" to "44rpx", "borderBottomLeftRadius" to "44rpx", "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "marginBottom" to "12rpx")), "category-name" to _pS(_uM("fontSize" to "26rpx")), "category-count" to _pS(_uM("fontSize" to "22rpx")), "tag-list" to _pS(_uM("display" to "flex", "flexDirection" to "row", "flexWrap" to "wrap")), "tag-item" to _pS(_uM("fontSize" to "26rpx", "marginRight" to "16rpx", "marginBottom" to "16rpx", "paddingTop" to "10rpx", "paddingRight" to "24rpx", "paddingBottom" to "10rpx", "paddingLeft" to "24rpx", "borderTopLeftRadius" to "30rpx", "borderTopRightRadius" to "30rpx", "borderBottomRightRadius" to "30rpx", "borderBottomLeftRadius" to "30rpx")), "comic-grid" to _pS(_uM("display" to "flex", "flexDirection" to "row", "flexWrap" to "wrap", "justifyContent" to "space-between")), "comic-item" to _pS(_uM("width" to "31%", "marginBottom" to "24rpx")), "comic-cover" to _pS(_uM("width" to "100%", "height" to "280rpx", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx")), "comic-title" to _pS(_uM("fontSize" to "26rpx", "marginTop" to "8rpx")), "tabbar-fixed" to _pS(_uM("position" to "fixed", "bottom" to 0, "left" to 0, "right" to 0, "zIndex" to 100)))
        }
    }
}
