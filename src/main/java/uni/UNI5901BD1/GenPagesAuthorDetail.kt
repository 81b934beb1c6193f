/*
 * Renders an author's profile page with their comic list. When the page mounts, setup reads the
 * author id and name from the current page's query options and works out the status bar height,
 * then starts the author load. The author loader, the comic loader, the follow toggle and the
 * exposed pull-down refresh handler are given the reactive refs themselves, so they all share one
 * set of detail, follow and paging state. The render function reads those refs and the computed
 * theme to draw a fixed header, a loading view, either the author card or a failure view, and a
 * comic grid with a load-more footer. Styles are built once, lazily, from a static table.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.extapi.*
import io.dcloud.uniapp.framework.*
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import uts.sdk.modules.DCloudUniShareWithSystem.IShareWithSystemFail
import uts.sdk.modules.DCloudUniShareWithSystem.ShareWithSystemOptions
import uts.sdk.modules.DCloudUniShareWithSystem.ShareWithSystemSuccess

/**
 * Page component whose state and behaviour live in the companion setup function; the class itself
 * only adds the exposed pull-down refresh handler as a property.
 */
open class GenPagesAuthorDetail : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        // Runs once per page instance. The refs and closures defined here are captured by both the
        // event handlers and the returned render function, so they keep their values across
        // re-renders.
        var setup: (GenPagesAuthorDetail, SetupContext) -> Any? = fun(__props: GenPagesAuthorDetail, ctx0: SetupContext): Any? {
            val ctx = ctx0.expose
            val __instance = getCurrentInstance()!!
            val _ctx = __instance.proxy as GenPagesAuthorDetail
            val _cache = __instance.renderCache
            val userStore = useUserStore()
            val themeStore = useThemeStore()
            // Reads the store's isLoggedIn computed on every call instead of keeping a copy, so a
            // follow toggle sees the login state as it is at tap time.
            val isLoggedIn = fun(): Boolean {
                return (userStore.get("isLoggedIn") as ComputedRef<Boolean>).value
            }
            // 计算属性
            val theme = computed<ThemeType>(fun(): ThemeType {
                // Resolution order is the store's currentTheme object first, then the result of
                // its getCurrentTheme function if currentTheme is null. Any field missing from the
                // chosen object falls back to its own default colour; e.g. a theme holding only
                // primary keeps that primary and gets '#F8F9FA' for bgPage.
                try {
                    var currentTheme = null as UTSJSONObject?
                    currentTheme = (themeStore.get("currentTheme") as UTSJSONObject?)
                    // 如果 currentTheme 为空，尝试调用 getCurrentTheme
                    if (currentTheme == null) {
                        // The cast is nullable, so a store without getCurrentTheme leaves
                        // currentTheme null and control falls through to the full default theme.
                        val getCurrentThemeFn = themeStore.get("getCurrentTheme") as (() -> UTSJSONObject?)?
                        if (getCurrentThemeFn != null) {
                            currentTheme = getCurrentThemeFn.invoke()
                        }
                    }
                    if (currentTheme != null) {
                        console.log("author detail currentTheme:", JSON.stringify(currentTheme))
                        return ThemeType(bgPage = currentTheme.get("bgPage") as String? ?: "#F8F9FA", bgCard = currentTheme.get("bgCard") as String? ?: "#FFFFFF", textPrimary = currentTheme.get("textPrimary") as String? ?: "#333333", textSecondary = currentTheme.get("textSecondary") as String? ?: "#666666", textTertiary = currentTheme.get("textTertiary") as String? ?: "#999999", primary = currentTheme.get("primary") as String? ?: "#4caf50")
                    }
                } catch (e: Throwable) {
                    // Any error is logged and the full default theme is used instead of a partial
                    // one. This includes a theme field that is present but not a String, which
                    // makes its cast throw.
                    console.error("主题加载失败:", e)
                }
                // Reached when neither source produced a theme object or when an exception was
                // caught above.
                console.log("author detail using default theme")
                // 返回默认值
                return ThemeType(bgPage = "#F8F9FA", bgCard = "#FFFFFF", textPrimary = "#333333", textSecondary = "#666666", textTertiary = "#999999", primary = "#4caf50")
            }
            )
            // 状态栏高度
            val statusBarHeight = ref<Number>(0)
            // 作者ID和名称
            val authorId = ref<Number>(0)
            // Filled from the 'author' query option on mount and set to an empty string when that
            // option is absent.
            val authorName = ref<String>("")
            // 作者详情
            val authorDetail = ref<Any?>(null)
            // 加载状态
            val loading = ref<Boolean>(true)
            // 作品数据
            val comics = ref<UTSArray<Any>>(utsArrayOf())
            // 计算属性 - 头像URL
            val avatarUrl = computed<String>(fun(): String {
                // getAvatarUrl receives null both when no detail is loaded and when the detail has
                // no avatar field, so its fallback covers both cases.
                if (authorDetail.value != null) {
                    return getAvatarUrl((authorDetail.value as UTSJSONObject).get("avatar") as String?)
                }
                return getAvatarUrl(null)
            }
            )
            // 分页相关
            val hasMore = ref<Boolean>(true)
            // Paging starts at page 1 with 20 items per page. These same ref objects are passed to
            // loadComics and onPullDownRefresh, so both work on one paging state.
            val pageNum = ref<Number>(1)
            val pageSize = ref<Number>(20)
            // 关注状态
            val following = ref<Boolean>(false)
            // 加载更多状态
            val loadMoreState = ref<String>("more")
            // 获取图片URL
            fun coverUrlOf(comic: Any?): String {
                // A comic that is not a UTSJSONObject, or whose cover is missing or not a String,
                // makes the cast throw. The catch then asks getCoverUrl for its null-cover result
                // instead of breaking the grid render.
                try {
                    val cover = (comic as UTSJSONObject).get("cover") as String
                    return getCoverUrl(cover)
                }
                 catch (e: Throwable) {
                    val cover: String? = null as String?;
                    return getCoverUrl(cover)
                }
            }
            // 处理图片加载错误
            val onImageError = fun(event: Any?) {
                // Null events are ignored. A non-null event is cast to UTSJSONObject before it is
                // handed on, and the cast throws if it is not one.
                if (event != null) {
                    handleImageError(event as UTSJSONObject)
                }
            }
            // 加载更多数据
            val loadComicsFn: () -> UTSPromise<Unit> = fun(): UTSPromise<Unit> {
                // Wraps the suspend loader in a promise so it can be called from plain callbacks;
                // loadMore fires it without waiting for it.
                return wrapUTSPromise(suspend {
                    // Passes the refs rather than their values, so the loader works on the same
                    // hasMore, page, list and footer state that the render function and refresh
                    // handler see.
                    loadComics(hasMore, authorName, authorDetail, pageNum, pageSize, comics, loadMoreState)
                }
                )
            }
            // 加载作者数据
            val loadAuthorFn: () -> UTSPromise<Unit> = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    // loadComicsFn is passed in next to the refs, which gives the author loader a
                    // way to start the comic load itself. loading and following also go in as
                    // refs.
                    loadAuthorData(authorId, authorName, loading, authorDetail, following, loadComicsFn)
                }
                )
            }
            fun loadMore() {
                // Runs only while more pages remain and the author load has finished. The footer
                // shows the tappable text only while loadMoreState is 'more', which keeps taps
                // away during a comic request.
                if (hasMore.value && !loading.value) {
                    loadComicsFn()
                }
            }
            // 切换关注
            val toggleFollowFn: () -> UTSPromise<Unit> = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    // Passes the isLoggedIn function rather than its result, so the login check
                    // happens when toggleFollow runs.
                    toggleFollow(isLoggedIn, authorId, following)
                }
                )
            }
            // 格式化简介
            fun formatBio(): String {
                // The same placeholder text covers no detail, a null bio and an empty bio.
                if (authorDetail.value == null) {
                    return "暂无简介"
                }
                val bio = (authorDetail.value as UTSJSONObject).get("bio") as String?
                return if ((bio == null) || (bio == "")) {
                    "暂无简介"
                } else 
                    bio
            }
            // 分享功能
            fun shareAuthor() {
                // Nothing is shared until the author detail has loaded.
                if (authorDetail.value == null) {
                    return
                }
                val sysInfo = getSystemInfoSync()
                val detail = authorDetail.value as UTSJSONObject
                // 获取作者标题
                var title = detail.get("title") as String?
                if ((title == null) || (title == "")) {
                    // When title is null or empty, the name field is used, and then a fixed
                    // placeholder; e.g. title '' with name 'A' makes the share title the fixed
                    // prefix followed by 'A'.
                    val name = detail.get("name") as String?
                    title = name ?: "未知作者"
                }
                // 构建分享内容
                val shareTitle = "作者：" + title
                // The description adds a fixed suffix to the title. Below, title and description
                // are joined with ' - ' into one text summary, because the share type is plain
                // text.
                val shareDesc = title + "的全部作品，尽在飞鸟漫画"
                authorId.value.toString(10)
                // 获取 platform
                val platform = sysInfo.platform
                // Only the 'android' and 'ios' platform values reach shareWithSystem. On any other
                // platform, tapping share does nothing beyond this log line.
                console.log("作者分享 - platform:", platform)
                // 检查 App 平台
                if ((platform == "android") || (platform == "ios")) {
                    console.log("App端尝试分享")
                    shareWithSystem(ShareWithSystemOptions(type = "text", summary = shareTitle + " - " + shareDesc, success = fun(res: ShareWithSystemSuccess){
                        console.log("分享成功")
                    }
                    , fail = fun(err: IShareWithSystemFail){
                        console.log("分享失败:", err)
                    }
                    , complete = fun(res: Any){
                        console.log("分享完成")
                    }))
                }
            }
            // 打开漫画详情
            fun openComic(comicId: Number) {
                // The id goes into the query string as a base-10 string. The grid passes 0 for a
                // comic without an id.
                navigateTo(NavigateToOptions(url = "/pages/comic/detail?id=" + comicId.toString(10)))
            }
            // 返回上一页
            fun goBack() {
                navigateBack(null)
            }
            // 页面挂载时读取参数并加载数据
            onMounted(fun(){
                val pages = getCurrentPages()
                // The last entry of getCurrentPages is this page, and its options hold the
                // navigation query.
                val page = pages.get(pages.length - 1)
                if ((page != null) && (page.getOptions() != null)) {
                    val authorIdStr = page.getOptions().get("authorId") as String?
                    var parsedId: Number
                    if (authorIdStr != null) {
                        // parseInt gives NaN for non-numeric text such as 'abc', and the next step
                        // turns NaN into 0. A missing option also ends as 0.
                        parsedId = parseInt(authorIdStr)
                    } else {
                        parsedId = 0
                    }
                    authorId.value = if (isNaN(parsedId)) 0 else parsedId
                    val authorNameStr = page.getOptions().get("author") as String?
                    if (authorNameStr != null) {
                        authorName.value = authorNameStr
                    } else {
                        authorName.value = ""
                    }
                }
                // A cached 'systemInfo' JSON string in storage is preferred for the status bar
                // height. The system is queried only when that entry is null or empty.
                val storageInfo = getStorageSync("systemInfo")
                if ((storageInfo != null) && (storageInfo != "")) {
                    val sysInfoJson = JSON.parse(storageInfo as String) as UTSJSONObject
                    statusBarHeight.value = sysInfoJson.get("statusBarHeight") as Number
                } else {
                    val sysInfo = getSystemInfoSync()
                    statusBarHeight.value = sysInfo.statusBarHeight
                }
                // Runs after authorId and authorName have been set above, so the loader receives
                // refs that already hold the query values.
                loadAuthorFn()
            }
            )
            // 暴露下拉刷新方法
            ctx(_uM("onPullDownRefresh" to onPullDownRefresh(pageNum, comics, hasMore, loadMoreState, loadAuthorFn)))
            // Render function that is re-run whenever a ref or computed it reads changes.
            return fun(): Any {
                val _component_icon_font = resolveEasyComponent("icon-font", GenComponentsIconFontIconFontClass)
                // The header is fixed, so an empty spacer of the same height keeps content from
                // sliding under it. That height is the status bar height in px, or 60rpx when it
                // is 0. The header title shows the detail's title, or the default text while there
                // is no detail or no title.
                return _cE("scroll-view", _uM("direction" to "vertical", "class" to "scroll-view", "style" to _nS(_uM("backgroundColor" to theme.value.bgPage))), _uA(_cE("view", _uM("class" to "header", "style" to _nS(_uM("backgroundColor" to theme.value.bgCard, "paddingTop" to (if (statusBarHeight.value > 0) (statusBarHeight.value + "px") else "60rpx")))), _uA(_cV(_component_icon_font, _uM("name" to "chevron-left", "size" to "24", "color" to theme.value.textPrimary, "onClick" to ::goBack), null, 8, _uA("color")), _cE("text", _uM("class" to "header-title", "style" to _nS(_uM("color" to theme.value.textPrimary))), _tD(if (authorDetail.value != null) ((authorDetail.value as UTSJSONObject).get("title") as String? ?: "作者详情") else "作者详情"), 5), _cV(_component_icon_font, _uM("name" to "share-2", "size" to "24", "color" to theme.value.textPrimary, "onClick" to ::shareAuthor), null, 8, _uA("color"))), 4), _cE("view", _uM("style" to _nS(_uM("height" to (if (statusBarHeight.value > 0) (statusBarHeight.value + "px") else "60rpx")))), null, 4), if (loading.value) {
                    // The loading view and the author/failure block are separate v-if branches.
                    // While loading with no detail yet, both the loading text and the failure view
                    // are drawn.
                    _cE("view", _uM("key" to 0, "class" to "loading-state", "style" to _nS(_uM("backgroundColor" to theme.value.bgPage))), _uA(_cE("text", _uM("class" to "loading-text", "style" to _nS(_uM("color" to theme.value.textSecondary))), "加载中...", 4)), 4)
                } else {
                    _cC("v-if", true)
                }
                , if (authorDetail.value != null) {
                    // In the author card, a missing title shows '' and a missing comic count shows
                    // 0. The follow button swaps colours with following: not following gives a
                    // primary background with white text, and following gives a card background
                    // with primary text.
                    _cE("view", _uM("key" to 1, "class" to "author-info", "style" to _nS(_uM("backgroundColor" to theme.value.bgCard))), _uA(_cE("view", _uM("class" to "author-header", "style" to _nS(_uM("borderBottom" to ("1px solid " + theme.value.textTertiary)))), _uA(_cE("view", _uM("class" to "author-avatar"), _uA(_cE("image", _uM("class" to "avatar", "src" to avatarUrl.value, "mode" to "aspectFill", "onError" to onImageError), null, 40, _uA("src"))), 0), _cE("view", _uM("class" to "author-details"), _uA(_cE("text", _uM("class" to "author-name", "style" to _nS(_uM("color" to theme.value.textPrimary))), _tD(if ((authorDetail.value as UTSJSONObject).get("title") != null) {
                        (authorDetail.value as UTSJSONObject).get("title") as String
                    } else {
                        ""
                    }), 5), _cE("text", _uM("class" to "author-comic-count", "style" to _nS(_uM("color" to theme.value.textSecondary))), _tD(if ((authorDetail.value as UTSJSONObject).get("comicCount") != null) {
                        (authorDetail.value as UTSJSONObject).get("comicCount") as Number
                    } else {
                        0
                    }) + " 部作品", 5)), 0), _cE("view", _uM("class" to "author-action"), _uA(_cE("button", _uM("class" to _nC(_uA("follow-btn", _uM("following" to following.value))), "onClick" to toggleFollowFn, "style" to _nS(_uM("backgroundColor" to (if (following.value) {
                        theme.value.bgCard
                    } else {
                        theme.value.primary
                    }), "color" to (if (following.value) {
                        theme.value.primary
                    } else {
                        "#fff"
                    }), "border" to ("1px solid " + theme.value.primary)))), _tD(if (following.value) {
                        "已关注"
                    } else {
                        "关注"
                    }), 7)))), 0), _cE("view", _uM("class" to "author-description", "style" to _nS(_uM("color" to theme.value.textSecondary))), _uA(_cE("text", _uM("style" to _nS(_uM("color" to theme.value.textSecondary))), _tD(formatBio()), 5)), 4)), 4)
                } else {
                    // Shown whenever authorDetail is null, whether the load is still running or
                    // has ended without a detail.
                    _cE("view", _uM("key" to 2, "class" to "empty-state", "style" to _nS(_uM("backgroundColor" to theme.value.bgPage))), _uA(_cV(_component_icon_font, _uM("name" to "info", "size" to "72", "color" to theme.value.textTertiary), null, 8, _uA("color")), _cE("text", _uM("class" to "empty-text", "style" to _nS(_uM("color" to theme.value.textTertiary))), "作者信息加载失败", 4)), 4)
                }
                , if (authorDetail.value != null) {
                    // The grid is drawn only once a detail exists. A null comics value is replaced
                    // by an empty array, so that case renders no items.
                    _cE("view", _uM("key" to 3, "class" to "comic-list"), _uA(_cE("view", _uM("class" to "section-title", "style" to _nS(_uM("color" to theme.value.textPrimary))), _uA(_cE("text", _uM("style" to _nS(_uM("color" to theme.value.textPrimary))), "全部作品", 4)), 4), _cE("view", _uM("class" to "comic-grid"), _uA(_cE(Fragment, null, RenderHelpers.renderList(comics.value ?: utsArrayOf<Any?>(), fun(comic, index, __index, _cached): Any {
                        // Each item is cast to UTSJSONObject. Its key is the id as a string, or ''
                        // for items without an id.
                        val item = comic as UTSJSONObject
                        return _cE("view", _uM("key" to if (item.get("id") != null) {
                            (item.get("id") as Number).toString(10)
                        } else {
                            ""
                        }, "class" to "comic-item", "onClick" to fun(){
                            // Tapping an item opens its comic detail page, with 0 as the id when
                            // the item has none.
                            openComic(if (item.get("id") != null) {
                                (item.get("id") as Number)
                            } else {
                                0
                            })
                        }
                        ), _uA(_cE("view", _uM("class" to "comic-cover"), _uA(_cE("image", _uM("src" to coverUrlOf(comic), "mode" to "aspectFill", "class" to "comic-cover-image", "onError" to onImageError), null, 40, _uA("src"))), 0), _cE("text", _uM("class" to "comic-title", "style" to _nS(_uM("color" to theme.value.textPrimary))), _tD(if (item.get("title") != null) {
                            (item.get("title") as String)
                        } else {
                            ""
                        }), 5), _cE("text", _uM("class" to "comic-chapter", "style" to _nS(_uM("color" to theme.value.textSecondary))), _tD(if (item.get("chapterCount") != null) {
                            (item.get("chapterCount") as Number)
                        } else {
                            0
                        }) + " 话 ", 5)), 8, _uA("onClick"))
                    }
                    ), 128)), 0), if (hasMore.value || (loadMoreState.value == "loading")) {
                        // The footer shows while more pages remain or a request is running.
                        // 'loading' shows the busy text, 'more' shows the tappable link, and any
                        // other state shows the end text.
                        _cE("view", _uM("key" to 0, "class" to "load-more", "style" to _nS(_uM("color" to theme.value.textSecondary))), _uA(if (loadMoreState.value == "loading") {
                            _cE("text", _uM("key" to 0), "加载中...")
                        } else 
                            if (loadMoreState.value == "more") {
                                _cE("text", _uM("key" to 1, "onClick" to ::loadMore), "加载更多")
                            } else {
                                _cE("text", _uM("key" to 2), "没有更多了")
                            }
                        ), 4)
                    } else {
                        _cC("v-if", true)
                    }
                    ))
                } else {
                    _cC("v-if", true)
                }
                ), 4)
            }
        }
        // Normalised once, on first access, from styles0.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        // The getter builds a new map on every access; the lazy styles property above reads it
        // only once.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("scroll-view" to _pS(_uM("width" to "100%", "height" to "100%", "display" to "flex", "flexDirection" to "column", "paddingTop" to "100rpx")), "header" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingTop" to "40rpx", "paddingRight" to "30rpx", "paddingBottom" to "20rpx", "paddingLeft" to "30rpx", "borderTopLeftRadius" to 0, "borderTopRightRadius" to 0, "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "zIndex" to 100)), "header-title" to _pS(_uM("fontSize" to "36rpx", "fontWeight" to "bold")), "author-info" to _pS(_uM("marginTop" to 0, "marginRight" to "20rpx", "marginBottom" to "20rpx", "marginLeft" to "20rpx", "paddingTop" to "30rpx", "paddingRight" to "30rpx", "paddingBottom" to "30rpx", "paddingLeft" to "30rpx", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "boxShadow" to "var(--shadow-sm)")), "author-header" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "marginBottom" to "24rpx", "paddingTop" to "20rpx", "paddingRight" to 0, "paddingBottom" to "20rpx", "paddingLeft" to 0, "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "var(--border-color)")), "author-avatar" to _pS(_uM("borderTopLeftRadius" to "50%", "borderTopRightRadius" to "50%", "borderBottomRightRadius" to "50%", "borderBottomLeftRadius" to "50%", "paddingTop" to "4rpx", "paddingRight" to "4rpx", "paddingBottom" to "4rpx", "paddingLeft" to "4rpx", "backgroundColor" to "rgba(0,0,0,0.05)", "marginRight" to "24rpx", "boxShadow" to "var(--shadow-md)", "flexShrink" to 0)), "avatar" to _pS(_uM("width" to "120rpx", "height" to "120rpx", "borderTopLeftRadius" to "50%", "borderTopRightRadius" to "50%", "borderBottomRightRadius" to "50%", "borderBottomLeftRadius" to "50%", "overflow" to "hidden")), "author-details" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "display" to "flex", "flexDirection" to "column", "justifyContent" to "center")), "author-name" to _pS(_uM("fontSize" to "34rpx", "fontWeight" to "bold", "marginBottom" to "12rpx", "lineHeight" to 1.2)), "author-comic-count" to _pS(_uM("fontSize" to "26rpx", "lineHeight" to 1.4)), "author-action" to _pS(_uM("marginLeft" to "20rpx", "flexShrink" to 0)), "follow-btn" to _pS(_uM("paddingTop" to 0, "paddingRight" to 0, "paddingBottom" to 0, "paddingLeft" to 0, "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "fontSize" to "24rpx", "fontWeight" to "600", "minWidth" to "100rpx", "height" to "64rpx", "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "boxSizing" to "border-box")), "author-description" to _pS(_uM("fontSize" to "24rpx", "lineHeight" to 1.5, "marginTop" to "10rpx")), "comic-list" to _pS(_uM("paddingTop" to "20rpx", "paddingRight" to "20rpx", "paddingBottom" to "100rpx", "paddingLeft" to "20rpx", "boxSizing" to "border-box")), "section-title" to _pS(_uM("fontSize" to "28rpx", "fontWeight" to "bold", "marginBottom" to "20rpx")), "comic-grid" to _pS(_uM("display" to "flex", "flexDirection" to "row", "flexWrap" to "wrap", "justifyContent" to "space-between", "width" to "100%", "marginBottom" to "30rpx", "boxSizing" to "border-box")), "comic-item" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "width" to "31%", "marginBottom" to "20rpx", "boxSizing" to "border-box")), "comic-cover" to _pS(_uM("width" to "100%", "aspectRatio" to 2, "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "overflow" to "hidden", "marginBottom" to "16rpx", "boxShadow" to "var(--shadow-sm)", "position" to "relative", "backgroundColor" to "var(--bg-card)")), "comic-cover-image" to _pS(_uM("width" to "100%", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "objectFit" to "contain")), "comic-title" to _pS(_uM("fontSize" to "24rpx", "fontWeight" to "bold", "marginBottom" to "8rpx", "width" to "100%", "textAlign" to "center", "lineHeight" to 1.3, "overflow" to "hidden", "textOverflow" to "ellipsis", "WebkitLineClamp" to 2, "WebkitBoxOrient" to "vertical", "wordBreak" to "break-all")), "comic-chapter" to _pS(_uM("fontSize" to "20rpx", "width" to "100%", "textAlign" to "center")), "empty-state" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "40rpx", "paddingRight" to "40rpx", "paddingBottom" to "40rpx", "paddingLeft" to "40rpx")), "empty-icon" to _pS(_uM("fontSize" to "64rpx", "marginBottom" to "20rpx")), "empty-text" to _pS(_uM("fontSize" to "28rpx", "marginTop" to "20rpx")), "load-more" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "30rpx", "paddingRight" to 0, "paddingBottom" to "30rpx", "paddingLeft" to 0, "fontSize" to "26rpx", "textAlign" to "center")), "loading-state" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "40rpx", "paddingRight" to "40rpx", "paddingBottom" to "40rpx", "paddingLeft" to "40rpx")), "loading-text" to _pS(_uM("fontSize" to "28rpx")))
            }
        // The component options declare no props, emits, injections or registered components, so
        // the page gets its data from query options and stores.
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = utsArrayOf()
        var components: Map<String, CreateVueComponent> = _uM()
    }
    /**
     * Reads and writes the handler through the instance's exposed map, which setup fills through
     * ctx. The property therefore only resolves after setup has run.
     */
    open var onPullDownRefresh: (() -> Unit)
        get() {
            return unref(`$exposed`.get("onPullDownRefresh")) as (() -> Unit)
        }
        set(value) {
            setRefValue(this.`$exposed`, "onPullDownRefresh", value)
        }
}
