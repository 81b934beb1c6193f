/*
 * Builds an app's "about" page. Setup reads the theme and app stores, derives the app name,
 * version and logo, each with a fixed fallback, and on mount takes the status bar height and
 * starts loading the "about" page content. That content is HTML that gets inline theme colors
 * before it is stored in aboutContent. The render function chooses between loading,
 * error-with-retry and content views from the loading and error refs, and colors every element
 * from the current theme. Two links open a detail page, and the class styles are built lazily from
 * getStyles0.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.getSystemInfoSync as uni_getSystemInfoSync
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveComponent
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
import io.dcloud.uts.Date
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.encodeURIComponent
import io.dcloud.uts.plus
import io.dcloud.uts.replace
import io.dcloud.uts.setTimeout
import io.dcloud.uts.wrapUTSPromise

/**
 * Page class whose behavior all lives in the companion: setup supplies state and the render
 * function, and the other companion members supply styles and empty component options.
 */
open class GenPagesAboutAbout : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        @Suppress("UNCHECKED_CAST")
        var setup = fun(__props: GenPagesAboutAbout): Any {
            val __ins = getCurrentInstance()!!
            val __ctx = __ins.proxy as GenPagesAboutAbout
            val __renderCache = __ins.renderCache
            val themeStore = useThemeStore()
            val appStore = useAppStore()
            // Calls the function stored under getCurrentTheme in the theme store; the cast assumes
            // the store holds a no-argument function returning a UTSJSONObject there.
            val currentTheme = computed(fun(): UTSJSONObject {
                return ((themeStore as UTSJSONObject).get("getCurrentTheme") as () -> UTSJSONObject)();
            }
            )
            // Returns the store's appName only when the ref exists and its value is a non-empty
            // string; a missing ref, null or "" all give the fixed fallback name.
            val appName = computed(fun(): String {
                val appNameRef = (appStore as UTSJSONObject).get("appName")
                if (appNameRef != null) {
                    val value = (appNameRef as ComputedRef<String?>).value
                    if (value != null && UTSAndroid.`typeof`(value) == "string" && value != "") {
                        return value
                    }
                }
                return "飞鸟漫画"
            }
            )
            // Same rule as appName: a stored "" or null gives "1.0.0", and a stored "2.3.1" is
            // returned unchanged.
            val appVersion = computed(fun(): String {
                val appVersionRef = (appStore as UTSJSONObject).get("appVersion")
                if (appVersionRef != null) {
                    val value = (appVersionRef as ComputedRef<String?>).value
                    if (value != null && UTSAndroid.`typeof`(value) == "string" && value != "") {
                        return value
                    }
                }
                return "1.0.0"
            }
            )
            // Same rule again; the fallback is a path under /static, used as the image src in the
            // logo block.
            val appLogo = computed(fun(): String {
                val appLogoRef = (appStore as UTSJSONObject).get("appLogo")
                if (appLogoRef != null) {
                    val value = (appLogoRef as ComputedRef<String?>).value
                    if (value != null && UTSAndroid.`typeof`(value) == "string" && value != "") {
                        return value
                    }
                }
                return "/static/logo.png"
            }
            )
            // loading starts true, so the first render shows the loading text before onMounted
            // begins the fetch; error and aboutContent start cleared.
            val loading = ref(true)
            val error = ref(false)
            val aboutContent = ref("")
            val year = ref<Number>(2024)
            // 0 means "unknown": the render then falls back to 60rpx of header padding and content
            // margin.
            val statusBarHeight = ref<Number>(0)
            // Resets both flags and awaits getPageContent("about"). Null data, content that is not
            // a string, or a thrown error all set error to true. The finally block clears loading
            // on every path, so the view always leaves the loading state. This function is also
            // the retry button's handler.
            val loadAboutContent = fun(): UTSPromise<Unit> {
                return wrapUTSPromise({
                    loading.value = true
                    error.value = false
                    try {
                        val data = await(getPageContent("about"))
                        if (data != null) {
                            var content = data.get("content")
                            if (content != null && UTSAndroid.`typeof`(content) == "string") {
                                // 富文本内容，需要处理样式，确保在白天/夜间模式下都能正常显示
                                val textColor = currentTheme.value.get("textPrimary") as String? ?: "#333333";
                                // Only bare tags are matched, so "<p>" is rewritten but "<p
                                // class=x>" is not. The newline pass runs before \r is stripped,
                                // so "A\r\nB" first becomes "A\r" + spacer + "B", then "A" +
                                // spacer + "B". The whole result is wrapped in one div that
                                // carries the font size and line height.
                                val processedContent = "<div style=\"font-size: 28rpx; line-height: 1.8;\">" + (content as String).replace(UTSRegExp("<p>", "gi"), "<p style=\"color: ${textColor}; margin-bottom: 16rpx;\">").replace(UTSRegExp("<\\/p>", "gi"), "</p>").replace(UTSRegExp("<br\\s*\\/?>", "gi"), "<div style=\"height: 16rpx;\"></div>") // 将<br>转换为空行div
                                .replace(UTSRegExp("<strong>", "gi"), "<span style=\"color: ${textColor}; font-weight: bold;\">").replace(UTSRegExp("<\\/strong>", "gi"), "</span>").replace(UTSRegExp("<b>", "gi"), "<span style=\"color: ${textColor}; font-weight: bold;\">").replace(UTSRegExp("<\\/b>", "gi"), "</span>").replace(UTSRegExp("<em>", "gi"), "<span style=\"color: ${textColor}; font-style: italic;\">").replace(UTSRegExp("<\\/em>", "gi"), "</span>").replace(UTSRegExp("<i>", "gi"), "<span style=\"color: ${textColor}; font-style: italic;\">").replace(UTSRegExp("<\\/i>", "gi"), "</span>").replace(UTSRegExp("\\n", "g"), "<div style=\"height: 16rpx;\"></div>") // 将换行符转换为空行div
                                .replace(UTSRegExp("\\r", "g"), "") + "</div>";
                                // The assignment is deferred to a later tick, while the finally
                                // block has already cleared loading. The content view therefore
                                // renders once with aboutContent still empty, which omits the
                                // rich-text section until this callback runs.
                                setTimeout(fun(){
                                    aboutContent.value = processedContent
                                }
                                , 0);
                            } else {
                                // Content that is present but not a string is treated like a
                                // failed load.
                                error.value = true
                            }
                        } else {
                            // No data at all also shows the error view with its retry button.
                            error.value = true
                        }
                    }
                     catch (e: Throwable) {
                        // The failure is logged, and the error flag makes the page show the retry
                        // view.
                        console.error("加载关于内容失败:", e)
                        error.value = true
                    } finally{
                        loading.value = false
                    }
                }
                )
            }
            // Only the title is URL-encoded, so an identifier must already be URL-safe; both
            // callers pass plain ASCII words.
            val navigateToDetail = fun(identifier: String, title: String){
                uni_navigateTo(NavigateToOptions(
                    url = "/pages/about/detail?identifier=${identifier}&title=${encodeURIComponent(title)}"
                ));
            }
            // 返回上一页
            val goBack = fun(){
                // Passing null uses the default back navigation options.
                uni_navigateBack(null);
            }
            // The status bar height is set first, so the header gets its padding as soon as the
            // page mounts. loadAboutContent is not awaited, so the year is set while the fetch is
            // still running.
            onMounted(fun(){
                // 先从本地存储读取
                val localSystemInfo = uni_getStorageSync("systemInfo")
                // Assumes the stored value is a JSON string with a numeric statusBarHeight; the
                // casts fail if either part is different.
                if (localSystemInfo != null && localSystemInfo != "") {
                    val systemInfo = JSON.parse(localSystemInfo as String) as UTSJSONObject
                    statusBarHeight.value = systemInfo.get("statusBarHeight") as Number
                } else {
                    // 本地没有时同步获取系统信息
                    val systemInfo = uni_getSystemInfoSync()
                    // Used only when the storage lookup returned null or "".
                    statusBarHeight.value = systemInfo.statusBarHeight as Number
                }
                loadAboutContent()
                year.value = Date().getFullYear()
            }
            )
            // Render closure; it rereads the refs and computed values on each call, so theme or
            // state changes redraw the page.
            return fun(): Any? {
                val iconFont = resolveEasyComponent("icon-font", GenComponentsIconFontIconFontClass)
                val richText = resolveComponent("rich-text")
                // The header is fixed, and the content gets a top margin equal to the header's top
                // padding, so it starts below the status bar. For example, a height of 24 gives
                // "24px" for both, and 0 gives "60rpx".
                return _cE("scroll-view", _uM("direction" to "vertical", "class" to "scroll-view", "style" to _nS(_uM("backgroundColor" to currentTheme.value["bgPage"]))), _uA(_cE("view", _uM("class" to "header", "style" to _nS(_uM("backgroundColor" to currentTheme.value["bgCard"], "paddingTop" to if (statusBarHeight.value > 0) {
                        (statusBarHeight.value + "px")
                    } else {
                        "60rpx"
                    }))), _uA(_cE("view", _uM("class" to "header-left", "onClick" to goBack), _uA(_cV(iconFont, _uM("name" to "chevron-left", "size" to "24", "color" to currentTheme.value["textPrimary"]), null, 8, _uA("color")))), _cE("text", _uM("class" to "header-title", "style" to _nS(_uM("color" to currentTheme.value["textPrimary"]))), "关于我们", 4), _cE("view", _uM("class" to "header-right"))), 4), _cE("view", _uM("class" to "content", "style" to _nS(_uM("marginTop" to if (statusBarHeight.value > 0) {
                        (statusBarHeight.value + "px")
                    } else {
                        "60rpx"
                    }))), _uA(if (isTrue(loading.value)) {
                        // Keys 0, 1 and 2 tell the three branches apart, so switching state
                        // replaces the subtree instead of patching it.
                        _cE("view", _uM("key" to 0, "class" to "loading"), _uA(_cE("text", _uM("style" to _nS(_uM("color" to currentTheme.value["textSecondary"]))), "加载中...", 4)))
                    } else if (isTrue(error.value)) {
                        // The retry button calls loadAboutContent directly, which puts the page
                        // back into the loading state.
                        _cE("view", _uM("key" to 1, "class" to "error"), _uA(_cE("text", _uM("style" to _nS(_uM("color" to currentTheme.value["textSecondary"]))), "加载失败", 4), _cE("button", _uM("class" to "retry-btn", "style" to _nS(_uM("backgroundColor" to currentTheme.value["primary"])), "onClick" to loadAboutContent), _uA(_cE("text", _uM("class" to "btn-text"), "重试")), 4)))
                    } else {
                        // Shows the logo, name and version; _tD turns the computed values into
                        // display text, with the version after a fixed prefix.
                        _cE("view", _uM("key" to 2, "class" to "about-content"), _uA(_cE("view", _uM("class" to "logo-section"), _uA(_cE("view", _uM("class" to "logo", "style" to _nS(_uM("backgroundColor" to currentTheme.value["bgCard"]))), _uA(_cE("image", _uM("class" to "logo-image", "src" to appLogo.value, "mode" to "aspectFit"), null, 8, _uA("src"))), 4), _cE("text", _uM("class" to "app-name", "style" to _nS(_uM("color" to currentTheme.value["textPrimary"]))), _tD(appName.value), 5), _cE("text", _uM("class" to "app-version", "style" to _nS(_uM("color" to currentTheme.value["textTertiary"]))), "版本 " + _tD(appVersion.value), 5))), if (aboutContent.value !== "") {
                            // The rich-text node only appears once the deferred assignment has set
                            // non-empty processed HTML.
                            _cE("view", _uM("key" to 0, "class" to "content-section", "style" to _nS(_uM("backgroundColor" to currentTheme.value["bgCard"]))), _uA(_cV(richText, _uM("class" to "rich-text-content", "nodes" to aboutContent.value, "style" to _nS(_uM("color" to currentTheme.value["textPrimary"]))), null, 8, _uA("nodes", "style"))), 4)
                        } else {
                            // Comment placeholder that keeps the position of the following
                            // children stable when the section is absent.
                            _cC("v-if", true)
                        }, _cE("view", _uM("class" to "links-section", "style" to _nS(_uM("backgroundColor" to currentTheme.value["bgCard"]))), _uA(_cE("view", _uM("class" to "link-item", "style" to _nS(_uM("borderBottomColor" to currentTheme.value["border"])), "onClick" to fun(){
                            navigateToDetail("privacy", "隐私政策");
                        }
                        ), _uA(_cE("text", _uM("style" to _nS(_uM("color" to currentTheme.value["textPrimary"]))), "隐私政策", 4), _cV(iconFont, _uM("name" to "chevron-right", "size" to "20", "color" to currentTheme.value["textTertiary"]), null, 8, _uA("color"))), 12, _uA("onClick")), _cE("view", _uM("class" to "link-item link-item-last", "onClick" to fun(){
                            // Opens the detail page with identifier "agreement". The extra
                            // link-item-last class removes the bottom divider from this final row.
                            navigateToDetail("agreement", "用户协议");
                        }
                        ), _uA(_cE("text", _uM("style" to _nS(_uM("color" to currentTheme.value["textPrimary"]))), "用户协议", 4), _cV(iconFont, _uM("name" to "chevron-right", "size" to "20", "color" to currentTheme.value["textTertiary"]), null, 8, _uA("color"))), 8, _uA("onClick"))), 4), _cE("view", _uM("class" to "copyright"), _uA(_cE("text", _uM("class" to "copyright-text", "style" to _nS(_uM("color" to currentTheme.value["textTertiary"]))), "© " + _tD(year.value) + " " + _tD(appName.value) + " 版权所有", 5)))))
                    }), 4)), 4)
            }
        }
        // Built on first access by normalizing the single style map from getStyles0.
        val styles: Map<String, Map<String, Map<String, Any?>>> by lazy {
            _nCS(_uA(
                getStyles0()
            ))
        }
        // The page declares no props, emits, injections or local components; the icon and
        // rich-text components are resolved inside the render function instead.
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props: Map<String, Map<String, Any?>> = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
        // Maps class names to style blocks. The header is fixed at the top with zIndex 100, and
        // the scroll-view adds 100rpx of top padding. link-item-last overrides link-item's 1rpx
        // solid divider with none, so only rows before the last show a border.
        fun getStyles0(): Map<String, Map<String, Map<String, Any?>>> {
            return _uM("scroll-view" to _pS(_uM("width" to "100%", "height" to "100%", "display" to "flex", "flexDirection" to "column", "paddingTop" to "100rpx")), "header" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingTop" to "40rpx", "paddingRight" to "30rpx", "paddingBottom" to "20rpx", "paddingLeft" to "30rpx", "borderTopLeftRadius" to 0, "borderTopRightRadius" to 0, "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "zIndex" to 100)), "header-left" to _pS(_uM("height" to "48rpx", "display" to "flex", "alignItems" to "center")), "back-text" to _pS(_uM("fontSize" to "28rpx")), "header-title" to _pS(_uM("fontSize" to "36rpx", "fontWeight" to "bold")), "header-right" to _pS(_uM("width" to "100rpx")), "content" to _pS(_uM("paddingTop" to "30rpx", "paddingRight" to "30rpx", "paddingBottom" to "30rpx", "paddingLeft" to "30rpx")), "loading" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "200rpx", "paddingRight" to 0, "paddingBottom" to "200rpx", "paddingLeft" to 0)), "error" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "200rpx", "paddingRight" to 0, "paddingBottom" to "200rpx", "paddingLeft" to 0)), "retry-btn" to _pS(_uM("marginTop" to "40rpx", "paddingTop" to "20rpx", "paddingRight" to "40rpx", "paddingBottom" to "20rpx", "paddingLeft" to "40rpx", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx")), "btn-text" to _pS(_uM("color" to "#ffffff", "fontSize" to "28rpx")), "logo-section" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "marginBottom" to "60rpx")), "logo" to _pS(_uM("width" to "160rpx", "height" to "160rpx", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx", "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "marginBottom" to "30rpx")), "logo-image" to _pS(_uM("width" to "128rpx", "height" to "128rpx", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx")), "app-name" to _pS(_uM("fontSize" to "48rpx", "fontWeight" to "bold", "marginBottom" to "10rpx")), "app-version" to _pS(_uM("fontSize" to "24rpx")), "content-section" to _pS(_uM("marginBottom" to "60rpx", "paddingTop" to "30rpx", "paddingRight" to "30rpx", "paddingBottom" to "30rpx", "paddingLeft" to "30rpx", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx")), "rich-text-content" to _pS(_uM("fontSize" to "26rpx", "lineHeight" to 2)), "links-section" to _pS(_uM("borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "marginBottom" to "60rpx")), "link-item" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingTop" to "30rpx", "paddingRight" to "30rpx", "paddingBottom" to "30rpx", "paddingLeft" to "30rpx", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#eeeeee")), "link-item-last" to _pS(_uM("borderBottomWidth" to "medium", "borderBottomStyle" to "none", "borderBottomColor" to "#000000")), "copyright" to _pS(_uM("textAlign" to "center", "fontSize" to "24rpx", "paddingTop" to "30rpx", "paddingRight" to 0, "paddingBottom" to "30rpx", "paddingLeft" to 0)), "copyright-text" to _pS(_uM("textAlign" to "center")))
        }
    }
}
