/*
 * Covers the bookshelf tab and the reading history page. Favourites and history are seeded into
 * the last backend user, and reading progress goes into the app's local storage. The storage
 * helpers reach the app's storage functions through reflection, so tests can write and check
 * read_history_<comicId> entries the way the reader leaves them. Deleting from either page is
 * checked both on the backend and in local storage.
 */
package apptest

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue

/** The bookshelf tab (favourites) and the reading history page. */
class BookshelfHistoryPagesTest {
    /**
     * The class is loaded through the app's own class loader, so the calls act on the same storage
     * the running app reads.
     */
    private fun storage(app: TestApp) = app.loader.loadClass("io.dcloud.uniapp.extapi.StorageKt")
    /** What the reader leaves on the phone after reading a chapter. */
    private fun TestApp.readLocally(comicId: Int, chapterId: Int, title: String) {
        // setStorageSync is static, which is why the receiver is null. The key is read_history_
        // plus the comic id, and the value holds the comic, the chapter and the chapter title.
        storage(this).getMethod("setStorageSync", String::class.java, Any::class.java)
            .invoke(null, "read_history_$comicId", jsonObject("comicId" to comicId, "chapterId" to chapterId, "chapterTitle" to title))
    }
    private fun TestApp.readsLocally(comicId: Int) =
        storage(this).getMethod("getStorageSync", String::class.java).invoke(null, "read_history_$comicId") != ""
    private fun loggedInWith(favourites: List<Int> = emptyList(), history: Map<Int, Int> = emptyMap()): TestApp {
        val app = startLoggedIn()
        val user = app.backend.state.users.last()
        // Each favourite's value is its list index, so later ids get larger values. With listOf(1,
        // 12), comic 12 gets 1 and is expected first.
        favourites.forEachIndexed { i, id -> user.favorites[id] = i.toLong() }
        // Each history entry pairs its chapter with a time one minute after the previous one,
        // starting at 1_700_000_000_000 ms. For mapOf(1 to 102, 12 to 1203), comic 12 gets
        // 1_700_000_060_000, the time the history test expects.
        history.entries.forEachIndexed { i, (comic, chapter) -> user.history[comic] = chapter to 1_700_000_000_000L + i * 60_000 }
        return app
    }
    /** The profile tab's "历史" entry (the tab is the last node with "我的": a comic title may hold it too). */
    private fun TestApp.history() {
        tapLast("我的"); wait()
        tap("历史"); wait()
    }

    @Test
    fun loggedOutBookshelfAsksToLogIn() {
        val app = TestApp()
        try {
            app.tap("书架"); app.wait()
            app.sees("登录后查看书架")
            app.tap("去登录"); app.wait()
            // The login route carries the bookshelf path as its redirect.
            assertEquals("pages/login/login?redirect=/pages/bookshelf/bookshelf", app.route())
        } finally { app.backend.stop() }
    }

    @Test
    fun bookshelfListsFavouritesNewestFirst() {
        val app = loggedInWith(favourites = listOf(1, 12))
        try {
            app.tap("书架"); app.wait()
            val s = app.screen()
            // indexOf gives -1 for a missing title. The range check fails then, and it also fails
            // if 雾都疑案 comes after 山海行者.
            assertTrue(s.indexOf("雾都疑案") in 0 until s.indexOf("山海行者"), s)
            app.sees("陈墨", "https://img.example/cover/1.jpg")
        } finally { app.backend.stop() }
    }

    @Test
    fun editModeRemovesSelectedComicsAndTheirLocalProgress() {
        val app = loggedInWith(favourites = listOf(1, 12))
        try {
            app.readLocally(1, 102, "第2话 相遇"); app.readLocally(12, 1201, "第1话 序章")
            app.tap("书架"); app.wait()
            app.tap("编辑")
            // Selecting a comic shows the ticked box and the count of selected comics.
            app.tap("雾都疑案"); app.sees("☑", "已选 1 部")
            app.tap("删除"); app.wait()
            assertEquals("[toast] 删除成功", app.toasts().last())
            assertEquals(setOf(1), app.backend.state.users.last().favorites.keys)
            assertFalse(app.screen().contains("雾都疑案"))
            // No unticked box is left after deleting, so edit mode has ended.
            assertFalse(app.screen().contains("☐"))
            // Removing comic 12 from the shelf also clears its local progress, while comic 1's
            // progress stays.
            assertFalse(app.readsLocally(12))
            assertTrue(app.readsLocally(1))
        } finally { app.backend.stop() }
    }

