/*
 * Submits a score for a comic under a loading indicator, then copies the server's average and
 * count into the reactive rating state and the comic's score. On any failure it hides the
 * indicator and shows the error message as a toast.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.extapi.showLoading
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniShowLoading.ShowLoadingOptions

suspend fun doSubmitRating(
	comicId: Ref<Number>,
	score: Number,
	userRating: Ref<UTSJSONObject>,
	ratingStats: Ref<UTSJSONObject>,
	comic: Ref<Any?>
): Unit {
	try {
		showLoading(ShowLoadingOptions(title = "提交中..."))
		var response = await(submitRating(comicId.value, score))
		hideLoading()
		if (response != null) {
			// A missing avgScore or totalCount falls back to 0. A value of another type makes the
			// cast throw, which lands in the catch.
			var avgScore = (response["avgScore"] ?: 0) as Number
			var totalCount = (response["totalCount"] ?: 0) as Number
			userRating.value = _uO("rated" to true, "score" to score)
			ratingStats.value = _uO("avgScore" to avgScore, "totalCount" to totalCount)
			(comic.value as UTSJSONObject)["score"] = avgScore
			showToast(ShowToastOptions(title = "评分成功", icon = "success"))
		}
	} catch (e: Throwable) {
		hideLoading()
		console.error("评分失败:", e)
		showToast(ShowToastOptions(title = e.message ?: "评分失败", icon = "none"))
	}
}
