/*
 * Lists authors from getAuthorList into a scroll view, one page of twenty per request, and asks
 * for the next page whenever the view is scrolled to its bottom. The keyword typed in the search
 * bar is sent with every request, and confirming or tapping 搜索 starts again from page 1.
 * loadAuthors is the only path to the server and keeps page, total, hasMore and loading in step.
 * search and loadMore only decide when loadAuthors may run. Tapping an author navigates to the
 * author detail page with the author's id and name in the query.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.runtime.UniInputEvent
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
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Map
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
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise

/**
 * All authors, a page at a time (more on reaching the end), searchable by keyword; an author opens
 * the author detail page.
 */
open class GenPagesAuthorList : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE", "UNCHECKED_CAST")
        var setup: (__props: GenPagesAuthorList) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesAuthorList
            val _cache = __ins.renderCache
            val themeStore = useThemeStore()
            val theme = computed(fun(): UTSJSONObject {
                return (themeStore["getCurrentTheme"] as () -> UTSJSONObject)()
            }
            )
            val keyword = ref("")
            // This is the next page to ask for, not the page already shown. It starts at 1 and
            // moves forward only after a successful load.
            val page = ref<Number>(1)
            // Page size sent with every request.
            val limit = ref<Number>(20)
            val authorList = ref<UTSArray<Any>>(UTSArray())
            // The server's count of all authors matching the keyword, refreshed from each reply.
            val total = ref<Number>(0)
            // Becomes false once the list has reached total. It starts true so that the first
            // scroll to the bottom may load.
            val hasMore = ref(true)
            // True while a request is in flight. It blocks loadMore and makes the footer show the
            // loading text.
            val loading = ref(false)
            // Page 1 replaces the list and later pages append; paging ends when the list holds
            // total authors.
            val loadAuthors = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    loading.value = true
                    try {
                        // Worked example with limit 20 and total 45: the first reply holds 20
                        // authors, page becomes 2 and hasMore stays true. The second reply brings
                        // the list to 40. The third brings it to 45, page becomes 4 and hasMore
                        // turns false.
                        val data = await(getAuthorList(page.value, limit.value, keyword.value)) as UTSJSONObject
                        val list = data["list"] as UTSArray<Any>
                        authorList.value = if (numberEquals(page.value, 1)) list else authorList.value.concat(list)
                        total.value = data["total"] as Number
                        // This runs only after a reply has been parsed, so a failed request leaves
                        // page unchanged and the next scroll asks for the same page again.
                        page.value++
                        hasMore.value = authorList.value.length < total.value
                    } catch (e: Throwable) {
                        // Errors are only logged; the list, total and hasMore keep their previous
                        // values.
                        console.error("加载作者列表失败:", e)
                    } finally {
                        // Placed in finally so a failure can never leave loading stuck at true,
                        // which would stop loadMore from ever running again.
                        loading.value = false
                    }
                })
            }
            // Resets paging before loading so the reply replaces the list instead of being
            // appended. The previous results stay on screen until that reply arrives.
            val search = fun(){
                page.value = 1
                hasMore.value = true
                loadAuthors()
            }
            // Called when the scroll view reaches its bottom. It does nothing once everything is
            // loaded or while a load is running, so repeated scroll events do not request the same
            // page twice.
            val loadMore = fun(){
                if (hasMore.value && !loading.value) {
                    loadAuthors()
                }
            }
            val openAuthor = fun(item: UTSJSONObject){
                // The id is written in base 10, and the name is appended to the query exactly as
                // it came from the server.
                uni_navigateTo(NavigateToOptions(url = "/pages/author/detail?authorId=" + (item["id"] as Number).toString(10) + "&author=" + (item["name"] as String)))
            }
            val goBack = fun(){
                // Returns to the page that opened this one.
                uni_navigateBack(null)
            }
            // Only the first page loads on mount; every later page comes from scrolling.
            onMounted(fun(){
                loadAuthors()
            }
            )
            return fun(): Any? {
                val _component_icon_font = resolveEasyComponent("icon-font", GenComponentsIconFontIconFontClass)
                // Read once per render so every element below uses the same theme object.
                val t = theme.value
                return _cE("scroll-view", _uM("direction" to "vertical", "class" to "scroll-view", "style" to _nS(_uM("backgroundColor" to t["bgPage"])), "onScrolltolower" to loadMore), _uA(
                    _cE("view", _uM("class" to "header", "style" to _nS(_uM("backgroundColor" to t["bgCard"]))), _uA(
                        _cE("view", _uM("onClick" to goBack), _uA(
                            _cV(_component_icon_font, _uM("name" to "chevron-left", "size" to "24", "color" to t["textPrimary"]), null, 8, _uA("color"))
                        ), 8, _uA("onClick")),
                        _cE("text", _uM("class" to "header-title", "style" to _nS(_uM("color" to t["textPrimary"]))), "作者列表", 4)
                    ), 4),
                    _cE("view", _uM("class" to "search-bar", "style" to _nS(_uM("backgroundColor" to t["bgCard"]))), _uA(
                        _cE("input", _uM("modelValue" to keyword.value, "onInput" to fun(event: UniInputEvent){
                            // Keeps keyword in step with every keystroke; nothing is fetched until
                            // search runs.
                            keyword.value = event.detail.value
                        }, "onConfirm" to search, "placeholder" to "搜索作者", "class" to "search-input", "style" to _nS(_uM("color" to t["textPrimary"]))), null, 44, _uA("modelValue", "onInput")),
                        _cE("view", _uM("onClick" to search), _uA(
                            _cE("text", _uM("style" to _nS(_uM("color" to t["primary"]))), "搜索", 4)
                        ), 8, _uA("onClick"))
                    ), 4),
                    _cE(Fragment, null, RenderHelpers.renderList(authorList.value, fun(author, __key, __index, _cached): Any {
                        // Each entry is a JSON object whose id keys the row. When the avatar field
                        // is absent, null is passed to getAvatarUrl.
                        val item = author as UTSJSONObject
                        return _cE("view", _uM("key" to item["id"], "class" to "author-item", "style" to _nS(_uM("backgroundColor" to t["bgCard"])), "onClick" to fun(){
                            openAuthor(item)
                        }), _uA(
                            _cE("image", _uM("class" to "avatar", "src" to getAvatarUrl(item["avatar"] as String?), "mode" to "aspectFill"), null, 8, _uA("src")),
                            _cE("view", _uM("class" to "author-info"), _uA(
                                _cE("text", _uM("class" to "author-name", "style" to _nS(_uM("color" to t["textPrimary"]))), _tD(item["name"]), 5),
                                _cE("text", _uM("style" to _nS(_uM("color" to t["textSecondary"]))), _tD(item["comicCount"]) + " 部作品", 5)
                            ))
                        ), 12, _uA("onClick"))
                    }), 128),
                    if (isTrue(loading.value)) {
                        // Footer priority: the loading text wins, then the empty message when no
                        // authors came back, then the end message once hasMore is false. While
                        // more pages remain and nothing is loading, no footer is shown.
                        _cE("text", _uM("key" to 0, "class" to "footer", "style" to _nS(_uM("color" to t["textTertiary"]))), "加载中...", 4)
                    } else if (authorList.value.length == 0) {
                        _cE("text", _uM("key" to 1, "class" to "footer", "style" to _nS(_uM("color" to t["textTertiary"]))), "暂无作者", 4)
                    } else if (!hasMore.value) {
                        _cE("text", _uM("key" to 2, "class" to "footer", "style" to _nS(_uM("color" to t["textTertiary"]))), "没有更多了", 4)
                    } else {
                        _cC("v-if", true)
                    }
                ), 44, _uA("onScrolltolower"))
            }
        }
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            // Built once, on first use, from getStyles0.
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
                "scroll-view" to _pS(_uM("width" to "100%", "height" to "100%", "display" to "flex", "flexDirection" to "column")),
                "header" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "paddingTop" to "60rpx", "paddingRight" to "30rpx", "paddingBottom" to "20rpx", "paddingLeft" to "30rpx")),
                "header-title" to _pS(_uM("fontSize" to "36rpx", "fontWeight" to "bold", "marginLeft" to "20rpx")),
                "search-bar" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "paddingTop" to "16rpx", "paddingRight" to "30rpx", "paddingBottom" to "16rpx", "paddingLeft" to "30rpx")),
                "search-input" to _pS(_uM("flex" to 1, "fontSize" to "28rpx")),
                "author-item" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "marginTop" to "20rpx", "marginRight" to "20rpx", "marginLeft" to "20rpx", "paddingTop" to "24rpx", "paddingRight" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "24rpx", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx")),
                "avatar" to _pS(_uM("width" to "96rpx", "height" to "96rpx", "borderTopLeftRadius" to "48rpx", "borderTopRightRadius" to "48rpx", "borderBottomRightRadius" to "48rpx", "borderBottomLeftRadius" to "48rpx", "marginRight" to "24rpx")),
                "author-info" to _pS(_uM("flex" to 1, "display" to "flex", "flexDirection" to "column")),
                "author-name" to _pS(_uM("fontSize" to "30rpx", "fontWeight" to "bold", "marginBottom" to "8rpx")),
                "footer" to _pS(_uM("textAlign" to "center", "fontSize" to "26rpx", "paddingTop" to "30rpx", "paddingBottom" to "30rpx"))
            )
        }
    }
}
