/*
 * Requests page 1 of six recommended comics and assigns any returned list as-is to the ref; errors
 * are only logged, with no toast.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console

suspend fun fetchRecommendedComics(
  recommendedComics: Ref<UTSArray<Any>>
) {
  try {
    val res = getComicList(ComicListParams(page = 1, pageSize = 6, type = "recommend")).await() as UTSJSONObject
    val list = res["list"] as UTSArray<Any>?
    if (list != null) {
      recommendedComics.value = list
    }
  } catch (e: Throwable) {
    console.error("获取推荐作品失败:", e)
  }
}
