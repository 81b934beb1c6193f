/*
 * Displays one comic chapter at a time, either as a vertical scroll list of images or as a
 * horizontal swiper, and keeps the neighbouring chapters preloaded so reading can cross chapter
 * borders without a full reload. On mount it parses comicId and chapterId from the page options,
 * loads the volume and chapter list, then loads the chapter content. Setup creates all page state
 * as refs and hands them to top-level helpers (loadChapterContent, the preload functions,
 * loadChapterHorizontal and loadChapters), which mutate them while the render function only reads
 * them. A chapter switch raises isSwitchingChapter, isLoadingContent, suppressControls and
 * isProgrammaticScrolling, and timers lower them again. While they are raised, repeated switches,
 * menu taps and scroll-triggered loads are blocked.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.getCurrentPages
import io.dcloud.uniapp.runtime.UniSwiperChangeEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.nextTick
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Date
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
import io.dcloud.uts.inc
import io.dcloud.uts.isNaN
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.plus
import io.dcloud.uts.resolveUTSKeyIterator
import io.dcloud.uts.setTimeout
import io.dcloud.uts.toString
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

open class GenPagesReaderReader : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE", "UNCHECKED_CAST")
        var setup: (__props: GenPagesReaderReader) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesReaderReader
            val _cache = __ins.renderCache
            val readerStore = useReaderStore()
            val userStore = useUserStore()
            // Settings live in the reader store. Direction, brightness and showPageNumber are read
            // from here, and changes go through updateSettings, so this page keeps no copy of
            // them.
            val readerState = readerStore["state"] as Ref<ReaderState>
            val backgroundColor = readerStore["backgroundColor"] as ComputedRef<Any?>
            val textColor = readerStore["textColor"] as ComputedRef<String>
            val updateSettings = readerStore["updateSettings"] as (UpdateSettingsParams) -> Unit
            // Reads the store on every call instead of capturing a value at setup, so a login that
            // happens while the reader is open applies to the next chapter switch.
            val getIsLoggedIn = fun(): Boolean {
                return (userStore.get("isLoggedIn") as ComputedRef<Boolean>).value
            }
            // Both ids stay 0 until onMounted parses the page options. 0 is also what a missing or
            // non-numeric option becomes.
            val comicId = ref<Number>(0)
            val chapterId = ref<Number>(0)
            val chapterTitle = ref("")
            val chapterContent = ref<UTSJSONObject>(_uO())
            // Holds the images, id and title of the chapter on screen. Every switch looks the
            // current chapter up in the chapter list by this chapterId, not by the chapterId ref.
            val currentChapterData = ref<ChapterData>(ChapterData(UTSArray(), 0, ""))
            // A null neighbour means nothing is preloaded. In horizontal mode a non-null previous
            // chapter adds slot 0 to the swiper and a non-null next chapter adds a final slot.
            val prevChapterData = ref<ChapterData?>(null)
            val nextChapterData = ref<ChapterData?>(null)
            val images = ref<UTSArray<String>>(UTSArray())
            val totalPages = ref<Number>(0)
            // One-based: page 1 is images[0]. It is displayed as currentPage/totalPages.
            val currentPage = ref<Number>(1)
            // Holds an element id of the form "image-N" with N zero-based, matching the ids the
            // vertical list gives its images. For example, page 5 is "image-4".
            val currentImageIndex = ref("")
            // Horizontal mode: index 0 is the previous chapter's slot when one is preloaded.
            val swiperCurrent = ref<Number>(0)
            val scrollTop = ref<Number>(0)
            // True while the page itself moves the scroll position. onScrollToLower and
            // onScrollToUpper ignore edge events during that time, so a programmatic jump cannot
            // trigger another chapter load.
            val isProgrammaticScrolling = ref(false)
            // Re-entry guard. Each chapter switch returns at once while this is true, so two edge
            // events in a row cannot switch twice.
            val isSwitchingChapter = ref(false)
            // While true, toggleMenu ignores taps, so the tap or swipe that caused a switch does
            // not also open the controls.
            val suppressControls = ref(false)
            val isLoadingContent = ref(false)
            val isLoadingNext = ref(false)
            val isLoadingPrev = ref(false)
            val chapters = ref<UTSArray<Any>>(UTSArray())
            val volumes = ref<UTSArray<Any>>(UTSArray())
            // Maps a volume id, as a base-10 string, to true when that volume is expanded in the
            // chapter panel. A missing key counts as collapsed.
            val expandedVolumes = ref<UTSJSONObject>(_uO())
            val showControls = ref(false)
            val showChapterList = ref(false)
            val showSettings = ref(false)
            // Only the exact value "vertical" selects scroll mode. Any other direction renders the
            // swiper.
            val isVerticalMode = computed(fun(): Boolean {
                return readerState.value.settings.direction == "vertical"
            }
            )
            // The preload helpers are wrapped as promise-returning functions so they can be passed
            // into the loaders and awaited there.
            val preloadPrevChapterFn = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    preloadPrevChapter(chapters, isLoadingPrev, isLoadingContent, prevChapterData, currentChapterData)
                }
                )
            }
            val preloadNextChapterFn = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    preloadNextChapter(chapters, isLoadingNext, isLoadingContent, nextChapterData, currentChapterData)
                }
                )
            }
            // Passes nearly the whole page state to the top-level loadChapterContent. Both
            // onMounted and selectChapter set chapterId before calling it.
            val loadChapterContentFn = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    loadChapterContent(chapterId, chapterContent, chapterTitle, currentChapterData, images, totalPages, isSwitchingChapter, suppressControls, prevChapterData, nextChapterData, isLoadingNext, isLoadingPrev, isLoadingContent, comicId, getIsLoggedIn, currentImageIndex, currentPage, swiperCurrent, preloadPrevChapterFn, preloadNextChapterFn, isVerticalMode, isProgrammaticScrolling, scrollTop)
                }
                )
            }
            // 选择章节：关闭目录并完整加载该章
            val selectChapter = fun(chapter: Any) {
                // The chapter must be an object with a numeric "id". Anything else makes these
                // casts throw.
                chapterId.value = (chapter as UTSJSONObject)["id"] as Number
                showChapterList.value = false
                showControls.value = false
                // The load is started but not awaited, so selectChapter returns before the new
                // chapter is on screen.
                loadChapterContentFn()
            }
            // A volume's chapters come as an array or as an id-keyed object (its values, in key order).
            val getVolumeChapters = fun(volume: Any): UTSArray<Any> {
                val list = (volume as UTSJSONObject)["chapters"]
                if (list == null) {
                    return UTSArray()
                }
                if (UTSArray.isArray(list)) {
                    // An array is returned as the same object, not a copy.
                    return list as UTSArray<Any>
                }
                val result = UTSArray<Any>()
                for (key in resolveUTSKeyIterator(list as UTSJSONObject)) {
                    val ch = list[key]
                    // Null values in the keyed form are skipped. For example, {"3": A, "4": null}
                    // gives [A].
                    if (ch != null) {
                        result.push(ch)
                    }
                }
                return result
            }
            // Fills volumes, chapters and expandedVolumes through the top-level loadChapters,
            // which uses getVolumeChapters to flatten each volume.
            val loadChaptersFn = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    loadChapters(comicId, volumes, chapters, expandedVolumes, getVolumeChapters)
                }
                )
            }
            // These three construct the mode-specific loaders and call invoke on them, then cast
            // the result to a promise so loadNextChapter and loadPrevChapter can await either
            // variant.
            val loadNextChapterVerticalFn = fun(): UTSPromise<Unit> {
                return GenPagesReaderReaderLoadNextChapterVertical(isSwitchingChapter, chapters, nextChapterData, isLoadingContent, suppressControls, prevChapterData, currentChapterData, images, totalPages, chapterId, chapterTitle, currentPage, isProgrammaticScrolling, scrollTop, preloadNextChapterFn, comicId, getIsLoggedIn, selectChapter).invoke() as UTSPromise<Unit>
            }
            val loadNextChapterHorizontalFn = fun(): UTSPromise<Unit> {
                return GenPagesReaderReaderLoadNextChapterHorizontal(isSwitchingChapter, chapters, nextChapterData, selectChapter, isLoadingContent, suppressControls, prevChapterData, currentChapterData, images, totalPages, chapterId, chapterTitle, currentPage, preloadNextChapterFn, swiperCurrent, comicId, getIsLoggedIn).invoke() as UTSPromise<Unit>
            }
            val loadPrevChapterHorizontalFn = fun(): UTSPromise<Unit> {
                return GenPagesReaderReaderLoadPrevChapterHorizontal(isSwitchingChapter, chapters, prevChapterData, selectChapter, isLoadingContent, suppressControls, nextChapterData, currentChapterData, images, totalPages, chapterId, chapterTitle, currentPage, preloadPrevChapterFn, swiperCurrent, comicId, getIsLoggedIn).invoke() as UTSPromise<Unit>
            }
            // 纵向模式的上一章：预加载的上一章成为当前章，停在它的最后一页
            val loadPrevChapterVerticalFn = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // Drops the call while another switch is in progress, for example when
                    // scroll-to-upper fires twice in a row.
                    if (isSwitchingChapter.value) {
                        return@w
                    }
                    // Linear search of the flat chapter list for the chapter on screen.
                    // currentIndex stays -1 when that chapter is not listed.
                    var currentIndex: Number = -1
                    var loop: Number = 0
                    while (loop < chapters.value.length) {
                        if (numberEquals((chapters.value[loop] as UTSJSONObject)["id"] as Number, currentChapterData.value.chapterId)) {
                            currentIndex = loop
                            break
                        }
                        loop++
                    }
                    // Index 0 is the first chapter, and -1 means the current chapter was not
                    // found. Both show the "no previous chapter" toast.
                    if (currentIndex <= 0) {
                        showToast(ShowToastOptions(title = "没有上一章了", icon = "none"))
                        return@w
                    }
                    // When no usable preload exists, falls back to a full load of the previous
                    // chapter in list order through selectChapter.
                    if (prevChapterData.value == null || prevChapterData.value!!.images.length <= 0) {
                        selectChapter(chapters.value[currentIndex - 1])
                        return@w
                    }
                    isSwitchingChapter.value = true
                    isLoadingContent.value = true
                    suppressControls.value = true
                    // The chapter being left becomes the next neighbour, and the preloaded one
                    // becomes current. Each is rebuilt on a fresh empty object.
                    nextChapterData.value = UTSJSONObject.assign<ChapterData>(_uO(), currentChapterData.value) as ChapterData
                    currentChapterData.value = UTSJSONObject.assign<ChapterData>(_uO(), prevChapterData.value!!) as ChapterData
                    // Emptied now and refilled by preloadPrevChapterFn further down.
                    prevChapterData.value = null
                    images.value = currentChapterData.value.images
                    totalPages.value = images.value.length
                    chapterId.value = currentChapterData.value.chapterId
                    chapterTitle.value = currentChapterData.value.chapterTitle
                    // Reading backward lands on the last page. For example, a chapter of 12 images
                    // opens at page 12.
                    currentPage.value = totalPages.value
                    // Raised before any scroll change, so the scroll-to-upper and scroll-to-lower
                    // events fired by the jump below are ignored.
                    isProgrammaticScrolling.value = true
                    // The bound value goes to 0 and then, one tick later, to a very large value.
                    // The two steps make it change even when an earlier switch already left it at
                    // 999999, and the large value puts the view at its bottom, on the last page.
                    scrollTop.value = 0
                    await(nextTick())
                    scrollTop.value = 999999
                    await(nextTick())
                    // Awaited so the new previous chapter is in place before the history is
                    // recorded and the flags start their timers.
                    await(preloadPrevChapterFn())
                    // Local history, keyed per comic in base 10 (comic 42 gives
                    // "read_history_42"). Each switch overwrites it, logged in or not.
                    setStorageSync("read_history_" + comicId.value.toString(10), _uO("comicId" to comicId.value, "chapterId" to chapterId.value, "chapterTitle" to chapterTitle.value, "timestamp" to Date.now()))
                    // Loading and controls are released after 300 ms. The switch guard and the
                    // scroll flag wait 500 ms, so scroll events from the layout settling right
                    // after the switch are still ignored.
                    setTimeout(fun() {
                        isLoadingContent.value = false
                        suppressControls.value = false
                    }, 300)
                    setTimeout(fun() {
                        isSwitchingChapter.value = false
                        isProgrammaticScrolling.value = false
                    }, 500)
                    // Server history is written only for logged-in users. It is awaited last,
                    // after the local switch is already complete.
                    if (getIsLoggedIn()) {
                        await(addHistory(comicId.value, chapterId.value))
                    }
                }
                )
            }
            // Both directions go through top-level helpers that choose the vertical or horizontal
            // variant from isVerticalMode. The bottom bar, the scroll edges and the swiper slots
            // all share this one path.
            val loadNextChapterFn = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    loadNextChapter(isVerticalMode, loadNextChapterVerticalFn, loadNextChapterHorizontalFn)
                }
                )
            }
            val loadPrevChapterFn = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    loadPrevChapter(isVerticalMode, loadPrevChapterVerticalFn, loadPrevChapterHorizontalFn)
                }
                )
            }
            // Scroll events caused by the page's own scroll-top changes are ignored.
            val onScrollToLower = fun() {
                if (!isProgrammaticScrolling.value) {
                    loadNextChapterFn()
                }
            }
            val onScrollToUpper = fun() {
                if (!isProgrammaticScrolling.value) {
                    loadPrevChapterFn()
                }
            }
            // Swiper items: [previous chapter] + pages + [next chapter]; landing on a chapter slot switches chapter.
            val onSwiperChange = fun(e: UniSwiperChangeEvent) {
                // Example with a previous chapter preloaded (offset 1) and 10 images: index 0
                // loads the previous chapter, index 11 gives 11 - 1 = 10 ≥ 10 and loads the next,
                // and index 3 shows page 3. With no previous chapter, index 10 is the next-chapter
                // slot.
                val index = e.detail.current
                // Recorded before any branch, so the bound current value matches the slot the user
                // landed on even while a chapter load is pending.
                swiperCurrent.value = index
                val offset: Number = if (prevChapterData.value != null) 1 else 0
                if (offset > 0 && numberEquals(index, 0)) {
                    loadPrevChapterFn()
                } else if (index - offset >= images.value.length) {
                    loadNextChapterFn()
                } else {
                    currentPage.value = index - offset + 1
                }
            }
            // Closing the controls also closes the settings panel. The panel is never left open on
            // its own, and the render requires both flags anyway.
            val toggleMenu = fun() {
                if (suppressControls.value) {
                    return
                }
                showControls.value = !showControls.value
                if (!showControls.value) {
                    showSettings.value = false
                }
            }
            val toggleVolume = fun(volumeId: String) {
                // A missing or non-true entry becomes true, and true becomes false. One tap
                // therefore always flips the volume.
                expandedVolumes.value[volumeId] = !(expandedVolumes.value[volumeId] == true)
            }
            val volumeIdOf = fun(vol: Any): String {
                // The "volume" key is always present after loadChapters, which substitutes the
                // entry itself when it is missing. Its id must be numeric: 7 gives "7", the same
                // key loadChapters uses to expand the first volume.
                return (((vol as UTSJSONObject)["volume"] as UTSJSONObject)["id"] as Number).toString(10)
            }
            val setDirection = fun(direction: String) {
                // Only direction is passed, so the other settings stay as they are.
                updateSettings(UpdateSettingsParams(direction = direction))
                // Keep the page being read when the mode changes, as loadChapterContent places page 1.
                swiperCurrent.value = (if (prevChapterData.value != null) 1 else 0) + currentPage.value - 1
                // The vertical list scrolls to the same page through scroll-into-view. For
                // example, page 5 gives "image-4".
                currentImageIndex.value = "image-" + (currentPage.value - 1).toString(10)
            }
            val setBackground = fun(background: String) {
                updateSettings(UpdateSettingsParams(background = background))
            }
            val changeBrightness = fun(delta: Number) {
                // Steps stay within 10..100: from 10, minus 10 gives 0 and is ignored, and from
                // 90, plus 10 gives 100 and is accepted. There is no clamping, so a change that
                // would leave the range does nothing.
                val next = readerState.value.settings.brightness + delta
                if (next >= 10 && next <= 100) {
                    updateSettings(UpdateSettingsParams(brightness = next))
                }
            }
            val goBack = fun() {
                uni_navigateBack(null)
            }
            onMounted(fun() {
                // The last entry of the page stack is this reader page, and its options carry the
                // ids from the opening URL.
                val pages = getCurrentPages()
                val page = pages[pages.length - 1]
                val comicIdStr = page.getOptions().get("comicId") as String?
                val chapterIdStr = page.getOptions().get("chapterId") as String?
                val parsedComicId = if (comicIdStr != null) parseInt(comicIdStr) else 0
                val parsedChapterId = if (chapterIdStr != null) parseInt(chapterIdStr) else 0
                // A NaN parse falls back to 0, as a missing option does.
                comicId.value = if (isNaN(parsedComicId)) 0 else parsedComicId
                chapterId.value = if (isNaN(parsedChapterId)) 0 else parsedChapterId
                // The chapter list first: the preloads look the current chapter up in it.
                wrapUTSPromise(suspend {
                    await(loadChaptersFn())
                    await(loadChapterContentFn())
                }
                )
            }
            )
            return fun(): Any? {
                // Settings and text colour are read once per render and shared by every branch
                // below.
                val settings = readerState.value.settings
                val textStyle = _nS(_uM("color" to textColor.value))
                return _cE("view", _uM("class" to "reader", "style" to _nS(_uM("backgroundColor" to backgroundColor.value))), _uA(
                    if (isTrue(isVerticalMode.value)) {
                        // Vertical mode binds scroll-top for programmatic jumps and
                        // scroll-into-view for page restores. The two edge events drive chapter
                        // changes, and a tap on the content toggles the controls.
                        _cE("scroll-view", _uM("key" to 0, "class" to "reader-content", "direction" to "vertical", "scroll-top" to scrollTop.value, "scroll-into-view" to currentImageIndex.value, "onScrolltolower" to onScrollToLower, "onScrolltoupper" to onScrollToUpper, "onClick" to toggleMenu), _uA(
                            _cE(Fragment, null, RenderHelpers.renderList(images.value, fun(img, __key, index, _cached): Any {
                                // Each image carries the id "image-" plus its zero-based index,
                                // which is the form currentImageIndex uses.
                                return _cE("image", _uM("key" to img, "id" to ("image-" + index.toString(10)), "class" to "page-image", "src" to img, "mode" to "widthFix"), null, 8, _uA("id", "src"))
                            }
                            ), 128)
                        ), 40, _uA("scroll-top", "scroll-into-view"))
                    } else {
                        // Horizontal mode binds current to swiperCurrent. The slots are laid out
                        // as onSwiperChange expects: an optional previous-chapter slot, one slot
                        // per image, and an optional next-chapter slot.
                        _cE("swiper", _uM("key" to 1, "class" to "reader-content", "current" to swiperCurrent.value, "onChange" to onSwiperChange, "onClick" to toggleMenu), _uA(
                            if (prevChapterData.value != null) {
                                // A text-only slot naming the previous chapter. Landing on it
                                // triggers the switch through onSwiperChange.
                                _cE("swiper-item", _uM("key" to "prev", "class" to "chapter-slot"), _uA(_cE("text", _uM("style" to textStyle), "上一章：" + _tD(prevChapterData.value!!.chapterTitle), 5)))
                            } else {
                                _cC("v-if", true)
                            },
                            _cE(Fragment, null, RenderHelpers.renderList(images.value, fun(img, __key, index, _cached): Any {
                                // aspectFit keeps each whole page visible inside the swiper item.
                                // Vertical mode uses widthFix instead.
                                return _cE("swiper-item", _uM("key" to img), _uA(_cE("image", _uM("class" to "page-image", "src" to img, "mode" to "aspectFit"), null, 8, _uA("src"))))
                            }
                            ), 128),
                            if (nextChapterData.value != null) {
                                _cE("swiper-item", _uM("key" to "next", "class" to "chapter-slot"), _uA(_cE("text", _uM("style" to textStyle), "下一章：" + _tD(nextChapterData.value!!.chapterTitle), 5)))
                            } else {
                                _cC("v-if", true)
                            }
                        ), 40, _uA("current"))
                    },
                    if (isTrue(settings.showPageNumber)) {
                        // Shows, for example, "Title 3/12" when the setting is on.
                        _cE("view", _uM("class" to "page-info"), _uA(_cE("text", _uM("class" to "page-info-text"), _tD(chapterTitle.value) + " " + _tD(currentPage.value) + "/" + _tD(totalPages.value), 1)))
                    } else {
                        _cC("v-if", true)
                    },
                    if (settings.brightness < 100) {
                        // A black overlay whose opacity is the missing brightness. For example,
                        // brightness 70 gives 0.3, and at 100 no overlay is rendered.
                        _cE("view", _uM("class" to "brightness-mask", "style" to _nS(_uM("opacity" to (100 - settings.brightness).toDouble() / 100))), null, 4)
                    } else {
                        _cC("v-if", true)
                    },
                    if (isTrue(showControls.value)) {
                        _cE("view", _uM("key" to 2, "class" to "top-bar"), _uA(
                            _cE("view", _uM("class" to "bar-btn", "onClick" to goBack), _uA(_cE("text", _uM("class" to "bar-text"), "返回"))),
                            _cE("text", _uM("class" to "bar-title"), _tD(chapterTitle.value), 1)
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    if (isTrue(showControls.value)) {
                        // The previous and next buttons call the same dispatchers as the scroll
                        // edges and the swiper slots, so they are subject to the same switch
                        // guard.
                        _cE("view", _uM("key" to 3, "class" to "bottom-bar"), _uA(
                            _cE("view", _uM("class" to "bar-btn", "onClick" to loadPrevChapterFn), _uA(_cE("text", _uM("class" to "bar-text"), "上一章"))),
                            _cE("view", _uM("class" to "bar-btn", "onClick" to fun() {
                                showChapterList.value = true
                            }), _uA(_cE("text", _uM("class" to "bar-text"), "目录"))),
                            _cE("view", _uM("class" to "bar-btn", "onClick" to fun() {
                                showSettings.value = !showSettings.value
                            }), _uA(_cE("text", _uM("class" to "bar-text"), "设置"))),
                            _cE("view", _uM("class" to "bar-btn", "onClick" to loadNextChapterFn), _uA(_cE("text", _uM("class" to "bar-text"), "下一章")))
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    if (isTrue(showControls.value) && isTrue(showSettings.value)) {
                        _cE("view", _uM("key" to 4, "class" to "settings-panel"), _uA(
                            _cE("view", _uM("class" to "settings-row"), _uA(
                                _cE("text", _uM("class" to "settings-label"), "阅读方向"),
                                _cE("view", _uM("class" to "option", "onClick" to fun() {
                                    setDirection("vertical")
                                }), _uA(_cE("text", _uM("class" to "bar-text"), "上下滚动"))),
                                _cE("view", _uM("class" to "option", "onClick" to fun() {
                                    setDirection("horizontal")
                                }), _uA(_cE("text", _uM("class" to "bar-text"), "左右翻页")))
                            )),
                            _cE("view", _uM("class" to "settings-row"), _uA(
                                _cE("text", _uM("class" to "settings-label"), "背景"),
                                _cE(Fragment, null, RenderHelpers.renderList(_uA("white", "yellow", "green", "dark"), fun(bg, __key, index, _cached): Any {
                                    // Labels are picked by index from a second array, so the
                                    // colour keys and the labels must stay in the same order.
                                    return _cE("view", _uM("key" to bg, "class" to "option", "onClick" to fun() {
                                        setBackground(bg)
                                    }), _uA(_cE("text", _uM("class" to "bar-text"), _uA("白色", "羊皮纸", "护眼绿", "夜间")[index])))
                                }
                                ), 64)
                            )),
                            _cE("view", _uM("class" to "settings-row"), _uA(
                                _cE("text", _uM("class" to "settings-label"), "亮度 " + _tD(settings.brightness) + "%", 1),
                                _cE("view", _uM("class" to "option", "onClick" to fun() {
                                    // Each tap steps by 10, and changeBrightness ignores any step
                                    // that would leave 10..100.
                                    changeBrightness(-10)
                                }), _uA(_cE("text", _uM("class" to "bar-text"), "调暗"))),
                                _cE("view", _uM("class" to "option", "onClick" to fun() {
                                    changeBrightness(10)
                                }), _uA(_cE("text", _uM("class" to "bar-text"), "调亮")))
                            ))
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    if (isTrue(showChapterList.value)) {
                        // A volume's chapters are rendered only while it is expanded. After
                        // loading, only the first volume is expanded.
                        _cE("view", _uM("key" to 5, "class" to "chapter-panel"), _uA(
                            _cE("view", _uM("class" to "panel-header"), _uA(
                                _cE("text", _uM("class" to "panel-title"), "目录"),
                                _cE("view", _uM("class" to "bar-btn", "onClick" to fun() {
                                    showChapterList.value = false
                                }), _uA(_cE("text", null, "关闭")))
                            )),
                            _cE("scroll-view", _uM("class" to "panel-list", "direction" to "vertical"), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(volumes.value, fun(vol, __key, __index, _cached): Any {
                                    // Computed once per volume and used as the node key, the
                                    // toggle argument and the lookup into expandedVolumes, so all
                                    // three stay in step.
                                    val volId = volumeIdOf(vol)
                                    return _cE("view", _uM("key" to volId), _uA(
                                        _cE("view", _uM("class" to "volume-header", "onClick" to fun() {
                                            toggleVolume(volId)
                                        }), _uA(_cE("text", _uM("class" to "volume-title"), _tD(((vol as UTSJSONObject)["volume"] as UTSJSONObject)["title"]), 1))),
                                        if (expandedVolumes.value[volId] == true) {
                                            _cE(Fragment, null, RenderHelpers.renderList(getVolumeChapters(vol), fun(ch, __key2, __index2, _cached2): Any {
                                                // Compared with the chapterId ref. The open chapter
                                                // is therefore highlighted only after a switch or
                                                // load has set that ref.
                                                val isCurrent = numberEquals((ch as UTSJSONObject)["id"], chapterId.value)
                                                return _cE("view", _uM("key" to ch["id"], "class" to "chapter-item", "onClick" to fun() {
                                                    selectChapter(ch)
                                                }), _uA(_cE("text", _uM("style" to _nS(_uM("color" to if (isCurrent) "#4caf50" else "#333333"))), _tD(ch["title"]), 5)))
                                            }
                                            ), 128)
                                        } else {
                                            _cC("v-if", true)
                                        }
                                    ))
                                }
                                ), 128)
                            ))
                        ))
                    } else {
                        _cC("v-if", true)
                    }
                ), 4)
            }
        }
        // The lazy delegate builds the style table on first access only.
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
        // brightness-mask sets pointerEvents to none, so taps pass through the overlay to the
        // content. chapter-panel covers the left 75% of the screen.
        fun getStyles0(): Map<String, Map<String, Map<String, Any?>>> {
            return _uM("reader" to _pS(_uM("width" to "100%", "height" to "100%", "position" to "relative")), "reader-content" to _pS(_uM("width" to "100%", "height" to "100%")), "page-image" to _pS(_uM("width" to "100%")), "chapter-slot" to _pS(_uM("display" to "flex", "alignItems" to "center", "justifyContent" to "center")), "page-info" to _pS(_uM("position" to "fixed", "right" to "20rpx", "bottom" to "20rpx", "paddingTop" to "4rpx", "paddingRight" to "16rpx", "paddingBottom" to "4rpx", "paddingLeft" to "16rpx", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "backgroundColor" to "rgba(0,0,0,0.5)")), "page-info-text" to _pS(_uM("color" to "#ffffff", "fontSize" to "22rpx")), "brightness-mask" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "backgroundColor" to "#000000", "pointerEvents" to "none")), "top-bar" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "paddingTop" to "80rpx", "paddingRight" to "30rpx", "paddingBottom" to "20rpx", "paddingLeft" to "30rpx", "backgroundColor" to "rgba(0,0,0,0.8)")), "bottom-bar" to _pS(_uM("position" to "fixed", "left" to 0, "right" to 0, "bottom" to 0, "display" to "flex", "flexDirection" to "row", "justifyContent" to "space-around", "paddingTop" to "24rpx", "paddingBottom" to "40rpx", "backgroundColor" to "rgba(0,0,0,0.8)")), "bar-btn" to _pS(_uM("paddingTop" to "10rpx", "paddingRight" to "20rpx", "paddingBottom" to "10rpx", "paddingLeft" to "20rpx")), "bar-text" to _pS(_uM("color" to "#ffffff", "fontSize" to "28rpx")), "bar-title" to _pS(_uM("flex" to 1, "color" to "#ffffff", "fontSize" to "30rpx", "textAlign" to "center")), "settings-panel" to _pS(_uM("position" to "fixed", "left" to 0, "right" to 0, "bottom" to "120rpx", "paddingTop" to "20rpx", "paddingRight" to "30rpx", "paddingBottom" to "20rpx", "paddingLeft" to "30rpx", "backgroundColor" to "rgba(0,0,0,0.8)")), "settings-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "paddingTop" to "12rpx", "paddingBottom" to "12rpx")), "settings-label" to _pS(_uM("width" to "160rpx", "color" to "#ffffff", "fontSize" to "26rpx")), "option" to _pS(_uM("marginRight" to "20rpx", "paddingTop" to "8rpx", "paddingRight" to "16rpx", "paddingBottom" to "8rpx", "paddingLeft" to "16rpx", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "borderWidth" to "1rpx", "borderStyle" to "solid", "borderColor" to "#ffffff")), "chapter-panel" to _pS(_uM("position" to "fixed", "top" to 0, "bottom" to 0, "left" to 0, "width" to "75%", "backgroundColor" to "#ffffff")), "panel-header" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "paddingTop" to "80rpx", "paddingRight" to "30rpx", "paddingBottom" to "20rpx", "paddingLeft" to "30rpx")), "panel-title" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "bold")), "panel-list" to _pS(_uM("flex" to 1)), "volume-header" to _pS(_uM("paddingTop" to "20rpx", "paddingRight" to "30rpx", "paddingBottom" to "20rpx", "paddingLeft" to "30rpx", "backgroundColor" to "#f5f5f5")), "volume-title" to _pS(_uM("fontSize" to "28rpx", "fontWeight" to "bold")), "chapter-item" to _pS(_uM("paddingTop" to "20rpx", "paddingRight" to "40rpx", "paddingBottom" to "20rpx", "paddingLeft" to "40rpx")))
        }
        // 纵向下一章：loadNextChapterVertical（参数顺序与它相同）
        fun loadNextChapterVerticalPromise(isSwitchingChapter: Ref<*>, chapters: Ref<*>, nextChapterData: Ref<*>, isLoadingContent: Ref<*>, suppressControls: Ref<*>, prevChapterData: Ref<*>, currentChapterData: Ref<*>, images: Ref<*>, totalPages: Ref<*>, chapterId: Ref<*>, chapterTitle: Ref<*>, currentPage: Ref<*>, isProgrammaticScrolling: Ref<*>, scrollTop: Ref<*>, preloadNextChapter: Function0<*>, comicId: Ref<*>, getIsLoggedIn: Function0<*>, selectChapter: Function1<*, *>): Any? {
            // The casts on these star-projected refs are unchecked: a ref holding another value
            // type fails only where the value is used, not here.
            return wrapUTSPromise(suspend {
                loadNextChapterVertical(isSwitchingChapter as Ref<Boolean>, chapters as Ref<UTSArray<Any>>, nextChapterData as Ref<ChapterData?>, isLoadingContent as Ref<Boolean>, suppressControls as Ref<Boolean>, prevChapterData as Ref<ChapterData?>, currentChapterData as Ref<ChapterData>, images as Ref<UTSArray<String>>, totalPages as Ref<Number>, chapterId as Ref<Number>, chapterTitle as Ref<String>, currentPage as Ref<Number>, isProgrammaticScrolling as Ref<Boolean>, scrollTop as Ref<Number>, preloadNextChapter as () -> UTSPromise<Unit>, comicId as Ref<Number>, getIsLoggedIn as () -> Boolean, selectChapter as (Any) -> Unit)
            }
            )
        }
        // 横向下一章
        fun loadNextChapterHorizontalPromise(isSwitchingChapter: Ref<*>, chapters: Ref<*>, nextChapterData: Ref<*>, selectChapter: Function1<*, *>, isLoadingContent: Ref<*>, suppressControls: Ref<*>, prevChapterData: Ref<*>, currentChapterData: Ref<*>, images: Ref<*>, totalPages: Ref<*>, chapterId: Ref<*>, chapterTitle: Ref<*>, currentPage: Ref<*>, preloadNextChapter: Function0<*>, swiperCurrent: Ref<*>, comicId: Ref<*>, getIsLoggedIn: Function0<*>): Any? {
            // Going forward passes nextChapterData as the target and prevChapterData as the
            // neighbour that receives the chapter being left. preloadNextChapter refills the
            // target afterwards.
            return wrapUTSPromise(suspend {
                loadChapterHorizontal(true, isSwitchingChapter as Ref<Boolean>, chapters as Ref<UTSArray<Any>>, nextChapterData as Ref<ChapterData?>, selectChapter as (Any) -> Unit, isLoadingContent as Ref<Boolean>, suppressControls as Ref<Boolean>, prevChapterData as Ref<ChapterData?>, currentChapterData as Ref<ChapterData>, images as Ref<UTSArray<String>>, totalPages as Ref<Number>, chapterId as Ref<Number>, chapterTitle as Ref<String>, currentPage as Ref<Number>, preloadNextChapter as () -> UTSPromise<Unit>, swiperCurrent as Ref<Number>, comicId as Ref<Number>, getIsLoggedIn as () -> Boolean)
            }
            )
        }
        // 横向上一章
        fun loadPrevChapterHorizontalPromise(isSwitchingChapter: Ref<*>, chapters: Ref<*>, prevChapterData: Ref<*>, selectChapter: Function1<*, *>, isLoadingContent: Ref<*>, suppressControls: Ref<*>, nextChapterData: Ref<*>, currentChapterData: Ref<*>, images: Ref<*>, totalPages: Ref<*>, chapterId: Ref<*>, chapterTitle: Ref<*>, currentPage: Ref<*>, preloadPrevChapter: Function0<*>, swiperCurrent: Ref<*>, comicId: Ref<*>, getIsLoggedIn: Function0<*>): Any? {
            // Going backward swaps the roles: prevChapterData is the target, nextChapterData
            // receives the chapter being left, and preloadPrevChapter refills the target.
            return wrapUTSPromise(suspend {
                loadChapterHorizontal(false, isSwitchingChapter as Ref<Boolean>, chapters as Ref<UTSArray<Any>>, prevChapterData as Ref<ChapterData?>, selectChapter as (Any) -> Unit, isLoadingContent as Ref<Boolean>, suppressControls as Ref<Boolean>, nextChapterData as Ref<ChapterData?>, currentChapterData as Ref<ChapterData>, images as Ref<UTSArray<String>>, totalPages as Ref<Number>, chapterId as Ref<Number>, chapterTitle as Ref<String>, currentPage as Ref<Number>, preloadPrevChapter as () -> UTSPromise<Unit>, swiperCurrent as Ref<Number>, comicId as Ref<Number>, getIsLoggedIn as () -> Boolean)
            }
            )
        }
        // The preloaded neighbour (targetData) becomes the current chapter and the current one
        // becomes the other neighbour. Going forward opens page 1, going back the last page.
        private suspend fun loadChapterHorizontal(next: Boolean, isSwitchingChapter: Ref<Boolean>, chapters: Ref<UTSArray<Any>>, targetData: Ref<ChapterData?>, selectChapter: (Any) -> Unit, isLoadingContent: Ref<Boolean>, suppressControls: Ref<Boolean>, otherData: Ref<ChapterData?>, currentChapterData: Ref<ChapterData>, images: Ref<UTSArray<String>>, totalPages: Ref<Number>, chapterId: Ref<Number>, chapterTitle: Ref<String>, currentPage: Ref<Number>, preload: () -> UTSPromise<Unit>, swiperCurrent: Ref<Number>, comicId: Ref<Number>, getIsLoggedIn: () -> Boolean) {
            // Same re-entry guard as the vertical loaders.
            if (isSwitchingChapter.value) {
                return
            }
            var currentIndex: Number = -1
            var loop: Number = 0
            while (loop < chapters.value.length) {
                if (numberEquals((chapters.value[loop] as UTSJSONObject)["id"] as Number, currentChapterData.value.chapterId)) {
                    currentIndex = loop
                    break
                }
                loop++
            }
            // Example with 5 chapters and the current one at index 4: forward gives 5, which is
            // out of range and shows the toast. Backward gives 3.
            val targetIndex = if (next) currentIndex + 1 else currentIndex - 1
            // A current chapter missing from the list (index -1) also shows the toast, even when
            // the target index would be valid.
            if (currentIndex < 0 || targetIndex < 0 || targetIndex >= chapters.value.length) {
                showToast(ShowToastOptions(title = if (next) "没有下一章了" else "没有上一章了", icon = "none"))
                return
            }
            // Without a preload that has images, the target is loaded in full through
            // selectChapter.
            if (targetData.value == null || targetData.value!!.images.length <= 0) {
                selectChapter(chapters.value[targetIndex])
                return
            }
            isSwitchingChapter.value = true
            isLoadingContent.value = true
            suppressControls.value = true
            // The chapter being left moves into the opposite neighbour slot, and the preloaded
            // target becomes current. Each is rebuilt on a fresh empty object.
            otherData.value = UTSJSONObject.assign<ChapterData>(_uO(), currentChapterData.value) as ChapterData
            currentChapterData.value = UTSJSONObject.assign<ChapterData>(_uO(), targetData.value!!) as ChapterData
            // Cleared here and refilled by preload, whose result decides the offset below.
            targetData.value = null
            images.value = currentChapterData.value.images
            totalPages.value = images.value.length
            chapterId.value = currentChapterData.value.chapterId
            chapterTitle.value = currentChapterData.value.chapterTitle
            // Must finish before the offset is computed. When going back, whether slot 0 exists
            // depends on the preload finding an earlier chapter.
            await(preload())
            // With a previous chapter in slot 0, page 1 sits at index 1.
            val offset: Number = if ((if (next) otherData else targetData).value != null) 1 else 0
            // Forward: the old chapter now sits in the previous slot, so with offset 1 the index
            // is 1 + 1 - 1 = 1. Backward with 8 images: the index is 8 with an earlier chapter
            // preloaded and 7 without one.
            currentPage.value = if (next) 1 else totalPages.value
            swiperCurrent.value = offset + currentPage.value - 1
            // Writes the same per-comic local record as the vertical switch, overwriting the
            // previous one.
            setStorageSync("read_history_" + comicId.value.toString(10), _uO("comicId" to comicId.value, "chapterId" to chapterId.value, "chapterTitle" to chapterTitle.value, "timestamp" to Date.now()))
            // Loading and controls come back after 300 ms, and the switch guard is released after
            // 500 ms. This mode has no scroll flag to clear.
            setTimeout(fun() {
                isLoadingContent.value = false
                suppressControls.value = false
            }, 300)
            setTimeout(fun() {
                isSwitchingChapter.value = false
            }, 500)
            // The server history call happens only when logged in and is awaited last.
            if (getIsLoggedIn()) {
                await(addHistory(comicId.value, chapterId.value))
            }
        }
    }
}

/**
 * A null result, empty volume list or any thrown error leaves volumes and chapters empty.
 */
