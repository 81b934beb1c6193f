/*
 * Shows the logged-in user's followed authors. loadFollowList fetches one page into reactive refs
 * that are created in setup and passed to the top-level functions. The render function then shows
 * a login prompt, an empty or loading message, or the author rows. There are three unfollow paths:
 * a single row, a confirmed batch of selected ids, and clear-all, which has no confirmation. Each
 * path shows a loading indicator first, unfollows authors one at a time by awaiting each promise,
 * and reloads the list only if at least one unfollow succeeded.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.withModifiers
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.resolveUTSValueIterator
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniShowLoading.ShowLoadingOptions

/**
 * Confirms and then unfollows every id in selectedItems. The caller does not show a loading
 * indicator; this function shows one itself, but only after the user confirms.
 */
private fun batchUnfollow(selectedItems: Ref<UTSArray<Number>>, unfollowAuthorAction: (Number) -> UTSPromise<Boolean>, isEditing: Ref<Boolean>, loadFollowList: () -> UTSPromise<Unit>) {
    // An empty selection only shows a hint toast and never opens the dialog.
    if (numberEquals(selectedItems.value.length, 0)) {
        uni_showToast(ShowToastOptions(title = "请选择作者", icon = "none"))
        return
    }
    // All work happens inside the success callback, and only when result.confirm is true. If the
    // user cancels, the selection and edit mode are left unchanged.
    uni_showModal(ShowModalOptions(title = "确认取消关注", content = "确定要取消关注选中的 " + selectedItems.value.length.toString(10) + " 位作者吗？", success = fun(result: UniShowModalResult?) {
        if (result != null && result.confirm) {
            uni_showLoading(ShowLoadingOptions(title = "取消关注中..."))
            // Unfollows the selected authors one after another in a coroutine
            val handleBatchUnfollow = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    // Each await finishes before the next id is sent, so requests never overlap
                    // and successCount counts true results in order.
                    var successCount: Number = 0
                    for(authorId in resolveUTSValueIterator(selectedItems.value)){
                        val res = unfollowAuthorAction(authorId).await()
                        if (res) {
                            successCount++
                        }
                    }
                    hideLoading()
                    // When nothing succeeds, edit mode and the selection are kept so the user can
                    // try again. For example, with 3 ids selected and 2 returning true, the toast
                    // reports 2, the selection is cleared, edit mode ends and the list reloads.
                    if (successCount > 0) {
                        uni_showToast(ShowToastOptions(title = "成功取消关注 " + successCount.toString(10) + " 位作者", icon = "success"))
                        isEditing.value = false
                        selectedItems.value = UTSArray()
                        loadFollowList().await()
                    }
                })
            }
            // The returned promise is not awaited, so the modal callback returns at once while the
            // coroutine keeps running.
            handleBatchUnfollow()
        }
    }))
}

/**
 * Unfollows every author in the loaded list, round by round. The caller shows the loading
 * indicator before this runs.
 */
private suspend fun handleClearAll(followList: Ref<UTSArray<Any>>, unfollowAuthorAction: (Number) -> UTSPromise<Boolean>, loadFollowList: () -> UTSPromise<Unit>) {
    var successCount: Number = 0
    // Iterates the current followList (one page); it is replaced only by the reload after the loop.
    for(item in resolveUTSValueIterator(followList.value)){
        // Each entry must be a UTSJSONObject; the cast fails for anything else.
        val idValue = (item as UTSJSONObject)["id"]
        // Falls back to 0 when the entry has no numeric id
        val authorId: Number = if (idValue != null && UTSAndroid.`typeof`(idValue) == "number") idValue as Number else 0
        // Unfollows are sent one at a time. Entries without a numeric id are sent with id 0.
        val res = unfollowAuthorAction(authorId).await()
        if (res) {
            successCount++
        }
    }
    hideLoading()
    // A round with no successes neither reloads nor recurses, which ends the recursion. For
    // example, if the reloads return 20, then 5, then 0 entries, and every unfollow succeeds,
    // there are three rounds and three toasts.
    if (successCount > 0) {
        uni_showToast(ShowToastOptions(title = "成功取消关注 " + successCount.toString(10) + " 位作者", icon = "success"))
        loadFollowList().await()
        // The reload brings in the authors past that page; they are cleared the same way.
        if (followList.value.length > 0) handleClearAll(followList, unfollowAuthorAction, loadFollowList)
    }
}

/**
 * Replaces followList and total with the result of one getFollowedAuthors call, using the current
 * page and limit.
 */
