/*
 * Finds the current chapter's position in the chapter list by matching ids, then fetches the
 * chapter before it. The result goes into prevChapterData only when it holds images. Both loading
 * flags are raised before the fetch and cleared in finally, even on failure.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.inc
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals

suspend fun preloadPrevChapter(
	chapters: Ref<UTSArray<Any>>,
	isLoadingPrev: Ref<Boolean>,
	isLoadingContent: Ref<Boolean>,
	prevChapterData: Ref<ChapterData?>,
	currentChapterData: Ref<ChapterData>
): Unit {
	val chapterList = chapters.value
	var currentIndex: Number = -1
	run {
		var i: Number = 0
		while (i < chapterList.length) {
			if (numberEquals((chapterList[i] as UTSJSONObject).get("id") as Number, currentChapterData.value.chapterId)) {
				currentIndex = i
				break
			}
			i++
		}
	}
	// Index -1 means not found and 0 means the first chapter, so neither has a predecessor to
	// load.
	if (currentIndex <= 0) {
		return
	}
	isLoadingPrev.value = true
	isLoadingContent.value = true
	try {
		val prevChapter = chapters.value[currentIndex - 1]
		if (prevChapter != null) {
			val prevChapterInfo = prevChapter as UTSJSONObject
			val prevChapterId = prevChapterInfo.get("id") as Number
			val result = await(getChapterContent(prevChapterId))
			if (result != null) {
				val images = (result).get("images")
				// A missing or empty images array leaves prevChapterData unchanged.
				if (images != null && UTSArray.isArray(images) && (images as UTSArray<*>).length > 0) {
					val title = prevChapterInfo.get("title")
					prevChapterData.value = ChapterData(
						images = (images as UTSArray<String>),
						chapterId = prevChapterId,
						chapterTitle = if (title != null) {
							(title as String)
						} else "",
					)
				}
			}
		}
	} catch (e: Throwable) {
		// a failed preload leaves the previous chapter unset
	} finally {
		isLoadingPrev.value = false
		isLoadingContent.value = false
	}
}
