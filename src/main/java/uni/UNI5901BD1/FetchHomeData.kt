/*
 * Loads the home screen's data into caller-owned reactive refs, and pages more items onto the
 * latest-comics list. It reads four arrays from the `getHomeData` result and replaces any missing
 * array with an empty one. It turns at most four categories into styled entries. It then resets
 * the paging refs that `loadMore` reads. On any failure it logs the error, shows a toast and
 * leaves the refs as they were; the no-argument overload only logs.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.rem
import io.dcloud.uts.utsArrayOf

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun fetchHomeData(banners: Ref<UTSArray<Any>>, categories: Ref<UTSArray<Any>>, hotComics: Ref<UTSArray<Any>>, latestComics: Ref<UTSArray<Any>>, currentPage: Ref<Number>, hasMore: Ref<Boolean>, loadMoreStatus: Ref<String>, iconList: UTSArray<String>, colorList: UTSArray<String>) {
    try {
        console.log("=== fetchHomeData 开始 ===")
        // If the result is not a `UTSJSONObject`, this cast throws and control goes to the catch
        // block before any ref is written.
        val data = await(getHomeData()) as UTSJSONObject
        val bannersData = data.get("banners") as UTSArray<Any>?
        val categoriesData = data.get("categories") as UTSArray<Any>?
        val hotComicsData = data.get("hotComics") as UTSArray<Any>?
        val latestComicsData = data.get("latestComics") as UTSArray<Any>?
        if (bannersData != null) {
            // The server array is stored as it is; only a missing array becomes an empty one.
            banners.value = bannersData
        } else {
            banners.value = utsArrayOf()
        }
        val categoryItems: UTSArray<Any> = if (categoriesData != null) categoriesData else utsArrayOf()
        val categoriesWithStyle = utsArrayOf<Any>()
        // Takes up to the first four categories and gives each an icon and color in turn
        var i: Number = 0
        while (i < 4 && i < categoryItems.length) {
            val item = categoryItems[i] as UTSJSONObject
            // A category without an id gets 0 and one without a title gets an empty string, so
            // each styled entry has all four keys.
            val idValue: Number = if (item["id"] != null) item["id"] as Number else 0
            val titleValue: String = if (item["title"] != null) item["title"] as String else ""
            var iconValue: String? = null
            // The index wraps around the style list. For example, with two icons, category 3 takes
            // icon 3 % 2 = 1.
            iconValue = iconList[i % iconList.length]
            var colorValue: String? = null
            colorValue = colorList[i % colorList.length]
            categoriesWithStyle.push(_uO("id" to idValue, "title" to titleValue, "icon" to iconValue, "color" to colorValue))
            i++
        }
        categories.value = categoriesWithStyle
        if (hotComicsData != null) {
            hotComics.value = hotComicsData
        } else {
            hotComics.value = utsArrayOf()
        }
        if (latestComicsData != null) {
            latestComics.value = latestComicsData
        } else {
            latestComics.value = utsArrayOf()
        }
        // Sets page 1 and the "more" status so that a later `loadMore` asks for page 2 and is not
        // blocked by a "noMore" left from earlier paging.
        currentPage.value = 1
        hasMore.value = true
        loadMoreStatus.value = "more"
        console.log("=== fetchHomeData 完成 ===")
    } catch (e: Throwable) {
        console.error("=== fetchHomeData 错误 ===")
        console.error("错误详情:", JSON.stringify(e))
        console.error("错误类型:", UTSAndroid.`typeof`(e))
        if (e.message != null) {
            console.error("错误消息:", e.message)
        }
        // Falls back to a fixed message when the exception has no message.
        showToast(ShowToastOptions(title = e.message ?: "加载失败", icon = "none"))
    }
}

suspend fun fetchHomeData() {
  console.log("获取首页数据")
}
