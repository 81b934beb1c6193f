/*
 * Wraps the horizontal reader's previous-chapter loader as a no-argument function. The constructor
 * captures the refs and callbacks, and invoke forwards them to
 * GenPagesReaderReader.loadPrevChapterHorizontalPromise.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.vue.Ref

/**
 * Same capture list as GenPagesReaderReaderLoadNextChapterHorizontal. Only the target differs,
 * so the argument order must match loadPrevChapterHorizontalPromise's parameters.
 */
class GenPagesReaderReaderLoadPrevChapterHorizontal (val isSwitchingChapter: Ref<*>, val chapters: Ref<*>, val prevChapterData: Ref<*>, val selectChapter: Function1<*, *>, val isLoadingContent: Ref<*>, val suppressControls: Ref<*>, val nextChapterData: Ref<*>, val currentChapterData: Ref<*>, val images: Ref<*>, val totalPages: Ref<*>, val chapterId: Ref<*>, val chapterTitle: Ref<*>, val currentPage: Ref<*>, val preloadPrevChapter: Function0<*>, val swiperCurrent: Ref<*>, val comicId: Ref<*>, val getIsLoggedIn: Function0<*>) : Function0<Any?> {
    override fun invoke(): Any? {
        // prevChapterData is third and nextChapterData is seventh, the mirror of the next-chapter
        // wrapper. Both are typed Ref<*>, so swapping them still compiles but gives each parameter
        // the other's ref. The result is returned untouched.
        return GenPagesReaderReader.loadPrevChapterHorizontalPromise(isSwitchingChapter, chapters, prevChapterData, selectChapter, isLoadingContent, suppressControls, nextChapterData, currentChapterData, images, totalPages, chapterId, chapterTitle, currentPage, preloadPrevChapter, swiperCurrent, comicId, getIsLoggedIn);
    }
}
