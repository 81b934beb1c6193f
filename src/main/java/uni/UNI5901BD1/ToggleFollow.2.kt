package uni.UNI5901BD1

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.getCurrentPages
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.minus
import io.dcloud.uts.toString

import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun toggleFollow(
	getIsLoggedIn: () -> Boolean,
	comic: Ref<Any?>,
	comicId: Ref<Number>
) {
	// Logged-out users get a prompt. Only on confirm is the return URL saved and login opened.
	if (!getIsLoggedIn()) {
		showModal(ShowModalOptions(
			title = "提示",
			content = "请先登录后再收藏",
			success = fun(result: UniShowModalResult) {
				if (result != null && result.confirm) {
					// Remember the current page so login can return to it
					val currentRoute = "/" + getCurrentPages().get(getCurrentPages().length - 1).route
					// For comic 42 this stores "/<route>?id=42".
					setStorageSync("login_redirect_url", currentRoute + "?id=" + comicId.value.toString(10))
					navigateTo(NavigateToOptions(url = "/pages/login/login"))
				}
		   }
		))
		return
	}
	try {
	    val currentComic = comic.value as UTSJSONObject
		// A missing flag counts as not favorited, so the comic is added.
		val isFavorite = currentComic["isFavorite"] as Boolean?
		if (isFavorite == true) {
			await(removeFavorite(comicId.value))
			// The local flag flips only after the request succeeds. On failure it keeps its old
			// value.
			currentComic["isFavorite"] = false
			showToast(ShowToastOptions(title = "已取消收藏", icon = "none"))
		} else {
			await(addFavorite(comicId.value))
			currentComic["isFavorite"] = true
			showToast(ShowToastOptions(title = "收藏成功", icon = "success"))
		}
	} catch (e: Throwable) {
		showToast(ShowToastOptions(title = "操作失败", icon = "none"))
	}
}
