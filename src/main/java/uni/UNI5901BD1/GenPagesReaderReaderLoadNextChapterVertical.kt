/*
 * Wraps the vertical reader's next-chapter loader as a no-argument function. The constructor
 * captures eighteen refs and callbacks, and invoke forwards them to
 * GenPagesReaderReader.loadNextChapterVerticalPromise. Unlike the horizontal wrappers, it carries
 * isProgrammaticScrolling and scrollTop instead of swiperCurrent, and selectChapter comes last.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.vue.Ref

/**
 * Captures these refs and callbacks so that invoke can pass them to
 * GenPagesReaderReader.loadNextChapterVerticalPromise in exactly this order.
 */
class GenPagesReaderReaderLoadNextChapterVertical (val isSwitchingChapter: Ref<*>, val chapters: Ref<*>, val nextChapterData: Ref<*>, val isLoadingContent: Ref<*>, val suppressControls: Ref<*>, val prevChapterData: Ref<*>, val currentChapterData: Ref<*>, val images: Ref<*>, val totalPages: Ref<*>, val chapterId: Ref<*>, val chapterTitle: Ref<*>, val currentPage: Ref<*>, val isProgrammaticScrolling: Ref<*>, val scrollTop: Ref<*>, val preloadNextChapter: Function0<*>, val comicId: Ref<*>, val getIsLoggedIn: Function0<*>, val selectChapter: Function1<*, *>) : Function0<Any?> {
    override fun invoke(): Any? {
        // The refs are handed over as objects, so their values are read when the loader runs. The
        // result is returned unchanged.
        return GenPagesReaderReader.loadNextChapterVerticalPromise(isSwitchingChapter, chapters, nextChapterData, isLoadingContent, suppressControls, prevChapterData, currentChapterData, images, totalPages, chapterId, chapterTitle, currentPage, isProgrammaticScrolling, scrollTop, preloadNextChapter, comicId, getIsLoggedIn, selectChapter);
    }
}
