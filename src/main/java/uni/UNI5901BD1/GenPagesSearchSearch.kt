/*
 * Builds the comic search page as a setup function that returns a render closure. Setup creates
 * reactive refs for the keyword, the results loaded so far, the total, the paging values and three
 * status flags, and connects them to the comic store's search history and to the doSearch and
 * loadMore helpers. Typing updates keyword. Confirming the input or tapping the search text runs
 * handleSearch, and reaching the bottom of the scroll view runs handleLoadMore. Each render reads
 * those refs and shows the result list with a footer, or a searching or no-match tip, and below
 * that the history list while there are no results.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.getSystemInfoSync as uni_getSystemInfoSync
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.Ref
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
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.compareTo
import io.dcloud.uts.plus
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise

/**
 * A page whose behaviour lives entirely in its companion: the setup function, the style table, and
 * the empty props, emits and inject maps.
 */
open class GenPagesSearchSearch : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        // Setup runs once per page instance. Every local below is captured by the handlers and by
        // the render function it returns, so the page's state lives in these refs and not in
        // fields of the class.
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE", "UNCHECKED_CAST")
        var setup: (__props: GenPagesSearchSearch) -> Any? = fun(__props): Any? {
            // The non-null assertion holds only while setup is running under a current component
            // instance; anywhere else it throws.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesSearchSearch
            val _cache = __ins.renderCache
            val themeStore = useThemeStore()
            val comicStore = useComicStore()
            // Recomputes from the store's getCurrentTheme function. Every colour below is looked
            // up in this object by key, such as bgPage, bgCard, textPrimary or primary.
            val currentTheme = computed(fun(): UTSJSONObject {
                return (themeStore.get("getCurrentTheme") as () -> UTSJSONObject)()
            }
            )
            // Zero means the height is not known yet, and the render then uses 60rpx of top
            // padding instead.
            val statusBarHeight = ref<Number>(0)
            val keyword = ref("")
            // Holds every item fetched so far, untyped. The render casts each item to
            // UTSJSONObject and reads its id, cover, title, author and latestChapter.
            val results = ref<UTSArray<Any?>>(UTSArray())
            val total = ref<Number>(0)
            // keyword, page, limit, hasMore and results are passed as ref objects to both doSearch
            // and loadMore. A change one of them makes is therefore seen by the other and by the
            // render.
            val page = ref<Number>(1)
            val limit = ref<Number>(20)
            val hasMore = ref(false)
            // These flags only decide what the render shows. This code never resets searched, so
            // once a search has counted, the no-match tip can appear for any later empty result
            // list.
            val searching = ref(false)
            val loadingMore = ref(false)
            val searched = ref(false)
            // Reads through the store's state ref, so changes made by the store's add, remove and
            // clear functions re-render the history list.
            val searchHistory = computed(fun(): UTSArray<String> {
                return (comicStore.get("state") as Ref<ComicState>).value.searchHistory
            }
            )
            // Passed to doSearch as a callback; this page does not call it directly.
            val addToHistory = fun(kw: String){
                (comicStore.get("addSearchHistory") as (String) -> Unit)(kw)
            }
            // Wrapped in a promise so it can be bound directly to event handlers and called
            // without being awaited.
            val handleSearch = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    doSearch(keyword, addToHistory, page, hasMore, searching, limit, results, total)
                    // searched is set only after doSearch returns, and only for a keyword that is
                    // not blank once trimmed. For example, a keyword of three spaces leaves
                    // searched false, so the no-match tip stays hidden.
                    if (keyword.value.trim() != "") {
                        searched.value = true
                    }
                }
                )
            }
            // Bound to the scroll view's scroll-to-lower event. It hands loadMore the same shared
            // refs, including searching and loadingMore, along with the paging values.
            val handleLoadMore = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    loadMore(searching, loadingMore, hasMore, page, keyword, limit, results)
                }
                )
            }
            // Sets the keyword first, so the input shows the chosen entry and handleSearch reads
            // it. The returned promise is not awaited.
            val searchFromHistory = fun(kw: String){
                keyword.value = kw
                handleSearch()
            }
            val removeHistory = fun(kw: String){
                (comicStore.get("removeSearchHistory") as (String) -> Unit)(kw)
            }
            val clearHistory = fun(){
                (comicStore.get("clearSearchHistory") as () -> Unit)()
            }
            // Each result must carry a numeric id, or the cast throws. The id is written in base
            // 10, so an id of 42 opens /pages/comic/detail?id=42.
            val goDetail = fun(item: Any?){
                val id = (item as UTSJSONObject).get("id") as Number
                uni_navigateTo(NavigateToOptions(url = "/pages/comic/detail?id=" + id.toString(10)))
            }
            val goBack = fun(){
                uni_navigateBack(null)
            }
            // A missing or null key gives an empty string, so the image and text nodes never
            // receive null. A value that is not a string fails the cast.
            val textOf = fun(item: Any?, key: String): String {
                return (item as UTSJSONObject).get(key) as String? ?: ""
            }
            // Prefers system info cached in storage under systemInfo and parses it as JSON. It
            // queries the system only when that entry is null or an empty string. A cached value
            // must be a JSON string with a numeric statusBarHeight, or the casts throw.
            onMounted(fun(){
                val localSystemInfo = uni_getStorageSync("systemInfo")
                if (localSystemInfo != null && localSystemInfo != "") {
                    val systemInfo = JSON.parse(localSystemInfo as String) as UTSJSONObject
                    statusBarHeight.value = systemInfo.get("statusBarHeight") as Number
                } else {
                    statusBarHeight.value = uni_getSystemInfoSync().statusBarHeight as Number
                }
            }
            )
            // Runs on every re-render, and reading a ref or computed value here is what makes the
            // page update when that value changes.
            return fun(): Any? {
                val _component_icon_font = resolveEasyComponent("icon-font", GenComponentsIconFontIconFontClass)
                // A positive height is used in px, so 24 becomes "24px". Zero, the value before
                // onMounted has run, falls back to 60rpx.
                val statusPadding = if (statusBarHeight.value > 0) { statusBarHeight.value + "px" } else { "60rpx" }
                // The children are the header, then the result-or-tip slot, then the history slot;
                // scrolling to the bottom triggers handleLoadMore.
                return _cE("scroll-view", _uM("direction" to "vertical", "class" to "scroll-view", "style" to _nS(_uM("backgroundColor" to currentTheme.value["bgPage"])), "onScrolltolower" to handleLoadMore), _uA(
                    _cE("view", _uM("class" to "header", "style" to _nS(_uM("backgroundColor" to currentTheme.value["bgCard"], "paddingTop" to statusPadding))), _uA(
                        _cE("view", _uM("class" to "header-left", "onClick" to goBack), _uA(
                            _cV(_component_icon_font, _uM("name" to "chevron-left", "size" to "24", "color" to currentTheme.value["textPrimary"]), null, 8, _uA("color"))
                        )),
                        _cE("view", _uM("class" to "search-box", "style" to _nS(_uM("backgroundColor" to currentTheme.value["bgPage"]))), _uA(
                            _cV(_component_icon_font, _uM("name" to "search", "size" to "18", "color" to currentTheme.value["textTertiary"]), null, 8, _uA("color")),
                            _cE("input", _uM("modelValue" to keyword.value, "onInput" to fun(event: UniInputEvent){
                                // Copies each keystroke into keyword, which is the value
                                // handleSearch reads.
                                keyword.value = event.detail.value
                            }, "onConfirm" to handleSearch, "placeholder" to "搜索漫画名称、作者、标签", "class" to "search-input", "style" to _nS(_uM("color" to currentTheme.value["textPrimary"]))), null, 44, _uA("modelValue", "onInput"))
                        ), 4),
                        _cE("view", _uM("class" to "search-btn", "onClick" to handleSearch), _uA(
                            _cE("text", _uM("style" to _nS(_uM("color" to currentTheme.value["primary"]))), "搜索", 4)
                        ))
                    ), 4),
                    if (results.value.length > 0) {
                        // Results take priority over the tips, so the list stays visible even
                        // while searching is true. The footer checks loadingMore before hasMore,
                        // so the loading text appears while a load is running even if more pages
                        // remain.
                        _cE("view", _uM("key" to 0, "class" to "result-section"), _uA(
                            _cE("text", _uM("class" to "result-total", "style" to _nS(_uM("color" to currentTheme.value["textSecondary"]))), "共找到 " + _tD(total.value) + " 个结果", 5),
                            _cE(Fragment, null, RenderHelpers.renderList(results.value, fun(item, __key, __index, _cached): Any {
                                // Each row is keyed by the item's id, and tapping it opens that
                                // item's detail page.
                                return _cE("view", _uM("key" to (item as UTSJSONObject).get("id"), "class" to "result-item", "style" to _nS(_uM("backgroundColor" to currentTheme.value["bgCard"])), "onClick" to fun(){
                                    goDetail(item)
                                }), _uA(
                                    _cE("image", _uM("class" to "result-cover", "src" to getCoverUrl(textOf(item, "cover")), "mode" to "aspectFill"), null, 8, _uA("src")),
                                    _cE("view", _uM("class" to "result-info"), _uA(
                                        _cE("text", _uM("class" to "result-title", "style" to _nS(_uM("color" to currentTheme.value["textPrimary"]))), _tD(textOf(item, "title")), 5),
                                        _cE("text", _uM("class" to "result-meta", "style" to _nS(_uM("color" to currentTheme.value["textSecondary"]))), _tD(textOf(item, "author")), 5),
                                        _cE("text", _uM("class" to "result-meta", "style" to _nS(_uM("color" to currentTheme.value["primary"]))), _tD(textOf(item, "latestChapter")), 5)
                                    ))
                                ), 12, _uA("onClick"))
                            }
                            ), 128),
                            _cE("text", _uM("class" to "load-more", "style" to _nS(_uM("color" to currentTheme.value["textTertiary"]))), _tD(if (isTrue(loadingMore.value)) {
                                "加载中..."
                            } else if (isTrue(hasMore.value)) {
                                "上拉加载更多"
                            } else {
                                "没有更多了"
                            }), 5)
                        ))
                    } else if (isTrue(searching.value)) {
                        // Shown only when the result list is empty and a search is still running.
                        _cE("text", _uM("key" to 1, "class" to "tip", "style" to _nS(_uM("color" to currentTheme.value["textSecondary"]))), "搜索中...", 4)
                    } else if (isTrue(searched.value)) {
                        // Shown when the result list is empty, no search is running, and a
                        // non-blank search has finished at least once.
                        _cE("text", _uM("key" to 2, "class" to "tip", "style" to _nS(_uM("color" to currentTheme.value["textSecondary"]))), "没有找到相关漫画", 4)
                    } else {
                        // In the remaining case (no results, not searching, nothing searched yet)
                        // no result or tip view is built.
                        _cC("v-if", true)
                    },
                    if (results.value.length == 0 && searchHistory.value.length > 0) {
                        // History shows whenever the result list is empty, so it can sit below the
                        // searching or no-match tip. It disappears as soon as any result loads.
                        _cE("view", _uM("key" to 3, "class" to "history-section"), _uA(
                            _cE("view", _uM("class" to "history-header"), _uA(
                                _cE("text", _uM("class" to "history-title", "style" to _nS(_uM("color" to currentTheme.value["textPrimary"]))), "搜索历史", 4),
                                _cE("text", _uM("class" to "history-clear", "style" to _nS(_uM("color" to currentTheme.value["textTertiary"])), "onClick" to clearHistory), "清空", 4)
                            )),
                            _cE(Fragment, null, RenderHelpers.renderList(searchHistory.value, fun(kw, __key, __index, _cached): Any {
                                // Each entry is keyed by the keyword text itself. Tapping the text
                                // reruns that search, and the × removes only that entry from the
                                // store.
                                return _cE("view", _uM("key" to kw, "class" to "history-item", "style" to _nS(_uM("backgroundColor" to currentTheme.value["bgCard"]))), _uA(
                                    _cE("text", _uM("class" to "history-text", "style" to _nS(_uM("color" to currentTheme.value["textSecondary"])), "onClick" to fun(){
                                        searchFromHistory(kw)
                                    }), _tD(kw), 13, _uA("onClick")),
                                    _cE("text", _uM("class" to "history-remove", "style" to _nS(_uM("color" to currentTheme.value["textTertiary"])), "onClick" to fun(){
                                        removeHistory(kw)
                                    }), "×", 12, _uA("onClick"))
                                ), 4)
                            }
                            ), 128)
                        ))
                    } else {
                        _cC("v-if", true)
                    }
                ), 36)
            }
        }
        // Built once, on first access, from the single style table below.
        val styles: Map<String, Map<String, Map<String, Any?>>> by lazy {
            _nCS(_uA(
                getStyles0()
            ))
        }
        var inheritAttrs = true
        // The page declares no props, emits, injections or local components; icon-font is resolved
        // inside the render instead.
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props: Map<String, Map<String, Any?>> = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
        // Maps each class name used in the render to its style, with rpx values that scale with
        // screen width. The header sets no top padding here because the render supplies it from
        // the status bar height.
        fun getStyles0(): Map<String, Map<String, Map<String, Any?>>> {
            return _uM("scroll-view" to _pS(_uM("width" to "100%", "height" to "100%")), "header" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "paddingRight" to "24rpx", "paddingBottom" to "20rpx", "paddingLeft" to "24rpx")), "header-left" to _pS(_uM("width" to "60rpx")), "search-box" to _pS(_uM("flex" to 1, "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "height" to "72rpx", "paddingLeft" to "24rpx", "paddingRight" to "24rpx", "borderTopLeftRadius" to "36rpx", "borderTopRightRadius" to "36rpx", "borderBottomRightRadius" to "36rpx", "borderBottomLeftRadius" to "36rpx")), "search-input" to _pS(_uM("flex" to 1, "marginLeft" to "12rpx", "fontSize" to "28rpx")), "search-btn" to _pS(_uM("paddingLeft" to "24rpx")), "result-section" to _pS(_uM("paddingTop" to "20rpx", "paddingRight" to "24rpx", "paddingBottom" to "20rpx", "paddingLeft" to "24rpx")), "result-total" to _pS(_uM("fontSize" to "24rpx", "marginBottom" to "16rpx")), "result-item" to _pS(_uM("display" to "flex", "flexDirection" to "row", "marginBottom" to "20rpx", "paddingTop" to "16rpx", "paddingRight" to "16rpx", "paddingBottom" to "16rpx", "paddingLeft" to "16rpx", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx")), "result-cover" to _pS(_uM("width" to "150rpx", "height" to "200rpx", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx")), "result-info" to _pS(_uM("flex" to 1, "marginLeft" to "20rpx")), "result-title" to _pS(_uM("fontSize" to "30rpx", "fontWeight" to "bold", "marginBottom" to "12rpx")), "result-meta" to _pS(_uM("fontSize" to "24rpx", "marginBottom" to "8rpx")), "load-more" to _pS(_uM("textAlign" to "center", "fontSize" to "24rpx", "paddingTop" to "20rpx", "paddingBottom" to "20rpx")), "tip" to _pS(_uM("textAlign" to "center", "fontSize" to "28rpx", "paddingTop" to "120rpx")), "history-section" to _pS(_uM("paddingTop" to "30rpx", "paddingRight" to "24rpx", "paddingBottom" to "30rpx", "paddingLeft" to "24rpx")), "history-header" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "marginBottom" to "20rpx")), "history-title" to _pS(_uM("fontSize" to "30rpx", "fontWeight" to "bold")), "history-clear" to _pS(_uM("fontSize" to "26rpx")), "history-item" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingTop" to "20rpx", "paddingRight" to "24rpx", "paddingBottom" to "20rpx", "paddingLeft" to "24rpx", "marginBottom" to "12rpx", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx")), "history-text" to _pS(_uM("flex" to 1, "fontSize" to "28rpx")), "history-remove" to _pS(_uM("fontSize" to "32rpx", "paddingLeft" to "24rpx")))
        }
    }
}
