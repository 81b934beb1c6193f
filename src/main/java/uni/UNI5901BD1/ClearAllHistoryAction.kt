/*
 * Clears all history through clearHistory, shows a success toast and hands back loadHistory's
 * promise; any failure shows the error message or a fallback title and returns Unit.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun clearAllHistoryAction(loadHistory: () -> UTSPromise<Unit>): Any {
	try {
		await(clearHistory())
		showToast(ShowToastOptions(
			title = "清空成功",
			icon = "success" as String
		))
		// The reload promise is returned rather than awaited, so the caller decides whether to
		// wait for it.
		return loadHistory()
	}
	catch (e: Throwable) {
		showToast(ShowToastOptions(
			title = if (e.message != null) {
				e.message!!
			}
			else {
				"清空失败"
			},
			icon = "none" as String
		))
	}
	return Unit
}
