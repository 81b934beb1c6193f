/*
 * Keeps the stats ref up to date with three counters (bookshelfCount, historyCount, followCount)
 * for the current user. It fetches them through getUserStats when the store reports a login, and
 * writes zeros when there is no login or the fetch throws.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.console

// 加载用户统计数据
    suspend fun loadUserStats(userStore: UTSJSONObject, stats: Ref<UTSJSONObject>) {
        // The cast sits outside the try, so userStore must hold a ComputedRef<Boolean> under
        // isLoggedIn or the call throws to the caller.
        if (!(userStore["isLoggedIn"] as ComputedRef<Boolean>).value) {
            stats.value = _uO(
				"bookshelfCount" to 0,
				"historyCount" to 0,
				"followCount" to 0
			)
            console.log("用户未登录，跳过加载统计数据")
            return
        }

        console.log("用户已登录，开始加载统计数据")
        try {
            val result = getUserStats().await()

            // A null result leaves stats holding whatever value it had before.
            if (result != null) {
                val statsJson = result as UTSJSONObject
                // Each missing counter falls back to 0, so a result of {bookshelfCount: 3} yields
                // 3, 0, 0.
                stats.value = _uO(
					"bookshelfCount" to (if (statsJson["bookshelfCount"] != null) statsJson["bookshelfCount"] as Number else 0),
					"historyCount" to (if (statsJson["historyCount"] != null) statsJson["historyCount"] as Number else 0),
					"followCount" to (if (statsJson["followCount"] != null) statsJson["followCount"] as Number else 0)
				)
                console.log("用户统计数据加载成功:", stats.value)
            }

        } catch (error: Throwable) {
            // Any error thrown by the fetch or the casts replaces all three counters with zeros.
            console.error("加载用户统计数据失败:", error)
            // 设置默认值
            stats.value = _uO(
				"bookshelfCount" to 0,
				"historyCount" to 0,
				"followCount" to 0
			)
        }
    }
