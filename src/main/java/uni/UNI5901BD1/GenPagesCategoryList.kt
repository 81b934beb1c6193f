/*
 * Shows a paged, themed list of comics inside a vertical scroll view and fetches more when the
 * user scrolls to the bottom. The setup function creates reactive refs for paging, sort and filter
 * state and hands them all to fetchComicList. It returns a render function that reads the same
 * refs, so the view redraws whenever the fetch writes to one of them. On mount it sizes the header
 * from the status bar height, takes the title from the page's "name" option and loads the first
 * page. Changing the sort resets pageNo to 1 before reloading, and loadMore moves pageNo forward
 * only while no fetch is running and more pages remain.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.getSystemInfoSync as uni_getSystemInfoSync
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.getCurrentPages
import io.dcloud.uniapp.framework.options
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
import io.dcloud.uts._uO
import io.dcloud.uts.compareTo
import io.dcloud.uts.dec
import io.dcloud.uts.inc
import io.dcloud.uts.minus
import io.dcloud.uts.plus
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise

open class GenPagesCategoryList : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE", "UNCHECKED_CAST")
        var setup: (__props: GenPagesCategoryList) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesCategoryList
            val _cache = __ins.renderCache
            val themeStore = useThemeStore()
            // Recomputes by calling the store's getCurrentTheme function, and render reads colors
            // such as bgPage, bgCard and primary from the result.
            val currentTheme = computed(fun(): UTSJSONObject {
                return (themeStore.get("getCurrentTheme") as () -> UTSJSONObject)()
            }
            )
            // A value of 0 means the height is not known yet, and render then falls back to a
            // 60rpx top padding.
            val statusBarHeight = ref<Number>(0)
            val pageTitle = ref("分类详情")
            val loading = ref(false)
            // Holds "more", "loading" or "noMore". Render chooses the footer text from it, and
            // loadMore stops fetching once it is "noMore".
            val loadMoreStatus = ref("more")
            // A 1-based page number that each fetch reads. In this page only loadMore and
            // switchSort change it.
            val pageNo = ref<Number>(1)
            val limit = ref<Number>(20)
            val listType = ref("latest")
            val categoryId = ref<Number>(0)
            // Every filter starts empty, and this page passes the object to each fetch without
            // changing it.
            val filterParams = ref<UTSJSONObject>(_uO("status" to "", "scoreOrder" to "", "favOrder" to "", "viewOrder" to "", "tags" to "", "author" to "", "artist" to ""))
            val comicItems = ref<UTSArray<Any>>(UTSArray())
            val total = ref<Number>(0)
            val currentSort = ref("latest")
            // Each option's "active" flag must match currentSort, and updateSortActive restores
            // that after every change.
            val sortOptions = ref(_uA(_uO("label" to "最新", "value" to "latest", "active" to true), _uO("label" to "最热", "value" to "hot", "active" to false)))
            // Example: with currentSort "hot", the "latest" option gets active false and the "hot"
            // option gets true.
            val updateSortActive = fun(){
                for (option in sortOptions.value) {
                    option.set("active", option.get("value") == currentSort.value)
                }
            }
            // Takes no arguments and reads everything from the refs, so callers must set pageNo
            // and listType before calling it.
            val loadList = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    fetchComicList(loading, loadMoreStatus, pageNo, limit, listType, categoryId, filterParams, comicItems, total, currentSort, updateSortActive)
                }
                )
            }
            // The page advances pageNo itself; a failed page (the list is not replaced) is asked for again next time.
            val loadMore = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    // Scroll-to-bottom events can arrive repeatedly, so nothing is fetched while a
                    // fetch is running or after the last page.
                    if (!loading.value && loadMoreStatus.value != "noMore") {
                        // Only the array's identity is compared afterwards, not its contents, so
                        // the reference is kept here.
                        val before = comicItems.value
                        // Example: with page 2 shown, pageNo becomes 3 before the fetch, and if
                        // comicItems still holds the same array afterwards it drops back to 2.
                        pageNo.value++
                        fetchComicList(loading, loadMoreStatus, pageNo, limit, listType, categoryId, filterParams, comicItems, total, currentSort, updateSortActive)
                        if (comicItems.value === before) {
                            pageNo.value--
                        }
                    }
                }
                )
            }
            val switchSort = fun(value: String){
                // Tapping the sort that is already active does nothing and avoids a reload.
                if (value == currentSort.value) {
                    return
                }
                currentSort.value = value
                // listType is kept equal to currentSort, and the fetch receives both.
                listType.value = value
                updateSortActive()
                // A new sort starts again from the first page. loadList is not awaited, so the
                // list changes when the fetch finishes.
                pageNo.value = 1
                loadList()
            }
            val textOf = fun(item: Any, key: String): String {
                // A missing or null field renders as an empty string. A value that is not a string
                // fails the cast.
                return (item as UTSJSONObject).get(key) as String? ?: ""
            }
            val goDetail = fun(item: Any){
                // The id must be a Number and is written in base 10, so id 42 opens
                // "/pages/comic/detail?id=42".
                val id = (item as UTSJSONObject).get("id") as Number
                uni_navigateTo(NavigateToOptions(url = "/pages/comic/detail?id=" + id.toString(10)))
            }
            val goBack = fun(){
                uni_navigateBack(null)
            }
            onMounted(fun(){
                // A systemInfo JSON string cached in storage is used first, and the live system
                // info is read only when nothing is stored. Both give statusBarHeight.
                val localSystemInfo = uni_getStorageSync("systemInfo")
                if (localSystemInfo != null && localSystemInfo != "") {
                    val systemInfo = JSON.parse(localSystemInfo as String) as UTSJSONObject
                    statusBarHeight.value = systemInfo.get("statusBarHeight") as Number
                } else {
                    statusBarHeight.value = uni_getSystemInfoSync().statusBarHeight as Number
                }
                val pages = getCurrentPages()
                // The last entry of getCurrentPages is this page, and its options hold the query
                // it was opened with.
                val options = pages[pages.length - 1].options
                val name = options?.get("name") as String?
                if (name != null && name != "") {
                    pageTitle.value = name
                }
                // Not awaited, so mounting finishes before the first page arrives.
                loadList()
            }
            )
            return fun(): Any? {
                val _component_icon_font = resolveEasyComponent("icon-font", GenComponentsIconFontIconFontClass)
                // Example: a statusBarHeight of 24 gives "24px", and 0 gives "60rpx".
                val statusPadding = if (statusBarHeight.value > 0) { statusBarHeight.value + "px" } else { "60rpx" }
                // onScrolltolower drives paging through loadMore.
                return _cE("scroll-view", _uM("direction" to "vertical", "class" to "scroll-view", "style" to _nS(_uM("backgroundColor" to currentTheme.value["bgPage"])), "onScrolltolower" to loadMore), _uA(
                    _cE("view", _uM("class" to "header", "style" to _nS(_uM("backgroundColor" to currentTheme.value["bgCard"], "paddingTop" to statusPadding))), _uA(
                        _cE("view", _uM("class" to "header-left", "onClick" to goBack), _uA(
                            _cV(_component_icon_font, _uM("name" to "chevron-left", "size" to "24", "color" to currentTheme.value["textPrimary"]), null, 8, _uA("color"))
                        )),
                        _cE("text", _uM("class" to "header-title", "style" to _nS(_uM("color" to currentTheme.value["textPrimary"]))), _tD(pageTitle.value), 5),
                        _cE("view", _uM("class" to "header-right"))
                    ), 4),
                    if (categoryId.value > 0) {
                        // The sort bar appears only when categoryId is positive. Otherwise a v-if
                        // comment placeholder holds its place among the children.
                        _cE("view", _uM("key" to 0, "class" to "sort-bar", "style" to _nS(_uM("backgroundColor" to currentTheme.value["bgCard"]))), _uA(
                            _cE(Fragment, null, RenderHelpers.renderList(sortOptions.value, fun(option, __key, __index, _cached): Any {
                                val active = option.get("active") == true
                                // The active option is drawn in the primary color and bold. Each
                                // option is keyed by its value, so the two keys stay distinct.
                                return _cE("text", _uM("key" to option.get("value"), "class" to "sort-item", "style" to _nS(_uM("color" to (if (active) currentTheme.value["primary"] else currentTheme.value["textSecondary"]), "fontWeight" to (if (active) "bold" else "normal"))), "onClick" to fun(){
                                    switchSort(option.get("value") as String)
                                }), _tD(option.get("label")), 13, _uA("onClick"))
                            }
                            ), 128)
                        ), 4)
                    } else {
                        _cC("v-if", true)
                    },
                    _cE("text", _uM("class" to "list-total", "style" to _nS(_uM("color" to currentTheme.value["textSecondary"]))), "共 " + _tD(total.value) + " 部", 5),
                    _cE(Fragment, null, RenderHelpers.renderList(comicItems.value, fun(item, __key, __index, _cached): Any {
                        // Items are keyed by id so the list diff can reuse existing nodes when the
                        // array changes.
                        return _cE("view", _uM("key" to (item as UTSJSONObject).get("id"), "class" to "list-item", "style" to _nS(_uM("backgroundColor" to currentTheme.value["bgCard"])), "onClick" to fun(){
                            goDetail(item)
                        }), _uA(
                            _cE("image", _uM("class" to "list-cover", "src" to getCoverUrl(textOf(item, "cover")), "mode" to "aspectFill"), null, 8, _uA("src")),
                            _cE("view", _uM("class" to "list-info"), _uA(
                                _cE("text", _uM("class" to "list-title", "style" to _nS(_uM("color" to currentTheme.value["textPrimary"]))), _tD(textOf(item, "title")), 5),
                                _cE("text", _uM("class" to "list-desc", "style" to _nS(_uM("color" to currentTheme.value["textSecondary"]))), _tD(textOf(item, "summary")), 5),
                                _cE("text", _uM("class" to "list-chapter", "style" to _nS(_uM("color" to currentTheme.value["primary"]))), _tD(textOf(item, "latestChapter")), 5)
                            ))
                        ), 12, _uA("onClick"))
                    }
                    ), 128),
                    _cE("text", _uM("class" to "load-more", "style" to _nS(_uM("color" to currentTheme.value["textTertiary"]))), _tD(if (loadMoreStatus.value == "loading") {
                        "加载中..."
                    } else if (loadMoreStatus.value == "noMore") {
                        "没有更多了"
                    } else {
                        "上拉加载更多"
                    }), 5)
                ), 36)
            }
        }
        // Built once, on first access, from getStyles0 and normalized by _nCS.
        val styles: Map<String, Map<String, Map<String, Any?>>> by lazy {
            _nCS(_uA(
                getStyles0()
            ))
        }
        // The page declares no props, emits, injections or local components, so these stay empty.
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props: Map<String, Map<String, Any?>> = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
        fun getStyles0(): Map<String, Map<String, Map<String, Any?>>> {
            // Sizes are in rpx, which scale with screen width. header-left and header-right are
            // both 100rpx wide, and with space-between this keeps the title centered.
            return _uM("scroll-view" to _pS(_uM("width" to "100%", "height" to "100%")), "header" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingRight" to "30rpx", "paddingBottom" to "20rpx", "paddingLeft" to "30rpx")), "header-left" to _pS(_uM("width" to "100rpx")), "header-title" to _pS(_uM("fontSize" to "36rpx", "fontWeight" to "bold")), "header-right" to _pS(_uM("width" to "100rpx")), "sort-bar" to _pS(_uM("display" to "flex", "flexDirection" to "row", "paddingTop" to "20rpx", "paddingRight" to "30rpx", "paddingBottom" to "20rpx", "paddingLeft" to "30rpx")), "sort-item" to _pS(_uM("fontSize" to "28rpx", "marginRight" to "40rpx")), "list-total" to _pS(_uM("fontSize" to "24rpx", "paddingTop" to "20rpx", "paddingRight" to "24rpx", "paddingBottom" to "12rpx", "paddingLeft" to "24rpx")), "list-item" to _pS(_uM("display" to "flex", "flexDirection" to "row", "marginTop" to 0, "marginRight" to "24rpx", "marginBottom" to "20rpx", "marginLeft" to "24rpx", "paddingTop" to "16rpx", "paddingRight" to "16rpx", "paddingBottom" to "16rpx", "paddingLeft" to "16rpx", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx")), "list-cover" to _pS(_uM("width" to "150rpx", "height" to "200rpx", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx")), "list-info" to _pS(_uM("flex" to 1, "marginLeft" to "20rpx")), "list-title" to _pS(_uM("fontSize" to "30rpx", "fontWeight" to "bold", "marginBottom" to "12rpx")), "list-desc" to _pS(_uM("fontSize" to "24rpx", "marginBottom" to "12rpx")), "list-chapter" to _pS(_uM("fontSize" to "24rpx")), "load-more" to _pS(_uM("textAlign" to "center", "fontSize" to "24rpx", "paddingTop" to "20rpx", "paddingBottom" to "20rpx")))
        }
    }
}
