/*
 * Loads one page of a comic list and merges it into reactive state that the caller owns. It builds
 * the request in three layers: page, limit and type first, then values from the current page's URL
 * options, then stored filter values. Those are copied into a ComicListParams object, and the
 * function awaits getComicList. Page 1 replaces the list, while later pages are appended. After a
 * response it schedules a sync of currentSort to listType on the next tick, and the finally block
 * always clears loading.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.getCurrentPages
import io.dcloud.uniapp.framework.options
import io.dcloud.uniapp.runtime.UniPage
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.nextTick
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

// 请求数据方法
suspend fun fetchComicList(
	loading: Ref<Boolean>,
	loadMoreStatus: Ref<String>,
	pageNo: Ref<Number>,
	limit: Ref<Number>,
	listType: Ref<String>,
	categoryId: Ref<Number>,
	filterParams: Ref<UTSJSONObject>,
	comicItems: Ref<UTSArray<Any>>,
	total: Ref<Number>,
	currentSort: Ref<String>,
	updateSortActive: () -> Unit
) {
	// The loading flag guards against overlapping requests: a second call while one is in flight
	// returns without changing any state. The flag is cleared only in the finally block, whether
	// the request succeeds or fails.
	if (loading.value) {
		return;
	}
	

	// 设置加载状态
	loading.value = true;
	loadMoreStatus.value = "loading"; // 设置加载更多状态为加载中

	try {
		val paramsObj: UTSJSONObject = _uO();
		paramsObj.set("page", pageNo.value);
		paramsObj.set("limit", limit.value);
		paramsObj.set("type", listType.value);


		// 获取页面参数
		val currentPages: UTSArray<UniPage> = getCurrentPages();
		// The last entry of getCurrentPages is the page on screen, so its options carry the URL
		// query values of the page that called this function.
		val currentPage = currentPages[currentPages.length - 1];
		val options: UTSJSONObject = if (currentPage.options != null) currentPage.options as UTSJSONObject else _uO();
		
		// 只接受已知的列表类型
		if (options["type"] != null) {
			val typeValue = options["type"] as String;
			// An unrecognised type in the URL is ignored, so the request keeps the listType that
			// was already stored.
			if (_uA("hot", "latest", "recommend").includes(typeValue)) {
				listType.value = typeValue;
				paramsObj.set("type", listType.value);
			}
		}

		// 添加分类ID
		if (options["cateid"] != null) {
			// A cateid from the URL takes precedence over the stored categoryId and is written
			// back into it. With no URL value, a categoryId of 0 or below means no cateid is sent.
			val cateid = parseInt(options["cateid"] as String);
			paramsObj.set("cateid", cateid);
			// 同步到 categoryId.value
			categoryId.value = cateid;
			console.log("从URL设置 cateid:", cateid);
		} else if (categoryId.value > 0) {
			// 如果没有URL参数但有categoryId值，使用它
			paramsObj.set("cateid", categoryId.value);
			console.log("从categoryId.value设置 cateid:", categoryId.value);
		}
		
		// 调试日志
		console.log("paramsObj cateid:", paramsObj["cateid"]);
		
		// 添加作者信息
		if (options["author"] != null) {
			paramsObj.set("author", options["author"]);
			// URL filters are also written into filterParams, so the filter checks below send the
			// same values again and both sources agree.
			filterParams.value.set("author", options["author"] as String);
		}
		
		// 添加艺术家信息
		if (options["artist"] != null) {
			paramsObj.set("artist", options["artist"]);
			filterParams.value.set("artist", options["artist"] as String);
		}
		
		// 添加标签信息
		if (options["tags"] != null) {
			paramsObj.set("tags", options["tags"]);
			filterParams.value.set("tags", options["tags"] as String);
		}
		// "tag" is read after "tags", so when both are in the URL, the value of "tag" wins.
		if (options["tag"] != null) {
			paramsObj.set("tags", options["tag"]);
			filterParams.value.set("tags", options["tag"] as String);
		}
		
		// 添加状态信息
		if (options["status"] != null) {
			paramsObj.set("status", options["status"]);
			filterParams.value.set("status", options["status"] as String);
		}

		// 应用筛选条件（只在已有筛选项的值时才添加）
		if (filterParams.value.get("status") != "") {
			paramsObj.set("status", filterParams.value.get("status"));
		}

		// Filter keys in camelCase are sent under snake_case request keys, for example scoreOrder
		// becomes score_order.
		if (filterParams.value.get("scoreOrder") != null && filterParams.value.get("scoreOrder") != "") {
			paramsObj.set("score_order", filterParams.value.get("scoreOrder"));
		}

		if (filterParams.value.get("favOrder") != null && filterParams.value.get("favOrder") != "") {
			paramsObj.set("fav_order", filterParams.value.get("favOrder"));
		}

		if (filterParams.value.get("viewOrder") != null && filterParams.value.get("viewOrder") != "") {
			paramsObj.set("view_order", filterParams.value.get("viewOrder"));
		}

		if (filterParams.value.get("tags") != null && filterParams.value.get("tags") != "") {
			paramsObj.set("tags", filterParams.value.get("tags"));
		}

		if (filterParams.value.get("author") != null && filterParams.value.get("author") != "") {
			paramsObj.set("author", filterParams.value.get("author"));
		}

		if (filterParams.value.get("artist") != null && filterParams.value.get("artist") != "") {
			paramsObj.set("artist", filterParams.value.get("artist"));
		}


		// 将 UTSJSONObject 转换为明确类型的对象
		val typedParams: ComicListParams = ComicListParams();

		// Each field is copied only when present, so ComicListParams keeps its own defaults for
		// anything left out.
		if (paramsObj["page"] != null) {
			typedParams.page = paramsObj["page"] as Number;
		}

		if (paramsObj["limit"] != null) {
			typedParams.limit = paramsObj["limit"] as Number;
		}

		if (paramsObj["cateid"] != null) {
			typedParams.cateid = paramsObj["cateid"] as Number;
		}

		if (paramsObj["type"] != null) {
			typedParams.type = paramsObj["type"] as String;
		}

		if (paramsObj["keyword"] != null) {
			typedParams.keyword = paramsObj["keyword"] as String;
		}

		if (paramsObj["author"] != null) {
			typedParams.author = paramsObj["author"] as String;
		}

		if (paramsObj["artist"] != null) {
			typedParams.artist = paramsObj["artist"] as String;
		}

		if (paramsObj["tags"] != null) {
			typedParams.tags = paramsObj["tags"] as String;
		}

		if (paramsObj["status"] != null) {
			typedParams.status = paramsObj["status"] as String;
		}

		if (paramsObj["score_order"] != null) {
			typedParams.score_order = paramsObj["score_order"] as String;
		}

		if (paramsObj["fav_order"] != null) {
			typedParams.fav_order = paramsObj["fav_order"] as String;
		}

		if (paramsObj["view_order"] != null) {
			typedParams.view_order = paramsObj["view_order"] as String;
		}

		// 添加调试日志
		console.log("请求参数 typedParams:", JSON.stringify(typedParams));
		
		// 使用类型化参数调用API
		val res = getComicList(typedParams).await();
		
		// A null response leaves the list and total unchanged and skips the sort sync.
		if (res != null) {
			res as UTSJSONObject;
			val comicList = res["list"] as UTSArray<Any>?;

			if (comicList != null) {
				// Example with limit 20: if page 2 returns 20 items after 20 are already shown,
				// the list holds 40 items and the status is "more". If page 3 then returns 7, the
				// list holds 47 and the status becomes "noMore".
				if (numberEquals(pageNo.value, 1)) {
					comicItems.value = comicList;
				} else {
					// The merged items go into a fresh array that is assigned to the ref, so the
					// ref receives a new value rather than an in-place change.
					val newItems = UTSArray<Any>();
					for (item in comicItems.value) {
						newItems.push(item);
					}
					for (item in comicList) {
						newItems.push(item);
					}
					comicItems.value = newItems;
				}

				// A missing total becomes 0.
				total.value = (res["total"] as Number?) ?: 0;

				if (comicList.length < limit.value) {
					loadMoreStatus.value = "noMore"; // 没有更多数据
				} else {
					loadMoreStatus.value = "more"; // 重置为"more"状态
				}
			}
			
			// 确保排序按钮状态与当前排序方式一致
			nextTick({
				// The check runs after the next render. updateSortActive is called only when
				// listType differs, for example after a URL type of "hot" replaced the stored
				// type.
				if (listType.value != currentSort.value) {
					console.log("[fetchComicList] 更新 currentSort 从", currentSort.value, "到", listType.value);
					currentSort.value = listType.value;
					// 确保更新排序方式活跃状态
					updateSortActive();
					console.log("[fetchComicList] 更新后 currentSort:", currentSort.value);
				}
			});

		}
	} catch (err: Throwable) {
		console.error("获取漫画列表失败:", err);
		showToast(ShowToastOptions(
			title = err.message ?: "获取失败",
			icon = "none"
		));
		// On failure the status returns to "more" so loading can be retried, while the items and
		// total already shown stay as they were.
		loadMoreStatus.value = "more"; // 错误时重置为more状态
	} finally {
		loading.value = false;
	}
}
