/*
 * Checks the home page against backend data: the banner, the first four categories, latest-list
 * paging, where taps lead, the disabled notice and a stored theme. Some tests change backend state
 * and then start a second TestApp on the same backend, because the running one keeps what it
 * already loaded.
 */
package apptest

import java.io.File
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue

class HomePageTest {
    @Test
    fun startShowsHomeFromBackend() {
        val app = TestApp()
        try {
            assertEquals("pages/index/index", app.route())
            val s = app.backend.state
            app.sees(s.banners.first().title, s.categories[0].title, s.categories[3].title, "全部分类")
            val screen = app.screen()
            // Only categories 0 to 3 are shown, so the fifth title must be absent.
            assertFalse(screen.contains(s.categories[4].title), "only four categories")
            val newest = s.comics.sortedByDescending { it.updateTime }.first().title
            app.sees(newest, "首页", "分类", "书架", "我的")
            (s.categories as MutableList).subList(2, 5).clear()
            TestApp(app.backend).sees(s.categories[1].title, newest)
        } finally { app.backend.stop() }
    }

    @Test
    fun scrollingLoadsMoreLatestUntilNoMore() {
        val app = TestApp()
        try {
            val oldest = app.backend.state.comics.sortedBy { it.updateTime }.first().title
            assertFalse(app.screen().contains(oldest))
            // Three scrolls reach the last page, where the oldest comic and 没有更多了 appear.
            repeat(3) { app.scrollToBottom() }
            app.sees(oldest, "没有更多了")
        } finally { app.backend.stop() }
    }

    @Test
    fun homeTapsLeadWhereTheirUrlsSay() {
        val app = TestApp()
        try {
            // Each check taps, asserts the route and goes back, so the next check starts from
            // home.
            fun opens(route: String, tap: () -> Unit) { tap(); app.wait(); assertEquals(route, app.route()); app.back(); app.wait() }
            opens("pages/search/search") { app.tap("搜索漫画") }
            opens("pages/category/list?cateid=2&name=%E6%81%8B%E7%88%B1") { app.tap("恋爱") }
            opens("pages/category/list?type=hot") { app.tap("更多") }
            // tapLast takes the second 更多, the one for the latest section. In the next line it
            // takes the last 雾都疑案 node.
            opens("pages/category/list?type=latest") { app.tapLast("更多") }
            opens("pages/comic/detail?id=12") { app.tapLast("雾都疑案") }
            app.tap("全部分类"); app.wait()
            assertEquals("pages/category/category", app.route())
            app.tapLast("我的"); app.wait()
            assertEquals("pages/profile/profile", app.route())
        } finally { app.backend.stop() }
    }

    @Test
    fun disabledAppShowsNoticeOnlyWhenStatusIsNotOne() {
        val app = TestApp()
        try {
            val config = app.backend.state.appConfig
            assertFalse(app.screen().contains(config.disableMessage))
            // Any status other than 1 disables the app; 0 is used here.
            config.appStatus = 0
            val disabled = TestApp(app.backend)
            disabled.sees(config.disableMessage, config.contactEmail)
        } finally { app.backend.stop() }
    }

    @Test
    fun storedThemeIsShownAfterRestart() {
        val storage = File.createTempFile("uni-storage", ".json")
        storage.writeText("{\"theme_store\": {\"currentThemeKey\": \"purple\", \"currentMode\": \"light\"}}")
        val app = TestApp(storage = storage)
        try {
            // The stored purple light theme must put its colour into the styles at start.
            assertTrue(app.styles().contains("#f3e5f5"))
        } finally { app.backend.stop() }
    }
}
