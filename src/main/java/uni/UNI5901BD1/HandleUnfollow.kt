/*
 * Awaits the supplied unfollow action, calls hideLoading whatever the result, and only on success
 * shows a success toast and then awaits the follow-list reload.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun handleUnfollow(
  unfollowAuthorAction: (authorId: Number) -> UTSPromise<Boolean>,
  authorId: Number,
  loadFollowList: () -> UTSPromise<Unit>
) {
	var success = await(unfollowAuthorAction(authorId))
	hideLoading()
	if(success) {
	  showToast(
	    ShowToastOptions(title = "取消关注成功", icon = "success")
	  )
	  await(loadFollowList())
	}
}
