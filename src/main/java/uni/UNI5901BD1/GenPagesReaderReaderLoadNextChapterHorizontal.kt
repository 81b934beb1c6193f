/*
 * Wraps the horizontal reader's next-chapter loader as a no-argument function, so it can be stored
 * and called later. The constructor captures seventeen refs and callbacks, and invoke forwards
 * them to GenPagesReaderReader.loadNextChapterHorizontalPromise.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.vue.Ref

/**
 * Same capture list as GenPagesReaderReaderLoadPrevChapterHorizontal. Only the target differs,
 * so the argument order must match loadNextChapterHorizontalPromise's parameters.
 */
class GenPagesReaderReaderLoadNextChapterHorizontal (val isSwitchingChapter: Ref<*>, val chapters: Ref<*>, val nextChapterData: Ref<*>, val selectChapter: Function1<*, *>, val isLoadingContent: Ref<*>, val suppressControls: Ref<*>, val prevChapterData: Ref<*>, val currentChapterData: Ref<*>, val images: Ref<*>, val totalPages: Ref<*>, val chapterId: Ref<*>, val chapterTitle: Ref<*>, val currentPage: Ref<*>, val preloadNextChapter: Function0<*>, val swiperCurrent: Ref<*>, val comicId: Ref<*>, val getIsLoggedIn: Function0<*>) : Function0<Any?> {
    override fun invoke(): Any? {
        // The Ref objects are passed, not their values, so the loader sees whatever they hold when
        // it is called. Its result is returned as Any? and is not inspected here.
        return GenPagesReaderReader.loadNextChapterHorizontalPromise(isSwitchingChapter, chapters, nextChapterData, selectChapter, isLoadingContent, suppressControls, prevChapterData, currentChapterData, images, totalPages, chapterId, chapterTitle, currentPage, preloadNextChapter, swiperCurrent, comicId, getIsLoggedIn);
    }
}
