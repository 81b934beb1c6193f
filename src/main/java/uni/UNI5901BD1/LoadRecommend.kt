/*
 * Fetches up to 15 recommendations for the current comic into recommendComics; a missing list or
 * any thrown error sets an empty array instead, so every path assigns a value.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.utsArrayOf

suspend fun loadRecommend(comicId: Ref<Number>, recommendComics: Ref<UTSArray<Any?>?>) {
	try {
		val recommendRes = await(getRecommendComics(comicId.value, 15)) as UTSJSONObject
		val list = recommendRes["list"] as UTSArray<Any?>?
		if (list != null && UTSArray.isArray(list)) {
			recommendComics.value = list
		} else {
		    recommendComics.value = utsArrayOf()
		}
	} catch (e: Throwable) {
		console.error("加载推荐失败:", e)
		recommendComics.value = utsArrayOf()
	}
}
