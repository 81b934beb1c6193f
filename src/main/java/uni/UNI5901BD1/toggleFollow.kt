/*
 * Flips the follow state of the current author after checking login and a usable author id. Users
 * who are not logged in get a modal offering the login page, and a non-positive id gets a toast.
 * isFollowing changes only after the follow or unfollow request resolves.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.compareTo
import io.dcloud.uts.await
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun toggleFollow(getIsLoggedIn: () -> Boolean, authorId: Ref<Number>, isFollowing: Ref<Boolean>) {
    if (!getIsLoggedIn()) {
        showModal(ShowModalOptions(title = "提示", content = "请先登录", confirmText = "去登录", success = fun(res: UniShowModalResult){
            // Only an explicit confirm navigates, and cancelling just closes the dialog.
            if (res?.confirm == true) {
                navigateTo(NavigateToOptions(
                    url = "/pages/login/login"
                ))
            }
        }
        ))
        return
    }
    // Ids of zero or below are rejected before any request is sent.
    if (authorId.value <= 0) {
        showToast(ShowToastOptions(
            title = "作者信息加载失败",
            icon = "none"
        ))
        return
    }
    try {
        if (isFollowing.value) {
            unfollowAuthor(authorId.value).await()
            // Set only after the await returns, so a failed request keeps the previous state and
            // goes to the catch.
            isFollowing.value = false
        } else {
            followAuthor(authorId.value).await()
            isFollowing.value = true
        }
        // The text reads the updated flag, so after a successful follow it shows the follow
        // message.
        showToast(ShowToastOptions(
            title = if (isFollowing.value) {
                "关注成功"
            } else {
                "取消关注成功"
            },
            icon = "success"
        ))
    }
     catch (e: Throwable) {
        console.error("操作失败:", e)
        // Errors get a generic toast, and the follow state stays as it was.
        showToast(ShowToastOptions(
            title = "操作失败",
            icon = "none"
        ))
    }
}
