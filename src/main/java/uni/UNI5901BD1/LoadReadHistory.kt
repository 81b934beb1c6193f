/*
 * Loads the saved reading position for the comic in comicId and puts it in readHistory. It reads
 * local storage first, and then, if the user is logged in, it checks the first page of server
 * history. The server record wins when it is at least as new as the local one, and it is then
 * written back to storage. After that, setDefaultExpandedVolume runs, unless the local step
 * throws.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.Date
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString

suspend fun loadReadHistory(
	comicId: Ref<Number>,
	readHistory: Ref<UTSJSONObject?>,
	getIsLoggedIn: () -> Boolean,
	setDefaultExpandedVolume: () -> Unit
) {
	try {
		var localTimestamp: Number = 0
		val historyData = getStorageSync("read_history_" + comicId.value.toString(10))
		if (historyData != null) {
			var historyObj: UTSJSONObject? = null
			// Stored history may be a JSON string or an object
			if (UTSAndroid.`typeof`(historyData) == "string") {
				val trimmedData = (historyData as String).trim()
				// A blank string leaves historyObj null, so readHistory keeps its previous value
				// and localTimestamp stays 0.
				if (trimmedData.length > 0) {
					historyObj = JSON.parse(trimmedData) as UTSJSONObject
				}
			} else {
				historyObj = historyData as UTSJSONObject
			}
			if (historyObj != null) {
				readHistory.value = historyObj
				// A missing timestamp counts as 0, so any server record for this comic will
				// replace it.
				localTimestamp = if (historyObj["timestamp"] != null) (historyObj["timestamp"] as Number) else 0
			}
		}
		
		if (getIsLoggedIn()) {
			try {
				// Only one page of 100 entries is searched, so a comic listed further down is not
				// found here.
				val serverHistory = await(getHistory(PageParams(1, 100))) as UTSJSONObject
				val list = serverHistory["list"] as UTSArray<Any?>?
				if (list != null && UTSArray.isArray(list)) {
					val record = list.find(fun(item: Any?): Boolean {
					    val it = item as UTSJSONObject
				    	val itComicId = if (it["comicId"] != null) (it["comicId"] as Number) else 0
				    	return numberEquals(itComicId, comicId.value)
					}) as UTSJSONObject?
					if (record != null) {
				    	// A missing updateTime falls back to the current time, so that record
				    	// always wins; equal times also go to the server (1000 >= 1000).
				    	val updateTime = record["updateTime"] as String?
				    	val timestamp: Number = if (updateTime != null) Date(updateTime).getTime() else Date().getTime()
					    // Server record replaces the local one only when it is not older
					    if (timestamp >= localTimestamp) {
						    readHistory.value = _uO(
							    "chapterId" to (if (record["chapterId"] != null) (record["chapterId"] as Number) else 0),
							    "chapterTitle" to (if (record["chapterTitle"] != null) (record["chapterTitle"] as String) else ""),
							    "comicId" to (if (record["comicId"] != null) (record["comicId"] as Number) else 0),
							    "timestamp" to timestamp
						    )
						    setStorageSync("read_history_" + comicId.value.toString(10), readHistory.value as Any)
					    }
					}
				}
			} catch (e: Throwable) {
				// Server errors are only logged, and setDefaultExpandedVolume below still runs.
				console.error("从服务器获取阅读记录失败:", e)
			}
		}
		setDefaultExpandedVolume()
	} catch (e: Throwable) {
		console.error("加载阅读记录失败:", e)
	}
}
