/*
 * Removes each selected bookshelf entry and its stored reading history one at a time, then reloads
 * the shelf and leaves edit mode.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.extapi.removeStorageSync
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.toString
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun doDelete(
  loadBookshelf: () -> UTSPromise<Unit>,
  isEditing: Ref<Boolean>,
  selectedItems: Ref<UTSArray<Number>>
): Unit {
  try {
    var index: Number = 0
    // Each removal is awaited before the next, so a failure stops the loop with earlier ids
    // already removed and the selection and edit mode unchanged.
    while (index < selectedItems.value.length) {
      val id = selectedItems.value.get(index)
      removeFavorite(id).await()
      removeStorageSync("read_history_" + id.toString(10))
      index++
    }
    // An empty selection skips the loop but still reloads and reports success.
    loadBookshelf().await()
    showToast(ShowToastOptions(title = "删除成功", icon = "success"))
    isEditing.value = false
    selectedItems.value = UTSArray()
  } catch (e: Throwable) {
    console.error("删除失败:", e)
    showToast(ShowToastOptions(title = "删除失败", icon = "none"))
  }
}
