package uni.UNI5901BD1

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.plus

suspend fun loadMore(
	searching: Ref<Boolean>,
	loadingMore: Ref<Boolean>,
	hasMore: Ref<Boolean>,
	page: Ref<Number>,
	keyword: Ref<String>,
	limit: Ref<Number>,
	results: Ref<UTSArray<Any?>>
){
	// Skips while a first search or another load is running, or when no pages remain.
	if (searching.value || loadingMore.value || !hasMore.value) {
		return
	}
	loadingMore.value = true
	try {
		val nextPage = page.value + 1
		val res = await(searchComics(keyword.value, PageParams(nextPage, limit.value)))
		if (res != null) {
			val newList = res["list"] as UTSArray<Any?>?
			val newTotal = res["total"] as Number?
			if (newList != null && newList.length > 0) {
				results.value = results.value.concat(newList)
				// The page only advances after a non-empty page arrives, so a failed load retries
				// the same page.
				page.value = nextPage
				// A missing total counts as 0, which ends paging.
				hasMore.value = results.value.length < ((newTotal) ?: 0)
			} else {
				hasMore.value = false
			}
		} else {
			hasMore.value = false
		}
	} catch (e: Throwable) {
		// On failure, results and hasMore are left unchanged so the user can try again.
		console.error("加载更多失败:", e)
	} finally {
		loadingMore.value = false
	}
}
