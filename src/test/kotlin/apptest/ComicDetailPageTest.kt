/*
 * Checks the detail page of 山海行者, comic 1: its info, the chapter volumes, reading buttons fed by
 * local or server history, recommendations, rating, favourites, and the links to author and tag.
 * detail starts an app in one of three ways and keeps it in app, so stop can end that app's
 * backend after each test, even a failed one.
 */
package apptest

import java.io.File
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue

class ComicDetailPageTest {
    /**
     * Null until a test starts an app, in which case stop does nothing.
     */
    private var app: TestApp? = null

    @AfterTest
    fun stop() { app?.backend?.stop() }

    /** Starts at home (logged in or not, with stored entries) and opens 山海行者 (comic 1). */
    private fun detail(loggedIn: Boolean = false, storage: String? = null): TestApp {
        // loggedIn wins: storage is ignored when loggedIn is true.
        val a = if (loggedIn) startLoggedIn() else if (storage != null)
            // The stored entries go into a temporary JSON file that the app reads as its local
            // storage at start.
            TestApp(storage = File.createTempFile("uni-storage", ".json").also { it.writeText(storage) }) else TestApp()
        app = a
        a.tap("山海行者")
        assertEquals("pages/comic/detail?id=1", a.route())
        return a
    }

    /** Taps the n-th rating star (1–5). */
    private fun TestApp.star(n: Int) = tap(Regex("""\[(\d+)] text "[★☆]" @click""").findAll(screen()).toList()[n - 1].groupValues[1].toInt())

    @Test
    fun showsTheComicsInfo() {
        val a = detail()
        a.sees("山海行者", "cover/1.jpg", "作者：林青山", "连载中 · 评分 4.6 · 人气 158000", "#热血", "#奇幻",
            "少年阿远为了寻找失踪的父亲，踏上了穿越山海的冒险之旅。 作者：林青山")
    }

    @Test
    fun anUnknownComicShowsTheServersMessage() {
        val a = TestApp().also { app = it }
        a.open("/pages/comic/detail?id=999")
        a.sees("加载失败")
        assertTrue("[toast] 漫画不存在" in a.toasts())
    }

    @Test
    fun chaptersByVolumeExpandAndCollapse() {
        val a = detail()
        a.sees("章节（6）", "第1话 序章")
        // At first only the first volume's chapters are shown.
        assertFalse(a.screen().contains("第4话 转折"))
        // Tapping 第二卷 opens it, and tapping 第一卷 then folds the first volume, which hides 第1话.
        a.tap("第二卷")
        a.tap("第一卷")
        a.sees("第4话 转折")
        assertFalse(a.screen().contains("第1话 序章"))
        a.tap("第4话 转折")
        assertEquals("pages/reader/reader?comicId=1&chapterId=104", a.route())
    }

    @Test
    fun startReadingOpensTheFirstChapter() {
        val a = detail()
        a.tap("开始阅读")
        assertEquals("pages/reader/reader?comicId=1&chapterId=101", a.route())
    }

    @Test
    fun continueReadingFromTheLocalHistory() {
        // A stored read_history_1 entry for chapter 104 is enough to label both the chapter and
        // the button, without logging in.
        val a = detail(storage = """{"read_history_1": {"comicId": 1, "chapterId": 104, "chapterTitle": "第4话 转折", "timestamp": 1}}""")
        a.sees("第4话 转折（上次读到）")
        a.tap("继续阅读 第4话 转折")
        assertEquals("pages/reader/reader?comicId=1&chapterId=104", a.route())
    }

    @Test
    fun aNewerServerHistoryWinsWhenLoggedInAndIsStored() {
        val a = startLoggedIn().also { app = it }
        // The server entry is stamped now, so it is newer than the local one. It wins and is
        // written to local storage with chapterId 105.
        a.backend.state.users.last().history[1] = 105 to System.currentTimeMillis()
        a.tap("山海行者")
        a.sees("继续阅读 第5话 决战", "第5话 决战（上次读到）")
        assertTrue(a.storage.readText().contains("\"chapterId\":105"))
    }

    @Test
    fun aRecommendationOpensItsDetail() {
        val a = detail()
        a.tap("剑指苍穹")
        assertEquals("pages/comic/detail?id=3", a.route())
        a.sees("落魄剑客重拾长剑")
    }

    @Test
    fun ratingLoggedOutAsksToLogIn() {
        val a = detail()
        a.star(4)
        a.modalOk()
        // Confirming the modal leads to log-in. The modal text is checked afterwards in the full
        // line log.
        assertEquals("pages/login/login", a.route())
        assertTrue(a.lines().contains("[modal] 提示: 请先登录后再评分"))
    }

    @Test
    fun ratingLoggedInUpdatesTheStatsAndAsksBeforeRatingAgain() {
        val a = detail(loggedIn = true)
        // A first rating applies at once, and with one rater the average equals it.
        a.star(4)
        a.sees("平均 4 分 · 1 人评分", "我的评分 4 分")
        assertTrue("[toast] 评分成功" in a.toasts())
        a.star(2)
        assertTrue(a.lines().contains("[modal] 提示: 您已经评分过了，是否重新评分？"))
        // A second rating needs confirmation and replaces the first, so the count stays at one and
        // the comic's score becomes 2.
        a.modalOk()
        a.sees("平均 2 分 · 1 人评分", "我的评分 2 分", "评分 2 · 人气")
        // ratings is keyed by comic id.
        assertEquals(2.0, a.backend.state.users.last().ratings[1])
    }

    @Test
    fun favouriteLoggedOutAsksToLogInAndComesBackAfterLogIn() {
        val a = detail()
        a.backend.state.newUser("reader", "secret1", "读者")
        a.tap("收藏")
        a.modalOk()
        assertEquals("pages/login/login", a.route())
        a.input("请输入用户名或邮箱", "reader")
        a.input("请输入密码", "secret1")
        a.tap("登 录")
        // After log-in the app returns to the detail page it came from, and 收藏 works there.
        a.wait()
        assertEquals("pages/comic/detail?id=1", a.route())
        a.tap("收藏")
        a.sees("已收藏")
    }

    @Test
    fun favouriteLoggedInTogglesAndTheBookshelfShowsIt() {
        val a = detail(loggedIn = true)
        a.tap("收藏")
        a.sees("已收藏")
        assertTrue("[toast] 收藏成功" in a.toasts())
        a.back()
        a.tap("书架")
        a.sees("山海行者")
        a.back()
        a.tap("山海行者")
        a.tap("已收藏")
        assertTrue("[toast] 已取消收藏" in a.toasts())
        // Unfavouriting removes the entry on the backend, which leaves favorites empty.
        assertTrue(a.backend.state.users.last().favorites.isEmpty())
    }

    @Test
    fun theAuthorAndATagOpenTheirPages() {
        val a = detail()
        a.tap("作者：林青山")
        // The author's name appears percent-encoded in the route, next to the id.
        assertEquals("pages/author/detail?authorId=1&author=%E6%9E%97%E9%9D%92%E5%B1%B1", a.route())
        a.back()
        a.tap("#冒险")
        assertEquals("pages/category/list?tag=%E5%86%92%E9%99%A9", a.route())
    }
}
