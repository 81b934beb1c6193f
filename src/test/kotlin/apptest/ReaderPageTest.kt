/*
 * Opens the reader by URL for comic 1 and checks paging through chapters 101 to 106, each with
 * three images named p/<chapter>-<n>.jpg, in vertical scroll and horizontal swiper modes. A tap on
 * an image shows the menu, which every menu action needs first. Scrolling is driven by firing
 * scrolltolower or scrolltoupper, and swiping by firing change with the slot index. Each test has
 * its own app and stops its backend in finally.
 */
package apptest

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue

class ReaderPageTest {
    /**
     * Pushes the reader page directly, so tests start in it without going through the home page.
     */
    private fun TestApp.read(chapterId: Int) = open("/pages/reader/reader?comicId=1&chapterId=$chapterId")

    @Test
    fun opensChapterWithTitleImagesAndPageCount() {
        val app = TestApp()
        try {
            app.read(101)
            // The title ends with the current page over the image count, 1/3 for the first of
            // three.
            app.sees("第1话 序章 1/3", "p/101-1.jpg", "p/101-3.jpg")
        } finally { app.backend.stop() }
    }

    @Test
    fun verticalScrollMovesBetweenChaptersAndStopsAtLast() {
        val app = TestApp()
        try {
            app.read(101)
            // The end of 101 moves into 102 at page 1; scrolltoupper on 102's first image goes
            // back to 101 at its last page, 3/3.
            app.scrollToBottom()
            app.sees("第2话 相遇 1/3", "p/102-1.jpg")
            app.fire("p/102-1.jpg", "scrolltoupper")
            app.sees("第1话 序章 3/3", "p/101-1.jpg")
            app.read(106)
            app.scrollToBottom()
            app.sees("第6话 新的开始")
            // At the last chapter the reader stays put and only a toast appears.
            assertEquals(listOf("[toast] 没有下一章了"), app.toasts())
        } finally { app.backend.stop() }
    }

    @Test
    fun horizontalPagingCrossesIntoNeighbourChapters() {
        val app = TestApp()
        try {
            app.read(101)
            // The image tap opens the menu, 设置 opens its settings, and 左右翻页 switches to horizontal
            // mode.
            app.tap("p/101-1.jpg"); app.tap("设置"); app.tap("左右翻页")
            // In 101, which has no earlier chapter, pages sit at slots 0 to 2, so slot 1 is page 2
            // and slot 3 moves into 102.
            app.fire("p/101-1.jpg", "change", "1")
            app.sees("第1话 序章 2/3")
            app.fire("p/101-1.jpg", "change", "3") // the slot after the last page
            // Inside 102, slot 0 holds the previous chapter and pages sit at slots 1 to 3, so
            // firing 0 next goes back to 101's last page.
            app.sees("第2话 相遇 1/3", "上一章：第1话 序章", "下一章：第3话 风波")
            app.fire("p/102-1.jpg", "change", "0") // the previous chapter's slot
            app.sees("第1话 序章 3/3")
        } finally { app.backend.stop() }
    }

    @Test
    fun switchingModeKeepsThePageBeingRead() {
        val app = TestApp()
        try {
            app.read(101)
            app.scrollToBottom()
            app.tap("p/102-1.jpg"); app.tap("设置"); app.tap("左右翻页")
            app.sees("上一章：第1话 序章", "第2话 相遇 1/3")
            assertEquals(listOf<Any?>(1), app.props("current").map { (it as Number).toInt() }) // page 1 follows the previous chapter's slot
            // In 102, slot 2 is page 2, so vertical mode must scroll to image-1; image ids are
            // zero-based.
            app.fire("p/102-1.jpg", "change", "2")
            app.tap("上下滚动")
            assertEquals(listOf<Any?>("image-1"), app.props("scroll-into-view"))
        } finally { app.backend.stop() }
    }

    @Test
    fun chapterButtonsOpenNextAndPrevious() {
        val app = TestApp()
        try {
            app.read(102)
            app.tap("p/102-1.jpg")
            app.tap("下一章")
            app.sees("第3话 风波 1/3")
            // Two taps from 103 reach 101; the third finds no earlier chapter.
            app.tap("上一章"); app.tap("上一章")
            app.sees("第1话 序章")
            app.tap("上一章")
            assertEquals(listOf("[toast] 没有上一章了"), app.toasts())
        } finally { app.backend.stop() }
    }

