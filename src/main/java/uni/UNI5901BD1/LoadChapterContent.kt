/*
 * Loads one chapter's content into the reader's reactive state and puts reading back at its first
 * page. The fetched title and image list fill the refs, and controls are locked while the
 * neighbouring chapters are preloaded, previous first and then next. The starting position is then
 * chosen by reading mode. Timers release the locks after 300 and 500 ms, and the vertical scroll
 * flag after 200 ms. An error clears the flags at once and shows a toast.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.nextTick
import io.dcloud.uts.Date
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.minus
import io.dcloud.uts.setTimeout
import io.dcloud.uts.toString
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

// 加载章节内容
suspend fun loadChapterContent(
	chapterId: Ref<Number>,
	chapterContent: Ref<UTSJSONObject>,
	chapterTitle: Ref<String>,
	currentChapterData: Ref<ChapterData>,
	images: Ref<UTSArray<String>>,
	totalPages: Ref<Number>,
	isSwitchingChapter: Ref<Boolean>,
	suppressControls: Ref<Boolean>,
	prevChapterData: Ref<ChapterData?>,
	nextChapterData: Ref<ChapterData?>,
	isLoadingNext: Ref<Boolean>,
	isLoadingPrev: Ref<Boolean>,
	isLoadingContent: Ref<Boolean>,
	comicId: Ref<Number>,
	getIsLoggedIn: () -> Boolean,
	currentImageIndex: Ref<String>,
	currentPage: Ref<Number>,
	swiperCurrent: Ref<Number>,
	preloadPrevChapter: () -> UTSPromise<Unit>,
	preloadNextChapter: () -> UTSPromise<Unit>,
	isVerticalMode: ComputedRef<Boolean>,
	isProgrammaticScrolling: Ref<Boolean>,
	scrollTop: Ref<Number>
) {
	try {
		val data: UTSJSONObject? = await(getChapterContent(chapterId.value))
		if (data == null) {
			// A null result leaves every ref as it was, and no lock flag has been set yet.
			return
		}
		chapterContent.value = data
		chapterTitle.value = (data.get("title") as String?) ?: ""
		// A missing images field gives an empty list, so totalPages becomes 0.
		val nextImgList = (data.get("images") as UTSArray<String>?) ?: UTSArray<String>()

		// 设置新的章节数据
		currentChapterData.value = ChapterData(
			nextImgList,
			chapterId.value,
			chapterTitle.value
		)

		// 立刻应用新的图片列表
		images.value = nextImgList
		totalPages.value = nextImgList.length

		// 立即禁用控制
		isSwitchingChapter.value = true
		suppressControls.value = true

		// 先重置所有相关状态
		prevChapterData.value = null
		nextChapterData.value = null
		isLoadingNext.value = false
		isLoadingPrev.value = false
		isLoadingContent.value = false

		// 保存阅读历史
		setStorageSync("read_history_" + comicId.value.toString(10), _uO(
			"comicId" to comicId.value,
			"chapterId" to chapterId.value,
			"chapterTitle" to chapterTitle.value,
			"timestamp" to Date.now()
		))

		// 页码回到第一页，图片索引随之指向第一张
		currentPage.value = 1
		// With currentPage at 1, this gives "image-0", the zero-based id of the first image.
		currentImageIndex.value = "image-" + (currentPage.value - 1).toString(10)
		swiperCurrent.value = 0  // swiper从索引0开始，对应第1页

		// 先加载相邻章节，再进行位置调整
		await(preloadPrevChapter())
		// Both preloads finish before the swiper index is chosen, because that choice reads
		// prevChapterData, which was cleared above.
		await(preloadNextChapter())

		if (!isVerticalMode.value) {
			// 横向模式下，检查是否有前一章
			// 有前一章时从索引1开始，否则从索引0开始
			swiperCurrent.value = if (prevChapterData.value != null) 1 else 0
		}
		if (isVerticalMode.value) {
			// 纵向模式下立即滚动到顶部
			isProgrammaticScrolling.value = true
			scrollTop.value = 0
			// 等待 scroll-top 的值生效
			await(nextTick())
			// 延迟重置程序化滚动标志
			setTimeout(fun() {
				isProgrammaticScrolling.value = false
			}, 200)
		}

		// 延迟恢复控制和重置标志
		setTimeout(fun() {
			isLoadingContent.value = false
			suppressControls.value = false
		}, 300)
		// Controls come back at 300 ms, but the switching flag stays set until 500 ms.
		setTimeout(fun() {
			isSwitchingChapter.value = false
		}, 500)

		// 如果已登录，同步到服务端
		if (getIsLoggedIn()) {
			// Awaited last, so a failure reaches the catch only after the chapter is in place.
			await(addHistory(comicId.value, chapterId.value))
		}
	} catch (err: Throwable) {
		// An error thrown before the timers are scheduled would otherwise leave these flags set,
		// so all three are cleared here.
		isLoadingContent.value = false
		suppressControls.value = false
		isSwitchingChapter.value = false
		showToast(ShowToastOptions(title = err.message ?: "加载失败", icon = "none"))
	}
}
