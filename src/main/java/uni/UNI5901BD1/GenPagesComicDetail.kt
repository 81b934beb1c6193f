/*
 * Shows one comic's details page: cover and metadata, a start or continue reading button,
 * favoriting, a five-star rating, a collapsible list of volumes and chapters, and recommendations.
 * On mount, setup reads the comic id from the page options and starts four loaders at once without
 * awaiting any of them. Each loader writes into the refs it is given, and the returned render
 * function redraws from those refs. Chapter loading receives callbacks that load the read history,
 * pick which volume to expand and set the scroll target, so the list can open at the chapter last
 * read. Favoriting goes through toggleComicFavorite, which sends logged-out users to login and
 * saves this page's URL so login can return to it.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.getSystemInfoSync as uni_getSystemInfoSync
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.getCurrentPages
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
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.encodeURIComponent
import io.dcloud.uts.isNaN
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.plus
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

open class GenPagesComicDetail : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE", "UNCHECKED_CAST")
        var setup: (__props: GenPagesComicDetail) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesComicDetail
            val _cache = __ins.renderCache
            val themeStore = useThemeStore()
            // Login state is read through getIsLoggedIn when it is needed, so every check sees the
            // current value.
            val userStore = useUserStore()
            val currentTheme = computed(fun(): UTSJSONObject {
                return (themeStore.get("getCurrentTheme") as () -> UTSJSONObject)()
            }
            )
            val statusBarHeight = ref<Number>(0)
            // Starts as true so that the first render shows the loading text rather than the
            // failure text.
            val loading = ref(true)
            val comicId = ref<Number>(0)
            // Stays null until the detail loads. If it is still null after loading, render shows
            // the failure text.
            val comic = ref<Any?>(null)
            // Used as the nodes of rich-text. An empty string hides the summary section.
            val richContent = ref("")
            // Each volume carries its own "chapters" array for the collapsible list. The separate
            // chapters ref gives the count in the section title and the first chapter that
            // startReading opens.
            val volumes = ref<UTSArray<Any?>>(UTSArray())
            val chapters = ref<UTSArray<Any?>>(UTSArray())
            // Null means there is no history, and historyChapterId then returns 0.
            val readHistory = ref<UTSJSONObject?>(null)
            // Null before loading. Null and an empty array both hide the recommendation section.
            val recommendComics = ref<UTSArray<Any?>?>(null)
            val ratingStats = ref<UTSJSONObject>(_uO("avgScore" to 0, "totalCount" to 0))
            // "rated" false and score 0 leave all stars empty and hide the "my score" line.
            val userRating = ref<UTSJSONObject>(_uO("rated" to false, "score" to 0))
            // Volume id (base 10) -> expanded.
            val expandedVolumes = ref<UTSJSONObject>(_uO())
            // Names the element the scroll view scrolls to. It must match the "chapter-<id>" ids
            // given to chapter rows.
            val scrollIntoView = ref("")
            val getIsLoggedIn = fun(): Boolean {
                // Casts the store entry to ComputedRef<Boolean> and reads its value on every call.
                return (userStore.get("isLoggedIn") as ComputedRef<Boolean>).value
            }
            // Stores the content unchanged; no formatting is applied.
            val formatRichContent = fun(content: String){
                richContent.value = content
            }
            val getVolumeChapters = fun(volume: Any?): UTSArray<Any?> {
                // A volume with no chapters yields an empty array, so find, some and the list
                // rendering still work.
                return (volume as UTSJSONObject)["chapters"] as UTSArray<Any?>? ?: UTSArray()
            }
            val idOf = fun(item: Any?): Number {
                // A missing id gives 0.
                return (item as UTSJSONObject)["id"] as Number? ?: 0
            }
            val textOf = fun(item: Any?, key: String): String {
                // Numbers are written in base 10, so author_id 7 gives "7". A null item or a
                // missing key gives "".
                return (item as UTSJSONObject?)?.get(key)?.let { if (it is Number) it.toString(10) else it as String } ?: ""
            }
            val historyChapterId = fun(): Number {
                // Returns 0 when there is no history or it has no chapterId. Callers treat 0 as
                // "nothing read yet".
                return readHistory.value?.get("chapterId") as Number? ?: 0
            }
            // Opens the volume holding the history's chapter, else the first volume.
            val setDefaultExpandedVolume = fun(){
                // Example: if the history's chapterId is 15 and volume 3 lists chapter 15, volume
                // 3 is chosen. If no volume matches, volumes[0] is used.
                val target = volumes.value.find(fun(v: Any?): Boolean {
                    return getVolumeChapters(v).some(fun(ch: Any?): Boolean {
                        return numberEquals(idOf(ch), historyChapterId())
                    })
                }) ?: (if (volumes.value.length > 0) volumes.value[0] else null)
                if (target != null) {
                    // Replaces the whole map, so only the target volume stays open. With no
                    // volumes nothing changes.
                    expandedVolumes.value = _uO(idOf(target).toString(10) to true)
                }
            }
            val scrollToTargetChapter = fun(){
                // The target row exists only if its volume is expanded, which
                // setDefaultExpandedVolume arranges for the history's volume.
                if (historyChapterId() != 0) {
                    scrollIntoView.value = "chapter-" + historyChapterId().toString(10)
                }
            }
            val isExpanded = fun(volume: Any?): Boolean {
                // Only a stored true counts as open, so volumes that have never been toggled are
                // collapsed.
                return expandedVolumes.value[idOf(volume).toString(10)] == true
            }
            val toggleVolume = fun(volume: Any?){
                // Writes into the existing map under the same base-10 key that
                // setDefaultExpandedVolume uses.
                expandedVolumes.value[idOf(volume).toString(10)] = !isExpanded(volume)
            }
            val loadReadHistory = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    // Passes in the ref the history is written to and the callback that chooses
                    // the expanded volume.
                    loadReadHistory(comicId, readHistory, getIsLoggedIn, setDefaultExpandedVolume)
                }
                )
            }
            val loadComicDetail = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    // Passes loading, so the page leaves its loading state when the detail request
                    // ends.
                    loadComicDetail(loading, comicId, comic, formatRichContent)
                }
                )
            }
            val loadChapters = fun(): UTSPromise<Any?> {
                return wrapUTSPromise(suspend {
                    // loadReadHistory and scrollToTargetChapter are handed over as callbacks, so
                    // the history is loaded from chapter loading and not started by onMounted.
                    loadChapters(comicId, volumes, chapters, loadReadHistory, getVolumeChapters, scrollToTargetChapter)
                }
                )
            }
            val loadRecommend = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    loadRecommend(comicId, recommendComics)
                }
                )
            }
            val loadRatingData = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    // Needs the login check because the user's own rating goes into userRating
                    // next to the shared stats.
                    loadRatingData(comicId, ratingStats, getIsLoggedIn, userRating)
                }
                )
            }
            val doSubmitRating = fun(score: Number): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    // Receives userRating, ratingStats and comic together, so one submission can
                    // update all three.
                    doSubmitRating(comicId, score, userRating, ratingStats, comic)
                }
                )
            }
            val handleRating = fun(score: Number): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    // Star taps call this, and it decides whether to call doSubmitRating using the
                    // login check and the current userRating.
                    handleRating(getIsLoggedIn, userRating, doSubmitRating, score)
                }
                )
            }
            val toggleFavorite = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    toggleComicFavorite(getIsLoggedIn, comic, comicId)
                }
                )
            }
            val goReader = fun(chapterId: Number){
                // Example: comic 42 and chapter 15 open
                // "/pages/reader/reader?comicId=42&chapterId=15".
                uni_navigateTo(NavigateToOptions(url = "/pages/reader/reader?comicId=" + comicId.value.toString(10) + "&chapterId=" + chapterId.toString(10)))
            }
            // Continues at the history's chapter, else starts at the first chapter.
            val startReading = fun(){
                if (historyChapterId() != 0) {
                    goReader(historyChapterId())
                } else if (chapters.value.length > 0) {
                    goReader(idOf(chapters.value[0]))
                }
            }
            val goAuthor = fun(){
                // The author name is percent-encoded for the query string. author_id goes through
                // textOf, so either a number or a string works, and a missing one gives "".
                uni_navigateTo(NavigateToOptions(url = "/pages/author/detail?authorId=" + textOf(comic.value, "author_id") + "&author=" + encodeURIComponent(textOf(comic.value, "author"))))
            }
            val goTag = fun(tag: String){
                // The tag is percent-encoded because tags may contain spaces or reserved
                // characters.
                uni_navigateTo(NavigateToOptions(url = "/pages/category/list?tag=" + encodeURIComponent(tag)))
            }
            val goDetail = fun(item: Any?){
                // Opens another detail page on top of this one, using the same URL form as the
                // list page.
                uni_navigateTo(NavigateToOptions(url = "/pages/comic/detail?id=" + idOf(item).toString(10)))
            }
            val goBack = fun(){
                uni_navigateBack(null)
            }
            val tagList = fun(): UTSArray<String> {
                // Example: "a, b,,c" gives ["a","b","c"]. Empty or missing tags give no entries
                // because blank pieces are dropped.
                val out = UTSArray<String>()
                for (t in textOf(comic.value, "tags").split(",")) {
                    if (t.trim() != "") {
                        out.push(t.trim())
                    }
                }
                return out
            }
            val statusText = fun(): String {
                val status = textOf(comic.value, "status")
                // Only the exact value "completed" shows the finished label; anything else,
                // including a missing status, shows the ongoing one.
                return if (status == "completed") "已完结" else "连载中"
            }
            onMounted(fun(){
                // Status bar height is resolved the same way as on the category list page: cached
                // systemInfo first, then the live value.
                val localSystemInfo = uni_getStorageSync("systemInfo")
                if (localSystemInfo != null && localSystemInfo != "") {
                    val systemInfo = JSON.parse(localSystemInfo as String) as UTSJSONObject
                    statusBarHeight.value = systemInfo.get("statusBarHeight") as Number
                } else {
                    statusBarHeight.value = uni_getSystemInfoSync().statusBarHeight as Number
                }
                val pages = getCurrentPages()
                // The id arrives as a string from the query of the last page in the stack, which
                // is this page.
                val idStr = pages[pages.length - 1].getOptions().get("id") as String?
                val parsedId = parseInt(idStr ?: "")
                // Example: "42" gives 42. A missing id becomes "", parseInt returns NaN, and the
                // id falls back to 0.
                comicId.value = if (isNaN(parsedId)) 0 else parsedId
                // None of the four loaders is awaited. They run concurrently and may finish in any
                // order, and render handles each ref still being empty.
                loadComicDetail()
                loadChapters()
                loadRecommend()
                loadRatingData()
            }
            )
            return fun(): Any? {
                val _component_icon_font = resolveEasyComponent("icon-font", GenComponentsIconFontIconFontClass)
                val richText = resolveComponent("rich-text")
                // Example: a statusBarHeight of 24 gives "24px", and 0 gives "60rpx".
                val statusPadding = if (statusBarHeight.value > 0) { statusBarHeight.value + "px" } else { "60rpx" }
                // Read once per render. Null until the detail has loaded.
                val c = comic.value as UTSJSONObject?
                val isFavorite = c?.get("isFavorite") == true
                // 0 when the user has not rated, which leaves every star empty.
                val myScore = userRating.value["score"] as Number? ?: 0
                // Binding scroll-into-view to scrollIntoView means that setting that ref scrolls
                // the view to the chapter row with the matching id.
                return _cE("scroll-view", _uM("direction" to "vertical", "class" to "scroll-view", "scroll-into-view" to scrollIntoView.value, "style" to _nS(_uM("backgroundColor" to currentTheme.value["bgPage"]))), _uA(
                    _cE("view", _uM("class" to "header", "style" to _nS(_uM("backgroundColor" to currentTheme.value["bgCard"], "paddingTop" to statusPadding))), _uA(
                        _cE("view", _uM("class" to "header-left", "onClick" to goBack), _uA(
                            _cV(_component_icon_font, _uM("name" to "chevron-left", "size" to "24", "color" to currentTheme.value["textPrimary"]), null, 8, _uA("color"))
                        )),
                        _cE("text", _uM("class" to "header-title", "style" to _nS(_uM("color" to currentTheme.value["textPrimary"]))), "漫画详情", 4)
                    ), 4),
                    if (isTrue(loading.value) && c == null) {
                        // Shown while the detail is loading and no comic has arrived yet.
                        _cE("view", _uM("key" to 0, "class" to "loading"), _uA(_cE("text", _uM("style" to _nS(_uM("color" to currentTheme.value["textSecondary"]))), "加载中...", 4)))
                    } else if (c == null) {
                        // Loading has finished but no comic was stored, so the failure text is
                        // shown.
                        _cE("view", _uM("key" to 1, "class" to "loading"), _uA(_cE("text", _uM("style" to _nS(_uM("color" to currentTheme.value["textSecondary"]))), "加载失败", 4)))
                    } else {
                        // Keys 0, 1 and 2 tell the three branches apart, so switching between them
                        // replaces the node instead of patching it.
                        _cE("view", _uM("key" to 2, "class" to "content"), _uA(
                            _cE("view", _uM("class" to "info", "style" to _nS(_uM("backgroundColor" to currentTheme.value["bgCard"]))), _uA(
                                _cE("image", _uM("class" to "cover", "src" to getCoverUrl(textOf(c, "cover")), "mode" to "aspectFill"), null, 8, _uA("src")),
                                _cE("view", _uM("class" to "info-text"), _uA(
                                    _cE("text", _uM("class" to "title", "style" to _nS(_uM("color" to currentTheme.value["textPrimary"]))), _tD(textOf(c, "title")), 5),
                                    _cE("text", _uM("class" to "meta", "style" to _nS(_uM("color" to currentTheme.value["primary"])), "onClick" to goAuthor), "作者：" + _tD(textOf(c, "author")), 13, _uA("onClick")),
                                    _cE("text", _uM("class" to "meta", "style" to _nS(_uM("color" to currentTheme.value["textSecondary"]))), _tD(statusText()) + " · 评分 " + _tD(c["score"]) + " · 人气 " + _tD(c["view_count"]), 5),
                                    _cE("view", _uM("class" to "tags"), _uA(
                                        _cE(Fragment, null, RenderHelpers.renderList(tagList(), fun(tag, __key, __index, _cached): Any {
                                            // Tags are keyed by their text, and tapping one opens
                                            // the category list filtered by that tag.
                                            return _cE("text", _uM("key" to tag, "class" to "tag", "style" to _nS(_uM("color" to currentTheme.value["primary"])), "onClick" to fun(){
                                                goTag(tag)
                                            }), "#" + _tD(tag), 13, _uA("onClick"))
                                        }), 128)
                                    ))
                                ))
                            ), 4),
                            _cE("view", _uM("class" to "actions"), _uA(
                                _cE("view", _uM("class" to "btn", "style" to _nS(_uM("backgroundColor" to currentTheme.value["primary"])), "onClick" to startReading), _uA(
                                    _cE("text", _uM("class" to "btn-text"), if (historyChapterId() != 0) "继续阅读 " + _tD(readHistory.value?.get("chapterTitle")) else "开始阅读")
                                ), 12, _uA("onClick")),
                                _cE("view", _uM("class" to "btn", "style" to _nS(_uM("backgroundColor" to currentTheme.value["secondary"])), "onClick" to toggleFavorite), _uA(
                                    _cE("text", _uM("class" to "btn-text"), if (isFavorite) "已收藏" else "收藏")
                                ), 12, _uA("onClick"))
                            )),
                            if (richContent.value != "") {
                                // The stored content string is passed straight to rich-text as its
                                // nodes.
                                _cE("view", _uM("key" to 0, "class" to "section", "style" to _nS(_uM("backgroundColor" to currentTheme.value["bgCard"]))), _uA(
                                    _cE("text", _uM("class" to "section-title", "style" to _nS(_uM("color" to currentTheme.value["textPrimary"]))), "简介", 4),
                                    _cV(richText, _uM("nodes" to richContent.value, "style" to _nS(_uM("color" to currentTheme.value["textSecondary"]))), null, 8, _uA("nodes", "style"))
                                ), 4)
                            } else {
                                _cC("v-if", true)
                            },
                            _cE("view", _uM("class" to "section", "style" to _nS(_uM("backgroundColor" to currentTheme.value["bgCard"]))), _uA(
                                _cE("text", _uM("class" to "section-title", "style" to _nS(_uM("color" to currentTheme.value["textPrimary"]))), "评分", 4),
                                _cE("text", _uM("class" to "meta", "style" to _nS(_uM("color" to currentTheme.value["textSecondary"]))), "平均 " + _tD(ratingStats.value["avgScore"]) + " 分 · " + _tD(ratingStats.value["totalCount"]) + " 人评分", 5),
                                _cE("view", _uM("class" to "stars"), _uA(
                                    _cE(Fragment, null, RenderHelpers.renderList(_uA<Number>(1, 2, 3, 4, 5), fun(star, __key, __index, _cached): Any {
                                        // Stars 1 to 5. Example: with myScore 3, stars 1 to 3 show
                                        // ★ and stars 4 and 5 show ☆.
                                        return _cE("text", _uM("key" to star, "class" to "star", "style" to _nS(_uM("color" to currentTheme.value["primary"])), "onClick" to fun(){
                                            // The promise from handleRating is not awaited, so the
                                            // stars redraw when userRating changes.
                                            handleRating(star)
                                        }), if (myScore >= star) "★" else "☆", 13, _uA("onClick"))
                                    }), 128)
                                )),
                                if (userRating.value["rated"] == true) {
                                    // Shown only when "rated" is exactly true.
                                    _cE("text", _uM("key" to 0, "class" to "meta", "style" to _nS(_uM("color" to currentTheme.value["textSecondary"]))), "我的评分 " + _tD(myScore) + " 分", 5)
                                } else {
                                    _cC("v-if", true)
                                }
                            ), 4),
                            _cE("view", _uM("class" to "section", "style" to _nS(_uM("backgroundColor" to currentTheme.value["bgCard"]))), _uA(
                                _cE("text", _uM("class" to "section-title", "style" to _nS(_uM("color" to currentTheme.value["textPrimary"]))), "章节（" + _tD(chapters.value.length) + "）", 5),
                                _cE(Fragment, null, RenderHelpers.renderList(volumes.value, fun(volume, __key, __index, _cached): Any {
                                    return _cE("view", _uM("key" to idOf(volume), "class" to "volume"), _uA(
                                        _cE("view", _uM("class" to "volume-header", "onClick" to fun(){
                                            // Toggles only this volume and leaves the others as
                                            // they were.
                                            toggleVolume(volume)
                                        }), _uA(
                                            _cE("text", _uM("style" to _nS(_uM("color" to currentTheme.value["textPrimary"]))), (if (isExpanded(volume)) "▼ " else "▶ ") + _tD(textOf(volume, "title")), 5)
                                        ), 8, _uA("onClick")),
                                        if (isExpanded(volume)) {
                                            // Chapter rows are built only for expanded volumes, so
                                            // a collapsed volume's chapters have no element to
                                            // scroll to.
                                            _cE("view", _uM("key" to 0, "class" to "chapter-list"), _uA(
                                                _cE(Fragment, null, RenderHelpers.renderList(getVolumeChapters(volume), fun(chapter, __key, __index, _cached): Any {
                                                    // Example: with history chapterId 15, only chapter
                                                    // 15 gets the primary color and the last-read
                                                    // suffix.
                                                    val isLast = numberEquals(idOf(chapter), historyChapterId())
                                                    // The "chapter-<id>" element id uses the same format
                                                    // as scrollToTargetChapter.
                                                    return _cE("view", _uM("key" to idOf(chapter), "id" to ("chapter-" + idOf(chapter).toString(10)), "class" to "chapter", "onClick" to fun(){
                                                        goReader(idOf(chapter))
                                                    }), _uA(
                                                        _cE("text", _uM("style" to _nS(_uM("color" to if (isLast) currentTheme.value["primary"] else currentTheme.value["textPrimary"]))), _tD(textOf(chapter, "title")) + (if (isLast) "（上次读到）" else ""), 5)
                                                    ), 8, _uA("id", "onClick"))
                                                }), 128)
                                            ))
                                        } else {
                                            _cC("v-if", true)
                                        }
                                    ))
                                }), 128)
                            ), 4),
                            if ((recommendComics.value?.length ?: 0) > 0) {
                                // Shown only when the array is non-null and non-empty, and the !!
                                // below relies on that check.
                                _cE("view", _uM("key" to 0, "class" to "section", "style" to _nS(_uM("backgroundColor" to currentTheme.value["bgCard"]))), _uA(
                                    _cE("text", _uM("class" to "section-title", "style" to _nS(_uM("color" to currentTheme.value["textPrimary"]))), "相关推荐", 4),
                                    _cE("view", _uM("class" to "recommend-grid"), _uA(
                                        _cE(Fragment, null, RenderHelpers.renderList(recommendComics.value!!, fun(item, __key, __index, _cached): Any {
                                            // Recommended comics are keyed by id, and tapping one
                                            // opens its own detail page.
                                            return _cE("view", _uM("key" to idOf(item), "class" to "recommend-item", "onClick" to fun(){
                                                goDetail(item)
                                            }), _uA(
                                                _cE("image", _uM("class" to "recommend-cover", "src" to getCoverUrl(textOf(item, "cover")), "mode" to "aspectFill"), null, 8, _uA("src")),
                                                _cE("text", _uM("class" to "recommend-title", "style" to _nS(_uM("color" to currentTheme.value["textPrimary"]))), _tD(textOf(item, "title")), 5)
                                            ), 8, _uA("onClick"))
                                        }), 128)
                                    ))
                                ), 4)
                            } else {
                                _cC("v-if", true)
                            }
                        ))
                    }
                ), 4)
            }
        }
        // Built once, on first access, from getStyles0 and normalized by _nCS.
        val styles: Map<String, Map<String, Map<String, Any?>>> by lazy {
            _nCS(_uA(
                getStyles0()
            ))
        }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys = UTSArray<String>()
        var components: Map<String, CreateVueComponent> = _uM()
        fun getStyles0(): Map<String, Map<String, Map<String, Any?>>> {
            // Each button is 48% wide and the recommendation cells are 31% wide, so with
            // space-between two buttons fit per row and three covers per row.
            return _uM("scroll-view" to _pS(_uM("width" to "100%", "height" to "100%", "display" to "flex", "flexDirection" to "column")), "header" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "paddingTop" to "40rpx", "paddingRight" to "30rpx", "paddingBottom" to "20rpx", "paddingLeft" to "30rpx")), "header-left" to _pS(_uM("height" to "48rpx", "display" to "flex", "alignItems" to "center", "marginRight" to "20rpx")), "header-title" to _pS(_uM("fontSize" to "36rpx", "fontWeight" to "bold")), "loading" to _pS(_uM("display" to "flex", "alignItems" to "center", "paddingTop" to "200rpx")), "content" to _pS(_uM("paddingTop" to "20rpx", "paddingRight" to "24rpx", "paddingBottom" to "40rpx", "paddingLeft" to "24rpx")), "info" to _pS(_uM("display" to "flex", "flexDirection" to "row", "paddingTop" to "24rpx", "paddingRight" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "24rpx", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx")), "cover" to _pS(_uM("width" to "200rpx", "height" to "270rpx", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "marginRight" to "24rpx")), "info-text" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "display" to "flex", "flexDirection" to "column")), "title" to _pS(_uM("fontSize" to "36rpx", "fontWeight" to "bold", "marginBottom" to "12rpx")), "meta" to _pS(_uM("fontSize" to "26rpx", "marginBottom" to "10rpx")), "tags" to _pS(_uM("display" to "flex", "flexDirection" to "row", "flexWrap" to "wrap")), "tag" to _pS(_uM("fontSize" to "24rpx", "marginRight" to "16rpx")), "actions" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "marginTop" to "24rpx", "marginBottom" to "24rpx")), "btn" to _pS(_uM("width" to "48%", "paddingTop" to "20rpx", "paddingBottom" to "20rpx", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx", "display" to "flex", "alignItems" to "center")), "btn-text" to _pS(_uM("color" to "#ffffff", "fontSize" to "28rpx")), "section" to _pS(_uM("marginBottom" to "24rpx", "paddingTop" to "24rpx", "paddingRight" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "24rpx", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx")), "section-title" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "bold", "marginBottom" to "16rpx")), "stars" to _pS(_uM("display" to "flex", "flexDirection" to "row", "marginBottom" to "10rpx")), "star" to _pS(_uM("fontSize" to "44rpx", "marginRight" to "12rpx")), "volume-header" to _pS(_uM("paddingTop" to "16rpx", "paddingBottom" to "16rpx")), "chapter" to _pS(_uM("paddingTop" to "14rpx", "paddingBottom" to "14rpx", "paddingLeft" to "24rpx")), "recommend-grid" to _pS(_uM("display" to "flex", "flexDirection" to "row", "flexWrap" to "wrap", "justifyContent" to "space-between")), "recommend-item" to _pS(_uM("width" to "31%", "marginBottom" to "20rpx")), "recommend-cover" to _pS(_uM("width" to "100%", "height" to "280rpx", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx")), "recommend-title" to _pS(_uM("fontSize" to "24rpx", "overflow" to "hidden", "textOverflow" to "ellipsis", "whiteSpace" to "nowrap")))
        }
    }
}

/**
 * Adds or removes this comic from the favorites and flips the loaded comic's isFavorite flag to
 * match. Logged-out users are offered the login page instead.
 */
