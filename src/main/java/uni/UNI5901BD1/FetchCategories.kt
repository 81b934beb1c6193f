/*
 * Loads categories from getCategories, turns each entry into an object with id, name, icon, color
 * and count, and stores the result in the categories ref; on failure it logs and shows a toast,
 * leaving the ref unchanged.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.rem
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun fetchCategories(
  categories: Ref<UTSArray<Any>>,
  iconList: UTSArray<String>,
  colorList: UTSArray<String>
) {
  try {
    val res = getCategories().await() as UTSJSONObject
    val list = res["list"] as UTSArray<Any>?
    if (list != null) {
      val mapped = UTSArray<Any>()
      var i: Number = 0
      while (i < list.length)
      {
        // The entry's title becomes name, and a missing id, title or count defaults to 0 or "";
        // with three icons, index 4 takes icon 4 % 3 = 1.
        val it = list[i]
        val c = it as UTSJSONObject
        // icons and colors repeat when there are more categories than entries
        mapped.push(
          _uO(
        
        "id" to (if (c["id"] != null) c["id"] as Number else 0),
        "name" to (if (c["title"] != null) c["title"] as String else ""),
        "icon" to (iconList[i % iconList.length]),
        "color" to (colorList[i % colorList.length]),
        "count" to (if (c["count"] != null) c["count"] as Number else 0)
      ))
        i++
      }
      // The ref is replaced only after every entry maps, so a cast failure midway keeps the old
      // value.
      categories.value = mapped
    }
  } catch (e: Throwable) {
    console.error("获取分类失败:", e)
    showToast(ShowToastOptions(title = e.message ?: "获取分类失败",  icon = "none"))
  }
}
