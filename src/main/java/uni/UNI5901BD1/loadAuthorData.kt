/*
 * Loads an author's detail record into reactive refs, by numeric id when it is positive or
 * otherwise by name, then awaits the injected comic-loading callback. The loading flag covers the
 * whole sequence and is cleared even when a step throws.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.compareTo
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console

suspend fun loadAuthorData(authorId: Ref<Number>, authorName: Ref<String>, loading: Ref<Boolean>, author: Ref<Any?>, isFollowing: Ref<Boolean>, loadComics: () -> UTSPromise<Unit>) {
    // Returns before touching loading when there is neither a positive id nor a non-empty name.
    if (authorId.value <= 0 && (authorName.value == null || authorName.value === "")) {
        return
    }
    loading.value = true
    try {
        if (authorId.value > 0) {
            getAuthorDetail(authorId.value, 0).await()?.let(fun(data){
                author.value = data
                // 正确处理 isFollowing 字段
                val followingValue = (data as UTSJSONObject)["isFollowing"]
                // Only a boolean true counts as following, so a missing key or a value such as 1
                // leaves it false.
                isFollowing.value = followingValue === true
            }
            )
        } else if (authorName.value != null && authorName.value !== "") {
            // 使用作者名获取详情
            getAuthorDetail(authorName.value, 0).await()?.let(fun(data){
                author.value = data
                val detailData = data as UTSJSONObject
                if (detailData["id"] != null) {
                    // Writes the resolved id back, so later reads of authorId see it instead of
                    // the non-positive value used for the name lookup.
                    authorId.value = detailData["id"] as Number
                }
                // 正确处理 isFollowing 字段
                val followingValue = detailData["isFollowing"]
                isFollowing.value = followingValue === true
            }
            )
        }
        // Awaited only after author is stored, so the callback can read the fresh record, and its
        // failures land in the same catch.
        loadComics().await()
    }
     catch (e: Throwable) {
        console.error("加载作者数据失败:", e)
    }
     finally {
        loading.value = false
    }
}
