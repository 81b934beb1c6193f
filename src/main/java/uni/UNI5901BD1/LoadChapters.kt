/*
 * Fetches a comic's chapter list, turns each volume's chapters into an array, and stores the
 * volumes and a flattened chapter list in the refs. It then awaits the read history and schedules
 * a scroll to the target chapter. A missing volumes field or any error leaves both refs empty.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.resolveUTSKeyIterator
import io.dcloud.uts.setTimeout

suspend fun loadChapters(comicId: Ref<Number>, volumes: Ref<UTSArray<Any?>>, chapters: Ref<UTSArray<Any?>>, loadReadHistory: () -> UTSPromise<Unit>, getVolumeChapters: (volume: Any?) -> UTSArray<Any?>, scrollToTargetChapter: () -> Unit): Any? {
	try {
		var response = await(getChapterList(comicId.value)) as UTSJSONObject
		var volumesData = response["volumes"] as UTSArray<UTSJSONObject>?
		if (volumesData == null) {
			volumes.value = UTSArray()
			chapters.value = UTSArray()
			return Unit
		}
		var processedVolumes: UTSArray<Any?> = volumesData.map(fun(volume): UTSJSONObject {
			var chaptersArray = UTSArray<Any?>()
			var volumeChapters = volume["chapters"]
			console.log("loadChapters: volumeChapters:", volumeChapters)
			if (volumeChapters != null) {
				if (UTSArray.isArray(volumeChapters)) {
					chaptersArray = volumeChapters as UTSArray<Any?>
					console.log("loadChapters: chaptersArray length:", chaptersArray.length)
				} else {
					// Chapters given as an object rather than an array become an array of its
					// non-null values in the copy's key order, e.g. {"1": c1, "2": null} gives
					// [c1].
					val chaptersObj = volumeChapters as UTSJSONObject
					chaptersArray = UTSArray()
					// Work on a plain copy of the chapter map and keep its non-null values
					val chaptersCopy = JSON.parse(JSON.stringify(chaptersObj)) as UTSJSONObject
					for (key in resolveUTSKeyIterator(chaptersCopy)) {
						var ch = chaptersCopy[key]
						if (ch != null) {
							chaptersArray.push(ch)
						}
					}
				}
			}
			// Builds a new object so the response volume is not mutated, and replaces its chapters
			// field with the normalized array.
			return UTSJSONObject.assign(_uO(), volume, _uO("chapters" to chaptersArray))
		})
		volumes.value = processedVolumes
		console.log("loadChapters: volumes.value set, count:", processedVolumes.length)
		var allChapters = UTSArray<Any?>()
		for (volume in processedVolumes) {
			for (chapter in getVolumeChapters(volume)){
				allChapters.push(chapter)
			}
		}
		chapters.value = allChapters
		console.log("loadChapters: all chapters count:", allChapters.length)
		await(loadReadHistory())
		// The function returns the timer's result, and the scroll runs 100 ms later, after this
		// function has returned.
		return setTimeout(fun(){
			scrollToTargetChapter()
		}
		, 100)
	} catch (error: Throwable) {
		console.error("加载章节失败:", error)
		volumes.value = UTSArray()
		chapters.value = UTSArray()
		return Unit
	}
}
