/*
 * Starts a new keyword search from page 1, storing the first page's list, its total and whether
 * more pages remain into the caller's refs.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console

suspend fun doSearch(
    keyword: Ref<String>,
    addToHistory: (String) -> Unit,
    page: Ref<Number>,
    hasMore: Ref<Boolean>,
    searching: Ref<Boolean>,
    limit: Ref<Number>,
    results: Ref<UTSArray<Any?>>,
    total: Ref<Number>
){
	val kw = keyword.value?.trim() ?: ""
	if (kw == "") return
	addToHistory(keyword.value)
	page.value = 1
	hasMore.value = true
	searching.value = true
	try {
		val res = await(searchComics(keyword.value, PageParams(page.value, limit.value)))
		if (res != null) {
			val newList = res["list"] as UTSArray<Any?>?
			val newTotal = res["total"] as Number?
			results.value = newList ?: UTSArray()
			total.value = newTotal ?: 0
			// More pages remain while fewer items are loaded than the total. For example, 20 of 45
			// gives true, and a missing total becomes 0, giving false.
			hasMore.value = results.value.length < total.value
		} else {
			results.value = UTSArray()
			total.value = 0
			hasMore.value = false
		}
	} catch (e: Throwable) {
		console.error("搜索失败:", e)
		results.value = UTSArray()
		total.value = 0
		hasMore.value = false
	} finally {
		// Runs after a success, an empty reply or an error alike.
		searching.value = false
	}
}
