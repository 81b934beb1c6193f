/*
 * Fetches one page of an author's comics, merges it into the reactive list and advances the page
 * counter for the next call. The author name comes from the stored record's title, then its name,
 * then the authorName ref. hasMore gates every call and drives loadMoreStatus.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.compareTo
import io.dcloud.uts.inc
import io.dcloud.uts.numberEquals
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console

suspend fun loadComics(hasMore: Ref<Boolean>, authorName: Ref<String>, author: Ref<Any?>, page: Ref<Number>, limit: Ref<Number>, comicList: Ref<UTSArray<Any>>, loadMoreStatus: Ref<String>) {
    if (!hasMore.value) {
        return
    }
    try {
        val authorData = author.value as UTSJSONObject?
        var authorNameToUse = authorName.value
        if (authorData != null) {
            val title = authorData["title"] as String?
            val name = authorData["name"] as String?
            // 优先使用 title，如果没有则使用 name
            authorNameToUse = if (title != null && title !== "") title else name ?: authorNameToUse
        }
        // Returns silently, leaving hasMore, page and the status unchanged.
        if (authorNameToUse == null || authorNameToUse === "") {
            return
        }
        getAuthorComics(authorNameToUse, page.value, limit.value).await()?.let(fun(data){
            val list = (data as UTSJSONObject)["list"] as UTSArray<Any>
            // Page 1 replaces the list, so a refresh drops old entries, and later pages
            // concatenate.
            if (numberEquals(page.value, 1)) {
                comicList.value = list
            } else {
                comicList.value = comicList.value.concat(list)
            }
            // A short page ends paging: with limit 20, a page of 20 keeps hasMore true and a page
            // of 19 sets it false.
            hasMore.value = list.length >= limit.value
            loadMoreStatus.value = if (hasMore.value) {
                "more"
            } else {
                "noMore"
            }
            // A thrown error skips this, so page and hasMore stay as they were and the same page
            // can be requested again.
            page.value++
        }
        ) ?: run {
            // A null response is treated as the end of the list.
            hasMore.value = false
            loadMoreStatus.value = "noMore"
        }
    }
     catch (e: Throwable) {
        console.error("加载作品列表失败:", e)
    }
}
