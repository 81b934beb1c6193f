/*
 * Loads tags from getTags, stores the raw list in tagData, then collects each non-empty title into
 * hotTags; failures are logged and shown in a toast.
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
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun fetchTags(
  tagData: Ref<UTSArray<Any>>,
  hotTags: Ref<UTSArray<String>>
) {
  try {
    val res = getTags().await() as UTSJSONObject
    val list = res["list"] as UTSArray<Any>?
    if (list != null) {
      // tagData is set before the loop, so a cast failure partway leaves tagData updated while
      // hotTags keeps its old value.
      tagData.value = list
      val tagsArr = UTSArray<String>()
      var i: Number = 0
      while (i < tagData.value.length)
      {
        val it = tagData.value[i] as UTSJSONObject
        // Missing titles become "" and are skipped, so hotTags can be shorter than tagData.
        val tagTitle = if (it["title"] != null) it["title"] as String else ""
        if ((tagTitle != "")) {
          tagsArr.push(tagTitle)
        }
        i++
      }
      hotTags.value = tagsArr
    }
  } catch (e: Throwable) {
    console.error("获取标签失败:", e)
    showToast(ShowToastOptions(title = e.message ?: "获取标签失败",  icon = "none"))
  }
}
