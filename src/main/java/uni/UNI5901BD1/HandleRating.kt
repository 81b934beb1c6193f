/*
 * Gates a rating request: logged-out users are offered the login page, users who have already
 * rated are asked to confirm, and everyone else submits straight away.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult

suspend fun handleRating(getIsLoggedIn: () -> Boolean, userRating: Ref<UTSJSONObject>, doSubmitRating: (score: Number) -> UTSPromise<Unit>, score: Number): Unit {
	if (!getIsLoggedIn()) {
		showModal(ShowModalOptions(title = "提示", content = "请先登录后再评分", confirmText = "去登录", success = fun(res: UniShowModalResult?){
			if (res?.confirm == true) {
				navigateTo(NavigateToOptions(url = "/pages/login/login"))
			}
		}))
		return
	}
	// A missing rated flag counts as not rated.
	if ((userRating.value["rated"] ?: false) as Boolean) {
		showModal(ShowModalOptions(title = "提示", content = "您已经评分过了，是否重新评分？", success = fun(res: UniShowModalResult?){
			if (res?.confirm == true) {
				// This modal callback is not suspending, so the returned promise is not awaited
				// and handleRating returns before the resubmission finishes.
				doSubmitRating(score)
			}
		}))
		return
	}
	await(doSubmitRating(score))
}