suspend fun toggleComicFavorite(
	getIsLoggedIn: () -> Boolean,
	comic: Ref<Any?>,
	comicId: Ref<Number>
) {
	// Logged-out users get a prompt. Only on confirm is the return URL saved and login opened.
	if (!getIsLoggedIn()) {
		// showModal returns straight away, so the login steps run later in the success callback,
		// after this function has already returned.
		showModal(ShowModalOptions(
			title = "提示",
			content = "请先登录后再收藏",
			success = fun(result: UniShowModalResult) {
				// If the user cancels, nothing is saved and the page stays as it is.
				if (result != null && result.confirm) {
					// Remember the current page so login can return to it
					val currentRoute = "/" + getCurrentPages().get(getCurrentPages().length - 1).route
					// For comic 42 this stores "/<route>?id=42".
					setStorageSync("login_redirect_url", currentRoute + "?id=" + comicId.value.toString(10))
					navigateTo(NavigateToOptions(url = "/pages/login/login"))
				}
		   }
		))
		// Returns without sending any favorite request.
		return
	}
	try {
	    // If the comic has not loaded yet, this cast throws and the catch shows the failure toast.
	    val currentComic = comic.value as UTSJSONObject
		// A missing flag counts as not favorited, so the comic is added.
		val isFavorite = currentComic["isFavorite"] as Boolean?
		if (isFavorite == true) {
			await(removeFavorite(comicId.value))
			// The local flag flips only after the request succeeds. On failure it keeps its old
			// value.
			currentComic["isFavorite"] = false
			showToast(ShowToastOptions(title = "已取消收藏", icon = "none"))
		} else {
			await(addFavorite(comicId.value))
			currentComic["isFavorite"] = true
			// The success toast shows only after the add request has completed and the flag has
			// been set to true.
			showToast(ShowToastOptions(title = "收藏成功", icon = "success"))
		}
	} catch (e: Throwable) {
		// Covers a failed cast and a failed request in either direction with the same message.
		showToast(ShowToastOptions(title = "操作失败", icon = "none"))
	}
}
