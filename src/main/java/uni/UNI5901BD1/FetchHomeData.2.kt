package uni.UNI5901BD1

import io.dcloud.uts.console

/**
 * No suspension point; it only writes one log line and returns.
 */
suspend fun fetchHomeData() {
  console.log("获取首页数据")
}
