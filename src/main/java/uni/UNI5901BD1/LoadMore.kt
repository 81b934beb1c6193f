/*
 * Holds two `loadMore` overloads that append the next page of results to a reactive list. The
 * first asks `getComicList` for the latest comics and tracks its state in one status string. The
 * second asks `searchComics` for keyword results and tracks its state in separate boolean flags.
 * Each one moves its page ref forward only after a non-empty page has been merged.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.plus
import io.dcloud.uts.utsArrayOf

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun loadMore(loadMoreStatus: Ref<String>, currentPage: Ref<Number>, pageSize: Ref<Number>, latestComics: Ref<UTSArray<Any>>, hasMore: Ref<Boolean>) {
    // Stops a second call while a request is running, and stops all calls once the end has been
    // reached.
    if (loadMoreStatus.value === "loading" || loadMoreStatus.value === "noMore") {
        return
    }
    loadMoreStatus.value = "loading"
    try {
        val nextPage = currentPage.value + 1
        val res = await(getComicList(ComicListParams(page = nextPage, limit = pageSize.value, sortBy = "latest")))
        val comicsList = (res as UTSJSONObject).get("list") as UTSArray<Any>?
        if (comicsList != null && comicsList.length > 0) {
            val newComics = latestComics.value
            // Copies the old items and then the new ones into a new array, so the ref gets a new
            // value instead of being changed in place.
            val mergedComics = utsArrayOf<Any>()
            run {
                var i: Number = 0
                while(i < newComics.length){
                    mergedComics.push(newComics[i])
                    i++
                }
            }
            run {
                var i: Number = 0
                while(i < comicsList.length){
                    mergedComics.push(comicsList[i])
                    i++
                }
            }
            latestComics.value = mergedComics
            currentPage.value = nextPage
            // A page shorter than the page size is taken as the last one. For example, 7 items
            // with a limit of 10 ends paging.
            if (comicsList.length < pageSize.value) {
                loadMoreStatus.value = "noMore"
                hasMore.value = false
            } else {
                loadMoreStatus.value = "more"
            }
        } else {
            loadMoreStatus.value = "noMore"
            hasMore.value = false
        }
    } catch (e: Throwable) {
        showToast(ShowToastOptions(title = e.message ?: "加载失败", icon = "none"))
        // Puts the status back to "more" so the same page can be tried again, because
        // `currentPage` has not been moved forward.
        loadMoreStatus.value = "more"
    }
}

suspend fun loadMore(
	searching: Ref<Boolean>,
	loadingMore: Ref<Boolean>,
	hasMore: Ref<Boolean>,
	page: Ref<Number>,
	keyword: Ref<String>,
	limit: Ref<Number>,
	results: Ref<UTSArray<Any?>>
){
	// Does nothing while a search or a page load is running, or when there are no more results.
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
				page.value = nextPage
				// Compares the count with the server total, and a missing total counts as 0. For
				// example, 20 results with a total of 20 sets `hasMore` to false.
				hasMore.value = results.value.length < ((newTotal) ?: 0)
			} else {
				hasMore.value = false
			}
		} else {
			hasMore.value = false
		}
	} catch (e: Throwable) {
		// Errors are only logged, so `hasMore` and `page` keep their values and a later call can
		// try again.
		console.error("加载更多失败:", e)
	} finally {
		// Runs on every path, so a failure never leaves `loadingMore` set to true and blocking
		// later calls.
		loadingMore.value = false
	}
}