    @Test
    fun aChapterPickedFromTheListStartsAtItsFirstImage() {
        val app = TestApp()
        try {
            app.read(101)
            app.tap("p/101-1.jpg"); app.tap("设置"); app.tap("左右翻页")
            app.fire("p/101-1.jpg", "change", "2")
            app.tap("上下滚动")
            // Slot 2 in 101 is the third image, image-2; a chapter picked from the list must start
            // at image-0 rather than keep that index.
            assertEquals(listOf<Any?>("image-2"), app.props("scroll-into-view"))
            app.tap("目录"); app.tap("第2话 相遇")
            app.sees("第2话 相遇 1/3")
            assertEquals(listOf<Any?>("image-0"), app.props("scroll-into-view"))
        } finally { app.backend.stop() }
    }

    @Test
    fun aFailedHistorySyncStillOpensTheChapterAndLeavesSwitchingFree() {
        val app = startLoggedIn()
        try {
            app.read(101)
            app.backend.state.tokens.clear() // the server no longer knows the session
            app.tap("p/101-1.jpg"); app.tap("设置"); app.tap("左右翻页")
            app.fire("p/101-1.jpg", "change", "2")
            // Quoted so only a text node holding exactly this title matches, not the 下一章：第2话 相遇
            // label that horizontal mode shows.
            app.tap("目录"); app.tap("\"第2话 相遇\"")
            app.sees("第2话 相遇 1/3", "上一章：第1话 序章", "下一章：第3话 风波")
            // Exactly one toast: the failed sync reports the server's message once, and the
            // chapter opens anyway.
            assertEquals(listOf("[toast] 未登录或登录已过期"), app.toasts())
            app.tap("p/102-1.jpg"); app.tap("上下滚动")
            app.scrollToBottom() // into the preloaded 第3话, whose history sync fails too
            app.sees("第3话 风波 1/3")
            // Lets the failed sync settle; the next scroll must still move on to 第4话.
            app.wait()
            app.scrollToBottom()
            app.sees("第4话 转折 1/3")
        } finally { app.backend.stop() }
    }

    @Test
    fun chapterListByVolumeOpensTappedChapter() {
        val app = TestApp()
        try {
            app.read(101)
            app.tap("p/101-1.jpg"); app.tap("目录")
            app.sees("第一卷", "第3话 风波", "第二卷")
            assertFalse(app.screen().contains("第5话"), "the second volume starts folded")
            app.tap("第二卷"); app.tap("第5话 决战")
            app.sees("第5话 决战 1/3", "p/105-1.jpg")
            // The picked chapter opens with the list closed.
            assertFalse(app.screen().contains("第一卷"))
        } finally { app.backend.stop() }
    }

    @Test
    fun settingsChangeBackgroundAndBrightnessAtOnce() {
        val app = TestApp()
        try {
            app.read(101)
            app.tap("p/101-1.jpg"); app.tap("设置")
            // After two 调暗 taps the page must read 80% and carry opacity=0.2, that is 1 − 0.8,
            // beside the 护眼绿 background.
            app.tap("护眼绿"); app.tap("调暗"); app.tap("调暗")
            app.sees("亮度 80%")
            val styles = app.styles()
            assertTrue(styles.contains("#C7EDCC") && styles.contains("opacity=0.2"), styles)
            app.tap("上下滚动") // back in vertical mode the chapter still scrolls
            app.scrollToBottom()
            app.sees("第2话 相遇")
        } finally { app.backend.stop() }
    }

    @Test
    fun tapShowsAndHidesMenu() {
        val app = TestApp()
        try {
            app.read(101)
            // The menu starts hidden, and 返回 marks it.
            assertFalse(app.screen().contains("返回"))
            app.tap("p/101-1.jpg")
            app.sees("返回", "目录", "设置")
            app.tap("p/101-1.jpg")
            assertFalse(app.screen().contains("返回"))
        } finally { app.backend.stop() }
    }

    @Test
    fun progressIsSavedLocallyAndOnServerWhenLoggedIn() {
        val app = startLoggedIn()
        try {
            app.read(101)
            app.scrollToBottom()
            val user = app.backend.state.users.last()
            // Scrolling into 102 must record it for comic 1 on the server and under read_history_1
            // in local storage.
            assertEquals(102, user.history[1]?.first)
            val saved = app.storage.readText()
            assertTrue(saved.contains(""""read_history_1": {"comicId":1,"chapterId":102,"""), saved)
        } finally { app.backend.stop() }
    }

    @Test
    fun unknownChapterShowsTheServerMessage() {
        val app = TestApp()
        try {
            // Chapter 999 is unknown to the backend; its message is the only toast.
            app.read(999)
            assertEquals(listOf("[toast] 章节不存在"), app.toasts())
        } finally { app.backend.stop() }
    }
}
