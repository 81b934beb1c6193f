/*
 * Fetches one page of history for a logged-in user and writes the list and total into the reactive
 * refs, keeping loading true while the request runs.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun loadHistoryPage(isLoggedIn: ComputedRef<Boolean>, loading: Ref<Boolean>, page: Ref<Number>, limit: Ref<Number>, historyList: Ref<UTSArray<Any>>, total: Ref<Number>) {
	
	// Logged-out callers return before loading is set.
	if (!isLoggedIn.value) {
		return
	}
	loading.value = true
	try {
		val response = await(getHistory(PageParams(page = page.value, limit = limit.value)))
		
		console.log("历史记录API返回:", response)
		
		if (response != null) {
			val data = response as UTSJSONObject
			val list = data.get("list")
			val _total = data.get("total")
			
			if (list != null) {
				// A missing list leaves the previous page's items in place.
				historyList.value = list as UTSArray<Any>
			}
			// A total that is absent or not a number becomes 0, so a string total also yields 0.
			total.value = if (_total != null && UTSAndroid.`typeof`(_total) == "number") {
				_total as Number
			} else {
				0
			}

			val historyList2 = list as UTSArray<Any>?
			
			if (historyList2 != null && historyList2.length > 0) {
				console.log("第一条历史记录:", historyList2[0])
			}
		}
	}
	catch (e: Throwable) {
		console.error("加载历史失败:", e)
		
		showToast(ShowToastOptions(
			title = if (e.message != null) {
				e.message!!
			}
			else {
				"加载失败"
			},
			icon = "none" as String
		))
	}
	finally {
		// Reset in finally so loading goes back to false whether the request succeeds or throws.
		loading.value = false
	}
}
