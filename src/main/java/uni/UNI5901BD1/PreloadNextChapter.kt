/*
 * Finds the current chapter's position in the chapter list by matching ids, then fetches the
 * following chapter's content. The result goes into nextChapterData only when it holds images.
 * Both loading flags are raised before the fetch and cleared in finally, whatever the outcome.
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
import io.dcloud.uts.plus

suspend fun preloadNextChapter(
	chapters: Ref<UTSArray<Any>>,
	isLoadingNext: Ref<Boolean>,
	isLoadingContent: Ref<Boolean>,
	nextChapterData: Ref<ChapterData?>,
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
	// Returns when the current id is not found (-1) or the chapter is the last one; with 5
	// chapters, index 4 returns.
	if (currentIndex < 0 || currentIndex >= chapterList.length - 1) {
		return
	}
	isLoadingNext.value = true
	isLoadingContent.value = true
	try {
		val nextChapter = chapters.value[currentIndex + 1]
		if (nextChapter != null) {
			val nextChapterInfo = nextChapter as UTSJSONObject
			val nextChapterId = nextChapterInfo.get("id") as Number
			val result = await(getChapterContent(nextChapterId))
			if (result != null) {
				val images = (result).get("images")
				// Only a non-empty images array replaces nextChapterData; a missing or empty one
				// keeps the earlier value.
				if (images != null && UTSArray.isArray(images) && (images as UTSArray<*>).length > 0) {
					val title = nextChapterInfo.get("title")
					nextChapterData.value = ChapterData(
						images = (images as UTSArray<String>),
						chapterId = nextChapterId,
						chapterTitle = if (title != null) {
							(title as String)
						} else "",
					)
				}
			}
		}
	} catch (e: Throwable) {
		// a failed preload leaves the next chapter unset
	} finally {
		isLoadingNext.value = false
		isLoadingContent.value = false
	}
}
