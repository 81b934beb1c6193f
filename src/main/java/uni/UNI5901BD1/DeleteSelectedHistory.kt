/*
 * Deletes the selected ids on the server, removes each id's local read-history entry, then resets
 * edit mode and reloads the list, with a loading indicator shown around the work.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.extapi.removeStorageSync
import io.dcloud.uniapp.extapi.showLoading
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.resolveUTSValueIterator
import io.dcloud.uts.toString
import io.dcloud.uts.utsArrayOf
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniShowLoading.ShowLoadingOptions

suspend fun deleteSelectedHistory(
	selectedItems: Ref<UTSArray<Number>>,
	isEditing: Ref<Boolean>,
	loadHistory: () -> UTSPromise<Unit>
) {
	try {
		showLoading(ShowLoadingOptions(title = "删除中..."))
		// 使用批量删除API
		await(deleteHistoryItems(selectedItems.value))
		// 清除对应的本地缓存
		for (id in resolveUTSValueIterator(selectedItems.value)) {
			// Keys are read_history_ plus the id in base 10, so id 42 maps to read_history_42.
			removeStorageSync("read_history_" + id.toString(10))
		}
		hideLoading()
		showToast(ShowToastOptions(
			title = "删除成功",
			icon = "success" as String
		))
		// Selection and edit mode are reset only after the delete succeeds, so a failure leaves
		// the ids selected.
		isEditing.value = false
		selectedItems.value = utsArrayOf()
		// 刷新列表
		await(loadHistory())
	}
	catch (e: Throwable) {
		// Matches the showLoading above, so a throw from any step, including the reload, still
		// reaches hideLoading.
		hideLoading()
		console.error("删除失败:", e)
		showToast(ShowToastOptions(
			title = if (e.message != null) {
				e.message!!
			}
			else {
				"删除失败"
			},
			icon = "none" as String
		))
	}
}