private suspend fun loadFollowList(
    isLoggedIn: ComputedRef<Boolean>,
    loading: Ref<Boolean>,
    page: Ref<Number>,
    limit: Ref<Number>,
    followList: Ref<UTSArray<Any>>,
    total: Ref<Number>
) {
    console.log("loadFollowList called, isLoggedIn:", isLoggedIn.value)
    // When the user is logged out, loading is not touched and the previous list is kept.
    if (!isLoggedIn.value) {
        console.log("User not logged in, skipping load")
        return
    }
    // This flag makes the empty view read "加载中..." until the finally block clears it.
    loading.value = true
    try {
        console.log("Calling getFollowedAuthors with page:", page.value, "limit:", limit.value)
        // With the defaults (page 1, limit 20), only the first 20 authors are requested. Nothing
        // in this file changes page.
        val res = getFollowedAuthors(page.value, limit.value).await()
        console.log("getFollowedAuthors response:", res)
        
        if (res != null) {
            val list = res["list"]
            // A total that is present but not a Number makes this cast throw, and the catch below
            // handles it.
            val totalCount = res["total"] as Number?
            console.log("Parsed response - list:", list, "total:", totalCount)
            
            if (list != null) {
                // The list is assigned as a whole, not merged, so entries from an earlier load are
                // dropped.
                followList.value = list as UTSArray<Any>
                console.log("followList updated, length:", followList.value.length)
            } else {
                followList.value = UTSArray()
                console.log("list is null, set followList to empty array")
            }
            // A missing total becomes 0.
            total.value = if (totalCount != null) totalCount else 0
            console.log("total.value set to:", total.value)
        } else {
            console.log("Response is null, set followList to empty array")
            // On a null response only the list is cleared; total keeps its previous value.
            followList.value = UTSArray()
        }
    }
     catch (e: Throwable) {
        console.error("加载关注列表失败:", e)
        // On failure followList keeps its previous contents and only a toast is shown.
        uni_showToast(ShowToastOptions(title = if (e.message != null) e.message as String else "加载失败", icon = "none"))
    }

     finally {
        // This runs after both success and failure, so the loading state always ends.
        loading.value = false
        console.log("loadFollowList finished, loading:", loading.value)
    }
}

/**
 * The authors the logged-in user follows: unfollow one, or in edit mode select several and
 * unfollow them, or unfollow all; an author opens the author detail page.
 */
