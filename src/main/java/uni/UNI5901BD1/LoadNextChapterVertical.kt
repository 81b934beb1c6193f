/*
 * Advances a vertical-scroll reader to the chapter after the current one, reusing preloaded
 * next-chapter data when it has images and otherwise handing off to selectChapter. It finds the
 * current chapter by id in the chapter list, moves current into prev and next into current, and
 * publishes images, page count, id and title to the caller's refs. It then scrolls to the top,
 * preloads the following chapter, and saves read history locally, and to the server when logged
 * in. Three flags raised at the start are cleared by timers after 500, 600 and 1000 ms.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.nextTick
import io.dcloud.uts.Date
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.inc
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.setTimeout
import io.dcloud.uts.toString
import io.dcloud.uts._uO
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun loadNextChapterVertical(
    isSwitchingChapter: Ref<Boolean>,
    chapters: Ref<UTSArray<Any>>,
    nextChapterData: Ref<ChapterData?>,
    isLoadingContent: Ref<Boolean>,
    suppressControls: Ref<Boolean>,
    prevChapterData: Ref<ChapterData?>,
    currentChapterData: Ref<ChapterData>,
    images: Ref<UTSArray<String>>,
    totalPages: Ref<Number>,
    chapterId: Ref<Number>,
    chapterTitle: Ref<String>,
    currentPage: Ref<Number>,
    isProgrammaticScrolling: Ref<Boolean>,
    scrollTop: Ref<Number>,
    preloadNextChapter: () -> UTSPromise<Unit>,
    comicId: Ref<Number>,
    getIsLoggedIn: () -> Boolean,
    selectChapter: (chapter: Any) -> Unit,
) {
    // Re-entry guard: the flag is set below and cleared only by the 500 ms timer near the end.
    if (isSwitchingChapter.value) {
        return
    }
    // Linear search by id that stays -1 when the current chapter is absent; for example, id 7 in a
    // list with ids [5,6,7] gives index 2.
    var currentIndex: Number = -1
    val chaptersArray = chapters.value
    var loop: Number = 0
    while(loop < chaptersArray.length){
        val ch = (chaptersArray[loop] as UTSJSONObject)
        if (numberEquals(ch["id"] as Number, currentChapterData.value.chapterId)) {
            currentIndex = loop
            break
        }
        loop++
    }

    // Index -1 or the last index means there is no next chapter; with 3 chapters, index 2 equals
    // length-1 and shows the toast.
    if (currentIndex < 0 || currentIndex >= chapters.value.length - 1) {
        showToast(ShowToastOptions(title = "没有下一章了", icon = "none"))
        return
    }

    val nextChapter = chapters.value[currentIndex + 1]

    // Without preloaded images the fast path cannot run, so selectChapter loads the next chapter
    // and none of the flags are raised.
    if (nextChapterData.value == null || nextChapterData.value!!.images == null || nextChapterData.value!!.images.length <= 0) {
        selectChapter(nextChapter)
        return
    }

    isSwitchingChapter.value = true
    isLoadingContent.value = true
    suppressControls.value = true

    // Shallow copies go into new objects, and next is cleared afterwards so preloadNextChapter can
    // refill it.
    prevChapterData.value = UTSJSONObject.assign<ChapterData>(_uO(), currentChapterData.value) as ChapterData
    currentChapterData.value = UTSJSONObject.assign<ChapterData>(_uO(), nextChapterData.value!!) as ChapterData
    nextChapterData.value = null

    images.value = currentChapterData.value.images
    totalPages.value = images.value.length
    chapterId.value = currentChapterData.value.chapterId
    chapterTitle.value = currentChapterData.value.chapterTitle

    // 重置滚动位置到开始
    currentPage.value = 1
    // Marks the following scroll changes as code-driven until the 500 ms timer clears it.
    isProgrammaticScrolling.value = true

    // 瞬间滚动到顶部
    scrollTop.value = 999999 // 先设置一个很大的值
    // Waits for a render tick and 100 ms before resetting to 0, so the large value and the 0 apply
    // as separate updates.
    await(nextTick())
    await(UTSPromise<Unit>(fun(resolve, _) {
        setTimeout(fun() {
            resolve(Unit)
        }, 100)
    }))
    scrollTop.value = 0 // 然后设回0
    
    await(nextTick())
    await(UTSPromise<Unit>(fun(resolve, _) {
        setTimeout(fun() {
            resolve(Unit)
        }, 200)
    }))
    
    // 确保准确回到顶部
    if (!numberEquals(scrollTop.value, 0)) {
        scrollTop.value = 0
        await(nextTick())
    }

    // 预加载下一章
    await(preloadNextChapter())

    // The key is per comic, so each switch overwrites the previous entry for that comic.
    setStorageSync("read_history_${comicId.value.toString(10)}", _uO(
        "comicId" to comicId.value,
        "chapterId" to currentChapterData.value.chapterId,
        "chapterTitle" to currentChapterData.value.chapterTitle,
        "timestamp" to Date.now()
    ))
    
    // These timers are set before the awaited addHistory below, so flags clear on schedule even
    // while that request is pending.
    setTimeout(fun(){
        isSwitchingChapter.value = false
        isProgrammaticScrolling.value = false
    }, 500)
    setTimeout(fun(){
        isLoadingContent.value = false
    }, 1000)
    setTimeout(fun(){
        suppressControls.value = false
    }, 600)

    // 调用接口记录历史
    if (getIsLoggedIn()) {
        // Only logged-in users get server history; the local history is saved and the timers are
        // set before this call.
        await(addHistory(comicId.value, currentChapterData.value.chapterId))
    }
}
