/*
 * Builds the reading-history page as a reactive component: setup creates the state (login flag and
 * theme from stores, paging numbers, the loaded list, edit mode and selection) and returns a
 * render function that reruns whenever those refs change. On mount it works out the status-bar
 * padding, then starts the first load through loadHistory, which hands the same refs to
 * loadHistoryPage. Tapping a row either toggles its comic id in the selection or opens the reader,
 * depending on edit mode. The edit bar passes the selection refs to batchDeleteHistory together
 * with loadHistory as a callback.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.getSystemInfoSync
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
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveEasyComponent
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
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise

/**
 * Reading history: one page of the server's records (comic, chapter, time), each opening the
 * reader at its chapter; an edit mode deletes the selected records, and "清空" clears them all.
 */
open class GenPagesHistoryHistory : Page {
    /**
     * Forwards the instance and renderer straight to Page; the page's behaviour lives in the
     * companion's setup and render closures.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE", "UNCHECKED_CAST")
        var setup: (__props: GenPagesHistoryHistory) -> Any? = fun(__props): Any? {
            // The !! makes setup throw at once if no current component instance exists.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesHistoryHistory
            val _cache = __ins.renderCache
            val themeStore = useThemeStore()
            // Calls the store's getCurrentTheme getter inside computed, so render reads one theme
            // object per pass as t instead of calling the store for every styled element.
            val currentTheme = computed(fun(): UTSJSONObject {
                return (themeStore.get("getCurrentTheme") as () -> UTSJSONObject)()
            }
            )
            // A hard cast: the store must expose isLoggedIn as a ComputedRef<Boolean>, or setup
            // fails with a ClassCastException.
            val isLoggedIn = useUserStore().get("isLoggedIn") as ComputedRef<Boolean>
            // Zero means not yet known; render then falls back to 60rpx of top padding.
            val statusBarHeight = ref<Number>(0)
            val loading = ref(false)
            // Starts at 1 with a limit of 20; no code in this file changes page or limit after
            // this.
            val page = ref<Number>(1)
            val limit = ref<Number>(20)
            // Raw entries; render casts each to UTSJSONObject and reads comicId, chapterId, cover,
            // comicTitle, chapterTitle and updateTime from it.
            val historyList = ref<UTSArray<Any>>(UTSArray())
            // Shown in the list's total line, separately from the number of rows actually held in
            // historyList.
            val total = ref<Number>(0)
            val isEditing = ref(false)
            // Comic ids: the server deletes by comic, and the local "read_history_<id>" goes too.
            val selectedItems = ref<UTSArray<Number>>(UTSArray())
            // Wraps the suspend load in a UTSPromise so onMounted can fire it without awaiting and
            // the delete helpers can take it as a plain callback.
            val loadHistory = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    loadHistoryPage(isLoggedIn, loading, page, limit, historyList, total)
                }
                )
            }
            // Linear scan of the selection, run once per row on every render in edit mode;
            // numberEquals is used so ids compare by numeric value however each Number is boxed.
            val isSelected = fun(id: Number): Boolean {
                return selectedItems.value.some(fun(it: Number): Boolean {
                    return numberEquals(it, id)
                }
                )
            }
            // Reassigns a new array instead of editing in place, and the isSelected check keeps
            // ids unique. Example: selection [3, 7]; tapping 7 gives [3], then tapping 9 gives [3,
            // 9].
            val toggleSelect = fun(id: Number){
                if (isSelected(id)) {
                    selectedItems.value = selectedItems.value.filter(fun(it: Number): Boolean {
                        return !numberEquals(it, id)
                    }
                    )
                } else {
                    selectedItems.value = selectedItems.value.concat(_uA(id))
                }
            }
            // Clears the selection on both entering and leaving edit mode, so ids picked in one
            // session never carry into the next one or into the delete count.
            val toggleEdit = fun(){
                isEditing.value = !isEditing.value
                selectedItems.value = UTSArray()
            }
            // Passes the refs themselves rather than their current values, plus loadHistory, so
            // the helper works on the live selection and edit state.
            val handleBatchDelete = fun(){
                batchDeleteHistory(selectedItems, isEditing, loadHistory)
            }
            // The promise is created but not returned, so the click handler returns before
            // clearAllHistoryAction finishes.
            val clearAllHistory = fun(){
                wrapUTSPromise(suspend {
                    clearAllHistoryAction(loadHistory)
                }
                )
            }
            // Both ids are cast to Number and written in base 10; a record without either one
            // throws before navigating. Example: comicId 12 and chapterId 345 give
            // /pages/reader/reader?comicId=12&chapterId=345.
            val continueReading = fun(item: UTSJSONObject){
                navigateTo(NavigateToOptions(url = "/pages/reader/reader?comicId=" + (item["comicId"] as Number).toString(10) + "&chapterId=" + (item["chapterId"] as Number).toString(10)))
            }
            // The redirect value is this page's own path, put into the query without encoding.
            val goLogin = fun(){
                navigateTo(NavigateToOptions(url = "/pages/login/login?redirect=/pages/history/history"))
            }
            val goBack = fun(){
                navigateBack(null)
            }
            // Prefers the cached "systemInfo" JSON from storage, treating both null and an empty
            // string as no cache, and otherwise asks getSystemInfoSync. The load starts after the
            // padding is set and is not awaited.
            onMounted(fun(){
                val localSystemInfo = getStorageSync("systemInfo")
                if (localSystemInfo != null && localSystemInfo != "") {
                    val systemInfo = JSON.parse(localSystemInfo as String) as UTSJSONObject
                    statusBarHeight.value = systemInfo.get("statusBarHeight") as Number
                } else {
                    statusBarHeight.value = getSystemInfoSync().statusBarHeight as Number
                }
                loadHistory()
            }
            )
            // The body has three mutually exclusive branches: logged out, an empty list (loading
            // or no records), or the list. The edit bar is added only while editing with at least
            // one row.
            return fun(): Any? {
                val _component_icon_font = resolveEasyComponent("icon-font", GenComponentsIconFontIconFontClass)
                val t = currentTheme.value
                // A status bar of 24 gives "24px"; 0 gives the "60rpx" fallback.
                val statusPadding = if (statusBarHeight.value > 0) { statusBarHeight.value + "px" } else { "60rpx" }
                return _cE("scroll-view", _uM("direction" to "vertical", "class" to "scroll-view", "style" to _nS(_uM("backgroundColor" to t["bgPage"]))), _uA(
                    _cE("view", _uM("class" to "header", "style" to _nS(_uM("backgroundColor" to t["bgCard"], "paddingTop" to statusPadding))), _uA(
                        _cE("view", _uM("class" to "header-left", "onClick" to goBack), _uA(
                            _cV(_component_icon_font, _uM("name" to "chevron-left", "size" to "24", "color" to t["textPrimary"]), null, 8, _uA("color"))
                        )),
                        _cE("text", _uM("class" to "header-title", "style" to _nS(_uM("color" to t["textPrimary"]))), "阅读历史", 4),
                        if (isTrue(isLoggedIn.value) && historyList.value.length > 0) {
                            // Edit and clear actions appear only when logged in with a non-empty
                            // list, so an empty history never shows them.
                            _cE("view", _uM("key" to 0, "class" to "header-right"), _uA(
                                _cE("text", _uM("class" to "header-action", "style" to _nS(_uM("color" to t["primary"])), "onClick" to toggleEdit), _tD(if (isTrue(isEditing.value)) "完成" else "编辑"), 13, _uA("onClick")),
                                _cE("text", _uM("class" to "header-action", "style" to _nS(_uM("color" to t["textSecondary"])), "onClick" to clearAllHistory), "清空", 4)
                            ))
                        } else {
                            // A comment node stands in for the absent branch, so the header's
                            // children keep the same positions either way.
                            _cC("v-if", true)
                        }
                    ), 4),
                    if (!isTrue(isLoggedIn.value)) {
                        // Keys 0, 1 and 2 tell the three body branches apart, so switching between
                        // them replaces the subtree instead of reusing it.
                        _cE("view", _uM("key" to 0, "class" to "empty"), _uA(
                            _cE("text", _uM("class" to "empty-text", "style" to _nS(_uM("color" to t["textSecondary"]))), "登录后查看阅读历史", 4),
                            _cE("view", _uM("class" to "login-btn", "style" to _nS(_uM("backgroundColor" to t["primary"])), "onClick" to goLogin), _uA(
                                _cE("text", _uM("class" to "btn-text"), "去登录")
                            ), 4)
                        ))
                    } else if (historyList.value.length == 0) {
                        // The same view serves both cases: "加载中..." while loading is true,
                        // otherwise the no-records text.
                        _cE("view", _uM("key" to 1, "class" to "empty"), _uA(
                            _cE("text", _uM("class" to "empty-text", "style" to _nS(_uM("color" to t["textSecondary"]))), _tD(if (isTrue(loading.value)) "加载中..." else "暂无阅读记录"), 5)
                        ))
                    } else {
                        _cE("view", _uM("key" to 2, "class" to "list"), _uA(
                            _cE("text", _uM("class" to "total", "style" to _nS(_uM("color" to t["textTertiary"]))), "共 " + _tD(total.value) + " 条记录", 5),
                            _cE(Fragment, null, RenderHelpers.renderList(historyList.value, fun(item, __key, __index, _cached): Any {
                                val record = item as UTSJSONObject
                                val comicId = record["comicId"] as Number
                                // Rows are keyed by comicId, which therefore has to be unique
                                // within historyList, matching selection by comic.
                                return _cE("view", _uM("key" to comicId, "class" to "item", "style" to _nS(_uM("backgroundColor" to t["bgCard"])), "onClick" to fun(){
                                    // Edit mode is read at tap time, not at render time, so the
                                    // same row switches between selecting and opening the reader.
                                    if (isTrue(isEditing.value)) {
                                        toggleSelect(comicId)
                                    } else {
                                        continueReading(record)
                                    }
                                }), _uA(
                                    if (isTrue(isEditing.value)) {
                                        // The check mark follows isSelected, so a toggle that
                                        // reassigns selectedItems redraws it.
                                        _cE("text", _uM("key" to 0, "class" to "check", "style" to _nS(_uM("color" to t["primary"]))), _tD(if (isSelected(comicId)) "☑" else "☐"), 5)
                                    } else {
                                        _cC("v-if", true)
                                    },
                                    _cE("image", _uM("class" to "cover", "src" to getCoverUrl(record["cover"] as String?), "mode" to "aspectFill"), null, 8, _uA("src")),
                                    _cE("view", _uM("class" to "info"), _uA(
                                        _cE("text", _uM("class" to "title", "style" to _nS(_uM("color" to t["textPrimary"]))), _tD(record["comicTitle"]), 5),
                                        _cE("text", _uM("class" to "meta", "style" to _nS(_uM("color" to t["primary"]))), "读到 " + _tD(record["chapterTitle"]), 5),
                                        _cE("text", _uM("class" to "meta", "style" to _nS(_uM("color" to t["textTertiary"]))), _tD(record["updateTime"]), 5)
                                    ))
                                ), 12, _uA("onClick"))
                            }
                            ), 128)
                        ))
                    },
                    if (isTrue(isEditing.value) && historyList.value.length > 0) {
                        // The bar is fixed to the bottom; the list style's 120rpx bottom padding
                        // leaves room under it for the last rows.
                        _cE("view", _uM("key" to 3, "class" to "edit-bar", "style" to _nS(_uM("backgroundColor" to t["bgCard"]))), _uA(
                            _cE("text", _uM("style" to _nS(_uM("color" to t["textSecondary"]))), "已选 " + _tD(selectedItems.value.length) + " 条", 5),
                            _cE("view", _uM("class" to "delete-btn", "onClick" to handleBatchDelete), _uA(
                                _cE("text", _uM("class" to "btn-text"), "删除")
                            ))
                        ), 4)
                    } else {
                        _cC("v-if", true)
                    }
                ), 4)
            }
        }
        // Built lazily once from getStyles0 and shared by every instance of this page.
        val styles: Map<String, Map<String, Map<String, Any?>>> by lazy {
            _nCS(_uA(
                getStyles0()
            ))
        }
        // Component options: no props, emits, injections or registered components; icon-font is
        // resolved inside render instead.
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props: Map<String, Map<String, Any?>> = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
        // Maps each class name used in render to its style. rpx values scale with screen width,
        // while the delete button keeps a fixed red background and white text whatever the theme.
        fun getStyles0(): Map<String, Map<String, Map<String, Any?>>> {
            return _uM("scroll-view" to _pS(_uM("width" to "100%", "height" to "100%")), "header" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingRight" to "30rpx", "paddingBottom" to "20rpx", "paddingLeft" to "30rpx")), "header-left" to _pS(_uM("width" to "60rpx")), "header-title" to _pS(_uM("fontSize" to "36rpx", "fontWeight" to "bold")), "header-right" to _pS(_uM("display" to "flex", "flexDirection" to "row")), "header-action" to _pS(_uM("fontSize" to "28rpx", "marginLeft" to "24rpx")), "empty" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "paddingTop" to "200rpx")), "empty-text" to _pS(_uM("fontSize" to "28rpx")), "login-btn" to _pS(_uM("marginTop" to "40rpx", "paddingTop" to "20rpx", "paddingRight" to "60rpx", "paddingBottom" to "20rpx", "paddingLeft" to "60rpx", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx")), "btn-text" to _pS(_uM("color" to "#ffffff", "fontSize" to "28rpx")), "list" to _pS(_uM("paddingTop" to "20rpx", "paddingRight" to "24rpx", "paddingBottom" to "120rpx", "paddingLeft" to "24rpx")), "total" to _pS(_uM("fontSize" to "24rpx", "marginBottom" to "16rpx")), "item" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "marginBottom" to "20rpx", "paddingTop" to "16rpx", "paddingRight" to "16rpx", "paddingBottom" to "16rpx", "paddingLeft" to "16rpx", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx")), "check" to _pS(_uM("fontSize" to "36rpx", "marginRight" to "16rpx")), "cover" to _pS(_uM("width" to "120rpx", "height" to "160rpx", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx")), "info" to _pS(_uM("flex" to 1, "marginLeft" to "20rpx")), "title" to _pS(_uM("fontSize" to "30rpx", "fontWeight" to "bold", "marginBottom" to "12rpx")), "meta" to _pS(_uM("fontSize" to "24rpx", "marginBottom" to "8rpx")), "edit-bar" to _pS(_uM("position" to "fixed", "left" to 0, "right" to 0, "bottom" to 0, "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingTop" to "20rpx", "paddingRight" to "30rpx", "paddingBottom" to "20rpx", "paddingLeft" to "30rpx")), "delete-btn" to _pS(_uM("backgroundColor" to "#ff4d4f", "paddingTop" to "12rpx", "paddingRight" to "40rpx", "paddingBottom" to "12rpx", "paddingLeft" to "40rpx", "borderTopLeftRadius" to "32rpx", "borderTopRightRadius" to "32rpx", "borderBottomRightRadius" to "32rpx", "borderBottomLeftRadius" to "32rpx")))
        }
    }
}