    @Test
    fun bookshelfComicOpensDetailOrContinuesReading() {
        val app = loggedInWith(favourites = listOf(1))
        try {
            app.readLocally(1, 102, "第2话 相遇")
            app.tap("书架"); app.wait()
            app.tap("山海行者"); app.wait()
            assertEquals("pages/comic/detail?id=1", app.route())
            app.back(); app.wait()
            // The continue button carries the locally stored chapter title and opens that
            // chapter's id.
            app.tap("继续阅读 第2话 相遇"); app.wait()
            assertEquals("pages/reader/reader?comicId=1&chapterId=102", app.route())
        } finally { app.backend.stop() }
    }

    @Test
    fun loggedOutHistoryAsksToLogIn() {
        val app = TestApp()
        try {
            app.open("/pages/history/history")
            app.sees("登录后查看阅读历史")
            app.tap("去登录"); app.wait()
            assertEquals("pages/login/login?redirect=/pages/history/history", app.route())
        } finally { app.backend.stop() }
    }

    @Test
    fun historyShowsComicChapterAndTime() {
        val app = loggedInWith(history = mapOf(1 to 102, 12 to 1203))
        try {
            app.history()
            assertEquals("pages/history/history", app.route())
            app.sees("共 2 条记录", "山海行者", "读到 第2话 相遇", "雾都疑案", "读到 第3话 风波", standin.backend.formatTime(1_700_000_060_000L))
        } finally { app.backend.stop() }
    }

    @Test
    fun historyDeletesSelectedEntriesOnlyAfterConfirmation() {
        val app = loggedInWith(history = mapOf(1 to 102, 12 to 1203))
        try {
            app.readLocally(1, 102, "第2话 相遇")
            app.history()
            app.tap("编辑"); app.tap("删除"); app.wait()
            assertEquals("[toast] 请选择记录", app.toasts().last())
            // With nothing selected, 删除 only raises a toast and shows no confirmation modal.
            assertFalse(app.lines().any { it.startsWith("[modal]") })
            app.tap("山海行者"); app.tap("删除"); app.wait()
            assertTrue(app.lines().any { it == "[modal] 确认删除: 确定要删除选中的 1 条记录吗？" }, app.lines().toString())
            // Cancelling the modal leaves both entries on the backend.
            app.modalCancel(); app.wait()
            assertEquals(2, app.backend.state.users.last().history.size)
            // The selection survives the cancelled modal, so 删除 asks again. This time OK removes
            // only comic 1 and its local progress.
            app.tap("删除"); app.wait(); app.modalOk(); app.wait()
            assertEquals("[toast] 删除成功", app.toasts().last())
            assertEquals(setOf(12), app.backend.state.users.last().history.keys)
            assertFalse(app.readsLocally(1))
            app.sees("共 1 条记录", "编辑")
            assertFalse(app.screen().contains("山海行者"))
        } finally { app.backend.stop() }
    }

    @Test
    fun clearAllEmptiesTheHistory() {
        val app = loggedInWith(history = mapOf(1 to 102, 12 to 1203))
        try {
            app.history()
            // 清空 needs no selection and no confirmation tap.
            app.tap("编辑"); app.tap("清空"); app.wait()
            assertEquals("[toast] 清空成功", app.toasts().last())
            assertTrue(app.backend.state.users.last().history.isEmpty())
            app.sees("暂无阅读记录")
            // The 已选 counter from edit mode is gone after clearing.
            assertFalse(app.screen().contains("已选"))
        } finally { app.backend.stop() }
    }

    @Test
    fun historyEntryContinuesReadingAtItsChapter() {
        val app = loggedInWith(history = mapOf(12 to 1203))
        try {
            app.history()
            app.tap("雾都疑案"); app.wait()
            // The reader opens at the chapter stored in the history entry, not at the first
            // chapter.
            assertEquals("pages/reader/reader?comicId=12&chapterId=1203", app.route())
        } finally { app.backend.stop() }
    }
}
