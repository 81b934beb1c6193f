/*
 * Fetches one comic's detail record by id, fills every field with a default, and stores the result
 * as a new object in the comic ref. It then hands the raw content to the formatting callback. The
 * loading flag is set before the request and cleared in finally, whether the call succeeds,
 * returns null or throws. A null response leaves comic untouched. Errors are logged and shown as a
 * toast.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.parseFloat
import io.dcloud.uts.toString
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun loadComicDetail(loading: Ref<Boolean>, comicId: Ref<Number>, comic: Ref<Any?>, formatRichContent: (String) -> Unit) {
	loading.value = true;
	try {
		val response = await(getComicDetail(comicId.value));
		if (response != null) {
			val data = response as UTSJSONObject;
			// Each cast throws if the field holds a value of another type, and that skips the rest
			// of the update through the catch block.
			val id = data["id"] as Number? ?: 0;
			val title = data["title"] as String? ?: "";
			val cover = data["cover"] as String? ?: "";
			val author = data["author"] as String? ?: "";
			val authorId = data["author_id"] as Number? ?: 0;
			val category = data["category"] as String? ?: "";
			val cateid = data["cateid"] as Number? ?: 0;
			
			// 优先使用 content，如果没有则使用 description
			val content = data["content"] as String? ?: (data["description"] as String? ?: "");
			
			// A string status is kept as is, and other values are turned into decimal text (1
			// becomes "1"). A missing status becomes "ongoing".
			val status = data["status"]?.let { if (UTSAndroid.`typeof`(it) == "string") (it as String) else (it as Any).toString(10) } ?: "ongoing";
			// The snake-case key is read first and camel-case second, but the result is always
			// stored under view_count.
			val viewCount = data["view_count"] as Number? ?: data["viewCount"] as Number? ?: 0;
			// A numeric string is parsed, so "8.5" becomes 8.5, while a number passes through
			// unchanged.
			val score = data["score"]?.let { if (UTSAndroid.`typeof`(it) == "number") (it as Number) else parseFloat(it as String) } ?: 0;
			val chapterCount = data["chapterCount"] as Number? ?: 0;
			val latestChapter = data["latestChapter"] as String? ?: "";
			val isFavorite = data["isFavorite"] as Boolean? ?: false;
			val tags = data["tags"] as String? ?: "";
			val artist = data["artist"] as String? ?: "";
			// Like content, summary falls back to description, so both may hold the same text.
			val summary = data["summary"] as String? ?: (data["description"] as String? ?: "");
			val subTitle = data["subTitle"] as String? ?: "";
			
			comic.value = _uO(
				"id" to id,
				"title" to title,
				"cover" to cover,
				"author" to author,
				"author_id" to authorId,
				"category" to category,
				"cateid" to cateid,
				"content" to content,
				"status" to status,
				"view_count" to viewCount,
				"score" to score,
				"chapterCount" to chapterCount,
				"latestChapter" to latestChapter,
				"isFavorite" to isFavorite,
				"tags" to tags,
				"artist" to artist,
				"summary" to summary,
				"subTitle" to subTitle
			);
			
			(data["content"] as String?)?.let { formatRichContent(it) };
			
		}
	} catch (e: Throwable) {
		console.error("加载漫画详情失败:", e);
		// The exception message is shown when present, otherwise the generic failure text.
		showToast(ShowToastOptions(
			title = e.message ?: "加载失败",
			icon = "none"
		));
	} finally {
		loading.value = false;
	}
}
