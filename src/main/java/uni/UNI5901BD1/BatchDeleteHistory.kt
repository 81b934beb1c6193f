/*
 * Guards a batch delete of history records: with nothing selected it shows a toast and stops,
 * otherwise it asks for confirmation in a modal and starts deleteSelectedHistory only when the
 * user confirms.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

fun batchDeleteHistory(
	selectedItems: Ref<UTSArray<Number>>,
	isEditing: Ref<Boolean>,
	loadHistory: () -> UTSPromise<Unit>
) {
	if (numberEquals(selectedItems.value.length, 0)) {
		showToast(ShowToastOptions(
			title = "请选择记录",
			icon = "none" as String
		))
		return
	}
	showModal(ShowModalOptions(
		title = "确认删除",
		content = "确定要删除选中的 " + selectedItems.value.length.toString(10) + " 条记录吗？",
		success = fun(res: UniShowModalResult){
			if (res.confirm == true) {
				// The wrapped promise is not awaited, so batchDeleteHistory returns before the
				// deletion and reload finish.
				wrapUTSPromise(suspend {
					deleteSelectedHistory(selectedItems, isEditing, loadHistory)
				})
			}
		}
	))
}
