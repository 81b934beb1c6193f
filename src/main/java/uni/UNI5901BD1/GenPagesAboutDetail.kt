/*
 * Shows a detail page: it reads an identifier and an optional title from the current page's route
 * options, fetches that page's content, rewrites its HTML tags into inline-styled markup coloured
 * by the active theme, and renders it in a rich-text view. `setup` creates the reactive state in
 * one closure (loading, error, content, title, status bar height). `onMounted` fills that state in
 * a fixed order: route options first, then the status bar height, then the fetch. The returned
 * render function reads the same state each time it runs and picks a loading view, an error view
 * with retry, an empty view or the content. Styles are a static map from class name to style
 * properties, normalised once.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.getSystemInfoSync as uni_getSystemInfoSync
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.getCurrentPages
import io.dcloud.uniapp.framework.getOptions
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveComponent
import io.dcloud.uniapp.vue.resolveEasyComponent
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
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.console
import io.dcloud.uts.compareTo
import io.dcloud.uts.decodeURIComponent
import io.dcloud.uts.minus
import io.dcloud.uts.plus
import io.dcloud.uts.replace
import io.dcloud.uts.setTimeout
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

open class GenPagesAboutDetail : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
    }
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesAboutDetail) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesAboutDetail
            val _cache = __ins.renderCache
            val theme = useThemeStore()
            // Re-evaluated whenever the theme store's reactive state changes; the store is read as
            // a JSON object whose `getCurrentTheme` entry is called as a function, so that entry
            // must exist and return a `UTSJSONObject` or the cast throws.
            val currentTheme = computed(fun(): UTSJSONObject {
                return ((theme as UTSJSONObject)["getCurrentTheme"] as () -> UTSJSONObject)()
            }
            )
            // Starts as true so the first render, before `onMounted` has fetched anything, shows
            // the loading view rather than the empty one.
            val loading = ref(true)
            val error = ref(false)
            val content = ref("")
            val pageTitle = ref("")
            val identifier = ref("")
            // Zero means no height has been read yet; the render function then falls back to 60rpx
            // for both the header padding and the content margin.
            val statusBarHeight = ref<Number>(0)
            // An empty string counts as no content, and the page-content card then shows the "not
            // found" text instead of rich text.
            val hasContent = computed(fun(): Boolean {
                return content.value != ""
            }
            )
            // The last entry of the page stack is this page. Only string options are taken:
            // `identifier` is copied as is, and `title` is URL-decoded first and kept only if
            // decoding gives a non-null result. Missing or non-string options leave the refs
            // unchanged.
            val readPageOptions = fun() {
                val pages = getCurrentPages()
                if (pages.length > 0) {
                    val current = pages[pages.length - 1]
                    if (null != getOptions(current)) {
                        val options = getOptions(current) as UTSJSONObject
                        val identifierOption = options["identifier"]
                        if (identifierOption != null && UTSAndroid.`typeof`(identifierOption) == "string") {
                            identifier.value = identifierOption as String
                        }
                        val titleOption = options["title"]
                        if (titleOption != null && UTSAndroid.`typeof`(titleOption) == "string") {
                            val decodedTitle = decodeURIComponent(titleOption as String)
                            if (decodedTitle != null) {
                                pageTitle.value = decodedTitle
                            }
                        }
                    }
                }
            }
            // Used both for the first load and as the retry handler. Every path ends with
            // `loading` false, and `error` true unless content or at least a non-null page record
            // was obtained.
            val loadPageContent = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // Without an identifier there is nothing to request, so the error view with
                    // its retry button is shown straight away.
                    if (identifier.value == null || identifier.value == "") {
                        error.value = true
                        loading.value = false
                        return@w
                    }
                    // Reset here so a retry switches from the error view back to the loading view.
                    loading.value = true
                    error.value = false
                    try {
                        val pageData = await(getPageContent(identifier.value))
                        // A null result from `getPageContent` is treated as a failure, the same as
                        // a thrown error.
                        if (pageData == null) {
                            error.value = true
                        } else {
                            val pageContent = pageData["content"]
                            if (pageContent != null && UTSAndroid.`typeof`(pageContent) == "string") {
                                val themeData = currentTheme.value
                                // Falls back to a fixed dark grey when the theme has no
                                // `textPrimary` entry.
                                val textColor = (themeData["textPrimary"] as String?) ?: "#333333"
                                // All tag patterns are matched literally and case-insensitively,
                                // so `<P>` is rewritten but `<p class="x">` is not. With textColor
                                // `#333333`, `<p>Hi<br/>there</p>\n` becomes a 28rpx wrapper div
                                // holding `<p style="color: #333333; margin-bottom: 16rpx;">Hi` +
                                // spacer div + `there</p>` + spacer div. Line breaks are replaced
                                // only after the tags are handled, and `\r` is simply dropped.
                                val fullContent = "<div style=\"font-size: 28rpx; line-height: 1.8;\">" + (pageContent as String).replace(UTSRegExp("<p>", "gi"), "<p style=\"color: " + textColor + "; margin-bottom: 16rpx;\">").replace(UTSRegExp("<\\/p>", "gi"), "</p>").replace(UTSRegExp("<br\\s*\\/?>", "gi"), "<div style=\"height: 16rpx;\"></div>").replace(UTSRegExp("<strong>", "gi"), "<span style=\"color: " + textColor + "; font-weight: bold;\">").replace(UTSRegExp("<\\/strong>", "gi"), "</span>").replace(UTSRegExp("<b>", "gi"), "<span style=\"color: " + textColor + "; font-weight: bold;\">").replace(UTSRegExp("<\\/b>", "gi"), "</span>").replace(UTSRegExp("<em>", "gi"), "<span style=\"color: " + textColor + "; font-style: italic;\">").replace(UTSRegExp("<\\/em>", "gi"), "</span>").replace(UTSRegExp("<i>", "gi"), "<span style=\"color: " + textColor + "; font-style: italic;\">").replace(UTSRegExp("<\\/i>", "gi"), "</span>").replace(UTSRegExp("\\n", "g"), "<div style=\"height: 16rpx;\"></div>").replace(UTSRegExp("\\r", "g"), "") + "</div>"
                                // The assignment runs on a later tick, after `finally` has already
                                // cleared `loading`, so for that short interval the card renders
                                // its empty view.
                                setTimeout(fun(){
                                    content.value = fullContent
                                }, 0)
                            } else {
                                error.value = true
                            }
                            // A title from the route options takes precedence; the fetched title
                            // is used only when none was given.
                            val pageDataTitle = pageData["title"]
                            if (pageDataTitle != null && UTSAndroid.`typeof`(pageDataTitle) == "string" && pageTitle.value == "") {
                                pageTitle.value = pageDataTitle as String
                            }
                        }
                    } catch (e: Throwable) {
                        console.error("加载页面内容失败:", e)
                        error.value = true
                    } finally {
                        loading.value = false
                    }
                })
            }
            val goBack = fun(){
                uni_navigateBack(null)
            }
            // The options must be read before `loadPageContent` runs, because that function reads
            // `identifier` and sets the error state at once when it is empty.
            onMounted(fun() {
                readPageOptions()
                // A JSON copy of the system info kept in storage is preferred; the synchronous
                // system-info query is used only when that entry is missing or empty.
                val systemInfoStr = uni_getStorageSync("systemInfo")
                if (systemInfoStr != null && systemInfoStr != "") {
                    val systemInfo = JSON.parse(systemInfoStr as String) as UTSJSONObject
                    statusBarHeight.value = systemInfo["statusBarHeight"] as Number
                } else {
                    val sysInfo = uni_getSystemInfoSync()
                    statusBarHeight.value = sysInfo.statusBarHeight as Number
                }
                // The returned promise is not awaited; state changes inside it update the view as
                // they happen.
                loadPageContent()
            }
            )
            // Re-runs on every change to the refs and computeds it reads. Branch priority is
            // loading, then error, then the content card.
            return fun(): Any? {
                val _component_icon_font = resolveEasyComponent("icon-font", GenComponentsIconFontIconFontClass)
                val _component_rich_text = resolveComponent("rich-text")
                // The header is fixed at the top with a z-index of 100. The content block gets a
                // top margin equal to the header's top padding, so with a 24px status bar both use
                // `24px`.
                return _cE("scroll-view", _uM("direction" to "vertical", "class" to "scroll-view", "style" to _nS(_uM("backgroundColor" to currentTheme.value["bgPage"]))), _uA(
                    _cE("view", _uM("class" to "header", "style" to _nS(_uM("backgroundColor" to currentTheme.value["bgCard"], "paddingTop" to if (statusBarHeight.value > 0) statusBarHeight.value + "px" else "60rpx"))), _uA(
                        _cE("view", _uM("class" to "header-left", "onClick" to goBack), _uA(
                            _cV(_component_icon_font, _uM("name" to "chevron-left", "size" to "24", "color" to currentTheme.value["textPrimary"]), null, 8, _uA(
                                "color"
                            ))
                        )),
                        _cE("text", _uM("class" to "header-title", "style" to _nS(_uM("color" to currentTheme.value["textPrimary"]))), _tD(pageTitle.value), 5),
                        _cE("view", _uM("class" to "header-right"))
                    ), 4),
                    _cE("view", _uM("class" to "content", "style" to _nS(_uM("marginTop" to if (statusBarHeight.value > 0) statusBarHeight.value + "px" else "60rpx"))), _uA(
                        if (isTrue(loading.value)) {
                            // The distinct keys 0, 1 and 2 let the renderer treat the three
                            // branches as separate nodes rather than patching one into another.
                            _cE("view", _uM("key" to 0, "class" to "loading"), _uA(
                                _cE("text", _uM("style" to _nS(_uM("color" to currentTheme.value["textSecondary"]))), "加载中...", 4)
                            ))
                        } else {
                            if (isTrue(error.value)) {
                                _cE("view", _uM("key" to 1, "class" to "error"), _uA(
                                    _cE("text", _uM("style" to _nS(_uM("color" to currentTheme.value["textSecondary"]))), "加载失败", 4),
                                    _cE("button", _uM("class" to "retry-btn", "style" to _nS(_uM("backgroundColor" to currentTheme.value["primary"])), "onClick" to loadPageContent), _uA(
                                        _cE("text", _uM("class" to "btn-text"), "重试")
                                    ), 4)
                                ))
                            } else {
                                _cE("view", _uM("key" to 2, "class" to "page-content", "style" to _nS(_uM("backgroundColor" to currentTheme.value["bgCard"]))), _uA(
                                    if (isTrue(hasContent.value)) {
                                        _cE("view", _uM("key" to 0), _uA(
                                            _cV(_component_rich_text, _uM("class" to "rich-text-content", "nodes" to content.value, "style" to _nS(_uM("color" to currentTheme.value["textPrimary"]))), null, 8, _uA(
                                                "nodes",
                                                "style"
                                            ))
                                        ))
                                    } else {
                                        _cE("view", _uM("key" to 1, "class" to "empty"), _uA(
                                            _cE("text", _uM("style" to _nS(_uM("color" to currentTheme.value["textTertiary"]))), "内容不存在", 4)
                                        ))
                                    }
                                ), 4)
                            }
                        }
                    ), 4)
                ), 4)
            }
        }
        /**
         * Computed lazily on first access, so the style map below is built and normalised only
         * once per process.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        /**
         * Builds a new map on each read; only the lazy `styles` above reads it.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // `header` uses fixed positioning, so the page layout does not reserve space for
                // it; the scroll view's top padding and the content margin provide that space
                // instead.
                return _uM("scroll-view" to _pS(_uM("width" to "100%", "height" to "100%", "display" to "flex", "flexDirection" to "column", "paddingTop" to "100rpx")), "header" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingTop" to "40rpx", "paddingRight" to "30rpx", "paddingBottom" to "20rpx", "paddingLeft" to "30rpx", "borderTopLeftRadius" to 0, "borderTopRightRadius" to 0, "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "zIndex" to 100)), "header-left" to _pS(_uM("height" to "48rpx", "display" to "flex", "alignItems" to "center")), "back-text" to _pS(_uM("fontSize" to "28rpx")), "header-title" to _pS(_uM("fontSize" to "36rpx", "fontWeight" to "bold")), "header-right" to _pS(_uM("width" to "100rpx")), "content" to _pS(_uM("paddingTop" to 0, "paddingRight" to "30rpx", "paddingBottom" to "30rpx", "paddingLeft" to "30rpx")), "loading" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "200rpx", "paddingRight" to 0, "paddingBottom" to "200rpx", "paddingLeft" to 0)), "error" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "200rpx", "paddingRight" to 0, "paddingBottom" to "200rpx", "paddingLeft" to 0)), "retry-btn" to _pS(_uM("marginTop" to "40rpx", "paddingTop" to "20rpx", "paddingRight" to "40rpx", "paddingBottom" to "20rpx", "paddingLeft" to "40rpx", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx")), "btn-text" to _pS(_uM("color" to "#ffffff", "fontSize" to "28rpx")), "page-content" to _pS(_uM("borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "paddingTop" to "40rpx", "paddingRight" to "40rpx", "paddingBottom" to "40rpx", "paddingLeft" to "40rpx")), "rich-text-content" to _pS(_uM("fontSize" to "26rpx", "lineHeight" to 2)), "empty" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "200rpx", "paddingRight" to 0, "paddingBottom" to "200rpx", "paddingLeft" to 0)))
            }
        /**
         * The page declares no props, emits, injects or locally registered components; `icon-font`
         * and `rich-text` are resolved inside the render function instead.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