open class GenPagesFollowFollow : Page {
    /**
     * Passes the component instance and renderer straight to Page.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE", "UNCHECKED_CAST")
        var setup: (__props: GenPagesFollowFollow) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesFollowFollow
            val _cache = __ins.renderCache
            val themeStore = useThemeStore()
            // Calls the theme store's getCurrentTheme function. The render function reads the
            // result once per render as t.
            val theme = computed(fun(): UTSJSONObject {
                return (themeStore["getCurrentTheme"] as () -> UTSJSONObject)()
            }
            )
            // Login state comes from the user store as a computed ref, and every branch in the
            // template checks it.
            val isLoggedIn = useUserStore()["isLoggedIn"] as ComputedRef<Boolean>
            val loading = ref(false)
            val page = ref<Number>(1)
            val limit = ref<Number>(20)
            val followList = ref<UTSArray<Any>>(UTSArray())
            val total = ref<Number>(0)
            val isEditing = ref(false)
            val selectedItems = ref<UTSArray<Number>>(UTSArray())
            // Wraps the suspend functions as promises so the batch and clear-all code can await
            // them and the mount hook can start them without awaiting.
            val loadFollowListFn: () -> UTSPromise<Unit> = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    loadFollowList(isLoggedIn, loading, page, limit, followList, total)
                })
            }
            val unfollowAuthorActionFn: (Number) -> UTSPromise<Boolean> = fun(authorId: Number): UTSPromise<Boolean> {
                return wrapUTSPromise(suspend {
                    unfollowAuthorAction(authorId)
                })
            }
            // Linear scan of the selection using numberEquals, so numbers of different Kotlin
            // types with the same value match.
            val isSelected = fun(id: Number): Boolean {
                return selectedItems.value.some(fun(it: Number): Boolean {
                    return numberEquals(it, id)
                })
            }
            // The selection is always cleared, both when entering and when leaving edit mode.
            val toggleEdit = fun(){
                isEditing.value = !isEditing.value
                selectedItems.value = UTSArray()
            }
            // Assigns a new array instead of changing the old one. For example, with [3, 7],
            // toggling 7 gives [3] and toggling 9 gives [3, 7, 9].
            val toggleSelect = fun(id: Number){
                selectedItems.value = if (isSelected(id)) selectedItems.value.filter(fun(it: Number): Boolean {
                    return !numberEquals(it, id)
                }) else selectedItems.value.concat(_uA(id))
            }
            // Shows the loading indicator, then starts handleUnfollow without awaiting it, so the
            // tap handler returns immediately.
            val onUnfollow = fun(id: Number){
                uni_showLoading(ShowLoadingOptions(title = "取消关注中..."))
                wrapUTSPromise(suspend {
                    handleUnfollow(unfollowAuthorActionFn, id, loadFollowListFn)
                })
            }
            val onBatchUnfollow = fun(){
                batchUnfollow(selectedItems, unfollowAuthorActionFn, isEditing, loadFollowListFn)
            }
            // Unlike the batch path, clear-all starts at once with no confirmation dialog.
            val onClearAll = fun(){
                uni_showLoading(ShowLoadingOptions(title = "取消关注中..."))
                wrapUTSPromise(suspend {
                    handleClearAll(followList, unfollowAuthorActionFn, loadFollowListFn)
                })
            }
            // The same tap means different things by mode: in edit mode it selects or deselects
            // the row; otherwise it opens the author page, with the id and name added to the query
            // string.
            val onItem = fun(item: UTSJSONObject){
                val id = item["id"] as Number
                if (isEditing.value) {
                    toggleSelect(id)
                } else {
                    uni_navigateTo(NavigateToOptions(url = "/pages/author/detail?authorId=" + id.toString(10) + "&author=" + (item["name"] as String)))
                }
            }
            val goLogin = fun(){
                uni_navigateTo(NavigateToOptions(url = "/pages/login/login"))
            }
            val goBack = fun(){
                uni_navigateBack(null)
            }
            // The first load starts when the page mounts. Its promise is not awaited.
            onMounted(fun(){
                loadFollowListFn()
            }
            )
            // Render function. It reads theme.value once into t, and every style colour comes from
            // t.
            return fun(): Any? {
                val _component_icon_font = resolveEasyComponent("icon-font", GenComponentsIconFontIconFontClass)
                val t = theme.value
                return _cE("scroll-view", _uM("direction" to "vertical", "class" to "scroll-view", "style" to _nS(_uM("backgroundColor" to t["bgPage"]))), _uA(
                    _cE("view", _uM("class" to "header", "style" to _nS(_uM("backgroundColor" to t["bgCard"]))), _uA(
                        _cE("view", _uM("onClick" to goBack), _uA(
                            _cV(_component_icon_font, _uM("name" to "chevron-left", "size" to "24", "color" to t["textPrimary"]), null, 8, _uA("color"))
                        ), 8, _uA("onClick")),
                        _cE("text", _uM("class" to "header-title", "style" to _nS(_uM("color" to t["textPrimary"]))), "我的关注", 4),
                        if (isTrue(isLoggedIn.value) && followList.value.length > 0) {
                            // The edit toggle is shown only when the user is logged in and the
                            // list has entries. Its label switches between "完成" and "编辑".
                            _cE("text", _uM("key" to 0, "style" to _nS(_uM("color" to t["primary"])), "onClick" to toggleEdit), if (isEditing.value) "完成" else "编辑", 12, _uA("onClick"))
                        } else {
                            _cC("v-if", true)
                        }
                    ), 4),
                    if (!isTrue(isLoggedIn.value)) {
                        // The body has three exclusive branches keyed 0, 1 and 2: logged out,
                        // empty list, and list.
                        _cE("view", _uM("key" to 0, "class" to "empty"), _uA(
                            _cE("text", _uM("style" to _nS(_uM("color" to t["textSecondary"]))), "登录后查看关注的作者", 4),
                            _cE("button", _uM("class" to "btn", "style" to _nS(_uM("backgroundColor" to t["primary"])), "onClick" to goLogin), _uA(
                                _cE("text", _uM("class" to "btn-text"), "去登录")
                            ), 4)
                        ))
                    } else if (followList.value.length == 0) {
                        // An empty list shows either the loading text or the no-follows text,
                        // depending on loading.
                        _cE("view", _uM("key" to 1, "class" to "empty"), _uA(
                            _cE("text", _uM("style" to _nS(_uM("color" to t["textSecondary"]))), if (isTrue(loading.value)) "加载中..." else "还没有关注的作者", 4)
                        ))
                    } else {
                        // Rows plus the optional edit bar.
                        _cE("view", _uM("key" to 2), _uA(
                            _cE(Fragment, null, RenderHelpers.renderList(followList.value, fun(author, __key, __index, _cached): Any {
                                val item = author as UTSJSONObject
                                val id = item["id"] as Number
                                // Each row is keyed by the author id, and tapping it calls onItem
                                // with the whole entry.
                                return _cE("view", _uM("key" to id, "class" to "author-item", "style" to _nS(_uM("backgroundColor" to t["bgCard"])), "onClick" to fun(){
                                    onItem(item)
                                }), _uA(
                                    if (isEditing.value) {
                                        // In edit mode a checkbox glyph shows isSelected for this
                                        // id.
                                        _cE("text", _uM("key" to 0, "class" to "check", "style" to _nS(_uM("color" to t["primary"]))), if (isSelected(id)) "☑" else "☐", 4)
                                    } else {
                                        _cC("v-if", true)
                                    },
                                    _cE("image", _uM("class" to "avatar", "src" to getAvatarUrl(item["avatar"] as String?), "mode" to "aspectFill"), null, 8, _uA("src")),
                                    _cE("view", _uM("class" to "author-info"), _uA(
                                        _cE("text", _uM("class" to "author-name", "style" to _nS(_uM("color" to t["textPrimary"]))), _tD(item["name"]), 5),
                                        _cE("text", _uM("style" to _nS(_uM("color" to t["textSecondary"]))), _tD(item["comicCount"]) + " 部作品", 5)
                                    )),
                                    if (!isEditing.value) {
                                        // The "stop" modifier keeps this tap from also reaching
                                        // the row's onClick, which would otherwise open the detail
                                        // page.
                                        _cE("text", _uM("key" to 1, "class" to "unfollow", "style" to _nS(_uM("color" to t["textTertiary"])), "onClick" to withModifiers(fun(){
                                            onUnfollow(id)
                                        }, _uA("stop"))), "取消关注", 12, _uA("onClick"))
                                    } else {
                                        _cC("v-if", true)
                                    }
                                ), 12, _uA("onClick"))
                            }), 128),
                            if (isEditing.value) {
                                // The edit bar shows the current selection count next to the batch
                                // action and the clear-all action.
                                _cE("view", _uM("key" to 0, "class" to "edit-bar", "style" to _nS(_uM("backgroundColor" to t["bgCard"]))), _uA(
                                    _cE("text", _uM("style" to _nS(_uM("color" to t["primary"])), "onClick" to onBatchUnfollow), "取消关注选中 (" + _tD(selectedItems.value.length) + ")", 12, _uA("onClick")),
                                    _cE("text", _uM("style" to _nS(_uM("color" to t["textSecondary"])), "onClick" to onClearAll), "全部取消关注", 12, _uA("onClick"))
                                ), 4)
                            } else {
                                _cC("v-if", true)
                            }
                        ))
                    }
                ), 4)
            }
        }
        // The style map is built on first access, then reused.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(getStyles0()))
        }
        // The page declares no props, emits, injections or local components, so these stay empty.
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
        // The keys match the class names used in the render function. Sizes are in rpx.
        fun getStyles0(): Map<String, Map<String, Map<String, Any>>> {
            return _uM(
                "scroll-view" to _pS(_uM("width" to "100%", "height" to "100%", "display" to "flex", "flexDirection" to "column")),
                "header" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingTop" to "60rpx", "paddingRight" to "30rpx", "paddingBottom" to "20rpx", "paddingLeft" to "30rpx")),
                "header-title" to _pS(_uM("fontSize" to "36rpx", "fontWeight" to "bold")),
                "empty" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "paddingTop" to "200rpx")),
                "btn" to _pS(_uM("marginTop" to "40rpx", "paddingTop" to "20rpx", "paddingRight" to "60rpx", "paddingBottom" to "20rpx", "paddingLeft" to "60rpx", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx")),
                "btn-text" to _pS(_uM("color" to "#ffffff", "fontSize" to "28rpx")),
                "author-item" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "marginTop" to "20rpx", "marginRight" to "20rpx", "marginLeft" to "20rpx", "paddingTop" to "24rpx", "paddingRight" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "24rpx", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx")),
                "check" to _pS(_uM("fontSize" to "36rpx", "marginRight" to "20rpx")),
                "avatar" to _pS(_uM("width" to "96rpx", "height" to "96rpx", "borderTopLeftRadius" to "48rpx", "borderTopRightRadius" to "48rpx", "borderBottomRightRadius" to "48rpx", "borderBottomLeftRadius" to "48rpx", "marginRight" to "24rpx")),
                "author-info" to _pS(_uM("flex" to 1, "display" to "flex", "flexDirection" to "column")),
                "author-name" to _pS(_uM("fontSize" to "30rpx", "fontWeight" to "bold", "marginBottom" to "8rpx")),
                "unfollow" to _pS(_uM("fontSize" to "26rpx")),
                "edit-bar" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-around", "marginTop" to "30rpx", "paddingTop" to "24rpx", "paddingBottom" to "24rpx"))
            )
        }
    }
}