suspend fun loadChapters(
  comicId: Ref<Number>,
  volumes: Ref<UTSArray<Any>>,
  chapters: Ref<UTSArray<Any>>,
  expandedVolumes: Ref<UTSJSONObject>,
  getVolumeChapters: (volume: Any) -> UTSArray<Any>
) {
  // Any throw inside this block, including a failed cast, ends in the catch, which empties both
  // lists.
  try {
    val res = await(
      getChapterList(comicId.value)
    )

    if (res != null) {
      // A missing "volumes" key gives an empty array and takes the else branch. A value that is
      // not an array makes the cast throw.
      val rawVolumes = (res as UTSJSONObject)["volumes"] as UTSArray<Any>? ?: utsArrayOf()

      if (UTSArray.isArray(rawVolumes) && rawVolumes.length > 0) {
        // Each entry is normalised to a {volume, chapters} pair. For example, {"volume": {"id":
        // 3}, "chapters": […]} is kept as it is, while a bare {"id": 3} becomes the volume itself
        // with an empty chapter array.
        val parsedVolumes: UTSArray<Any> = rawVolumes.map { vol ->
          val volObj = vol as UTSJSONObject
          // Without a "volume" key the entry itself is kept; missing chapters become an empty
          // array.
          _uO("volume" to (volObj["volume"] ?: vol), "chapters" to (volObj["chapters"] ?: utsArrayOf<Any>()))
        }
        
        // Set before the chapters are flattened. A throw during flattening still reaches the
        // catch, which empties both lists.
        volumes.value = parsedVolumes

        // Example: volumes of 2 and 3 chapters give a flat list of 5. Chapter switches use this
        // flat list, so the next chapter can sit in the following volume.
        val allChapters = UTSArray<Any>()
        // Chapters are flattened in volume order.
        parsedVolumes.forEach { vol ->
          getVolumeChapters(vol).forEach { chapter ->
            allChapters.push(chapter)
          }
        }
        chapters.value = allChapters

        if (parsedVolumes.length > 0) {
          // Only the first volume is expanded here. Keys already in expandedVolumes are kept,
          // because this adds a key without clearing the others.
          val firstVol = parsedVolumes[0] as UTSJSONObject
          // Volume data that is not an object gives null, and nothing is expanded.
          val firstVolData = firstVol["volume"] as? UTSJSONObject
          if (firstVolData != null) {
            // Keyed by base-10 id, e.g. 12 gives "12"; a missing id throws, emptying both lists.
            val firstVolId = (firstVolData["id"] as Number).toString(10)
            expandedVolumes.value[firstVolId] = true
          }
        }
      } else {
        // A non-array or empty volumes value clears both lists, so the panel shows nothing and
        // every switch shows the "no chapter" toast.
        volumes.value = utsArrayOf()
        chapters.value = utsArrayOf()
      }
    } else {
      volumes.value = utsArrayOf()
      chapters.value = utsArrayOf()
    }
  } catch (e: Throwable) {
    // The error itself is discarded, and an unreachable list looks the same as an empty one.
    volumes.value = utsArrayOf()
    chapters.value = utsArrayOf()
  }
}
