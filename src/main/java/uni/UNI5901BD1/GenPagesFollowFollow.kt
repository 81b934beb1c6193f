package uni.UNI5901BD1

import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.numberEquals
import io.dcloud.uts.resolveUTSValueIterator
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniShowLoading.ShowLoadingOptions

private fun batchUnfollow(selectedItems: Ref<UTSArray<Number>>, unfollowAuthorAction: (Number) -> UTSPromise<Boolean>, isEditing: Ref<Boolean>, loadFollowList: () -> UTSPromise<Unit>) {
    // An empty selection stops here with a toast, before any dialog or loading indicator is shown.
    if (numberEquals(selectedItems.value.length, 0)) {
        uni_showToast(ShowToastOptions(title = "请选择作者", icon = "none"))
        return
    }
    uni_showModal(ShowModalOptions(title = "确认取消关注", content = "确定要取消关注选中的 " + selectedItems.value.length.toString(10) + " 位作者吗？", success = fun(result: UniShowModalResult?) {
        // The result can be null; anything other than a confirmed result leaves the selection and
        // edit mode untouched.
        if (result != null && result.confirm) {
            uni_showLoading(ShowLoadingOptions(title = "取消关注中..."))
            // Unfollows the selected authors one after another in a coroutine
            val handleBatchUnfollow = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    var successCount: Number = 0
                    for(authorId in resolveUTSValueIterator(selectedItems.value)){
                        // Each request is awaited before the next one starts, and only a true
                        // result counts toward successCount.
                        val res = unfollowAuthorAction(authorId).await()
                        if (res) {
                            successCount++
                        }
                    }
                    // This runs after the whole loop even when nothing succeeded, so the loading
                    // indicator closes in that case too.
                    hideLoading()
                    // With zero successes there is no toast, and both edit mode and the selection
                    // stay as they were.
                    if (successCount > 0) {
                        uni_showToast(ShowToastOptions(title = "成功取消关注 " + successCount.toString(10) + " 位作者", icon = "success"))
                        isEditing.value = false
                        selectedItems.value = UTSArray()
                        loadFollowList().await()
                    }
                })
            }
            handleBatchUnfollow()
        }
    }))
}

private suspend fun handleClearAll(followList: Ref<UTSArray<Any>>, unfollowAuthorAction: (Number) -> UTSPromise<Boolean>, loadFollowList: () -> UTSPromise<Unit>) {
    var successCount: Number = 0
    // Iterates the current followList; it is replaced only by the reload after the loop.
    for(item in resolveUTSValueIterator(followList.value)){
        val idValue = (item as UTSJSONObject)["id"]
        // Falls back to 0 when the entry has no numeric id
        val authorId: Number = if (idValue != null && UTSAndroid.`typeof`(idValue) == "number") idValue as Number else 0
        val res = unfollowAuthorAction(authorId).await()
        if (res) {
            successCount++
        }
    }
    hideLoading()
    if (successCount > 0) {
        uni_showToast(ShowToastOptions(title = "成功取消关注 " + successCount.toString(10) + " 位作者", icon = "success"))
        loadFollowList().await()
    }
}

private suspend fun loadFollowList(
    isLoggedIn: ComputedRef<Boolean>,
    loading: Ref<Boolean>,
    page: Ref<Number>,
    limit: Ref<Number>,
    followList: Ref<UTSArray<Any>>,
    total: Ref<Number>
) {
    console.log("loadFollowList called, isLoggedIn:", isLoggedIn.value)
    // When logged out, neither loading nor the list is touched, so the previous contents stay
    // visible.
    if (!isLoggedIn.value) {
        console.log("User not logged in, skipping load")
        return
    }
    loading.value = true
    try {
        console.log("Calling getFollowedAuthors with page:", page.value, "limit:", limit.value)
        val res = getFollowedAuthors(page.value, limit.value).await()
        console.log("getFollowedAuthors response:", res)
        
        if (res != null) {
            val list = res["list"]
            val totalCount = res["total"] as Number?
            console.log("Parsed response - list:", list, "total:", totalCount)
            
            if (list != null) {
                // The list replaces followList with just this page, page.value of size
                // limit.value; it is not appended.
                followList.value = list as UTSArray<Any>
                console.log("followList updated, length:", followList.value.length)
            } else {
                followList.value = UTSArray()
                console.log("list is null, set followList to empty array")
            }
            total.value = if (totalCount != null) totalCount else 0
            console.log("total.value set to:", total.value)
        } else {
            console.log("Response is null, set followList to empty array")
            followList.value = UTSArray()
        }
    }
     catch (e: Throwable) {
        console.error("加载关注列表失败:", e)
        uni_showToast(ShowToastOptions(title = if (e.message != null) e.message as String else "加载失败", icon = "none"))
    }

     finally {
        // Runs on success, on an empty response and after an error, so loading never stays true.
        loading.value = false
        console.log("loadFollowList finished, loading:", loading.value)
    }
}
