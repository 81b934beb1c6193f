/*
 * Fetches the first page of twenty favorites into the bookshelf list for a logged-in user, raising
 * the loading flag while the request runs.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun loadBookshelf(
  isLoggedIn: ComputedRef<Boolean>,
  loading: Ref<Boolean>,
  bookshelfList: Ref<UTSArray<Any>>
): Unit {
  if (isLoggedIn.value == false) {
    return
  }
  loading.value = true
  try {
    val res = getFavorites(PageParams(page = 1, pageSize = 20)).await()
    // A null response leaves the current list as it is.
    if (res != null) {
      val list = (res as UTSJSONObject).get("list")
      bookshelfList.value = list as UTSArray<Any>
    }
  } catch (e: Throwable) {
    console.error("加载书架失败:", e)
    showToast(ShowToastOptions(title = "加载失败", icon = "none"))
  } finally {
    // Loading is cleared whether the fetch succeeds or throws.
    loading.value = false
  }
}
