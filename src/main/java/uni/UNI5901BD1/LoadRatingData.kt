/*
 * Loads a comic's rating statistics and, only if the user is logged in, that user's own rating,
 * and stores a normalized object in each ref. The two requests run one after the other. Any error
 * is only logged, so a failure in the statistics request also skips the user rating.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.parseFloat

suspend fun loadRatingData(comicId: Ref<Number>, ratingStats: Ref<UTSJSONObject>, getIsLoggedIn: () -> Boolean, userRating: Ref<UTSJSONObject>) {
	if (comicId.value == null) {
		return;
	}
	try {
		val statsResponse = await(getRatingStats(comicId.value));
		if (statsResponse != null) {
			// 统计数据的平均分字段是 avgScore
			val stats = statsResponse as UTSJSONObject;
			// Missing avgScore or totalCount fields default to 0.
			ratingStats.value = _uO("avgScore" to (stats["avgScore"] as Number? ?: 0), "totalCount" to (stats["totalCount"] as Number? ?: 0));
			console.log("评分统计:", ratingStats.value);
		}

		// The login check runs only after the statistics request has finished.
		if (getIsLoggedIn()) {
			val ratingResponse = await(getUserRating(comicId.value));
			if (ratingResponse != null) {
				// 用户评分字段是 score，可能是字符串或数字
				val rating = ratingResponse as UTSJSONObject;
				val scoreValue = rating["score"];
				// A string score such as "4" is parsed to 4, and a missing score becomes 0.
				val score = if (scoreValue != null) {
					if (UTSAndroid.`typeof`(scoreValue) == "string") {
						parseFloat(scoreValue as String);
					} else {
						scoreValue as Number;
					}
				} else {
					0;
				};
				userRating.value = _uO("rated" to (rating["rated"] as Boolean? ?: false), "score" to score);
				console.log("用户评分:", userRating.value);
			}
		}
	} catch (e: Throwable) {
		console.error("加载评分数据失败:", e);
	}
}
