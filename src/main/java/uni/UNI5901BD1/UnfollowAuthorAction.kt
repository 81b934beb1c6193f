/*
 * Awaits the unfollowAuthor request and returns true; any thrown error is logged, toasted with its
 * message or a fallback text, and turned into false.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uts.await
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun unfollowAuthorAction(authorId: Number): Boolean {
	try {
		val promise = unfollowAuthor(authorId)
		await(promise)
		return true
	} catch (error: Throwable) {
		console.error("取消关注失败:", error)
		val message = error.message ?: "取消关注失败"
		showToast(
		  ShowToastOptions(title = message, icon = "none")
		)
		return false
	}
}
