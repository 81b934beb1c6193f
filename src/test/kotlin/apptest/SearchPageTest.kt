/*
 * Tests the search page, reached by tapping the search box when the property is initialised. JUnit
 * makes a new instance per test, so each test gets a fresh app, and stop shuts its backend
 * afterwards. search types a keyword and fires confirm; rows counts image lines as results.
 */
package apptest

import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse

class SearchPageTest {
    private val app = TestApp().also { it.tap("搜索漫画") }

    @AfterTest fun stop() = app.backend.stop()

    private fun search(kw: String) { app.input("搜索漫画名称", kw); app.fire("搜索漫画名称", "confirm") }
    private fun rows() = app.screen().lines().count { it.contains("image src=") }
    /**
     * Reads history entries top to bottom: each is a clickable text followed directly by its ×
     * node.
     */
    private fun historyOrder() = Regex("""text "([^"]*)" @click\n\s*\[\d+] text "×"""").findAll(app.screen()).map { it.groupValues[1] }.toList()

    @Test
    fun searchShowsResultsAndTotalAndBlankDoesNothing() {
        assertEquals("pages/search/search", app.route())
        search("   ")
        assertFalse(app.screen().contains("没有找到") || app.screen().contains("搜索历史"))
        search("热血")
        app.sees("共找到 7 个结果", "山海行者", "机甲纪元")
        assertEquals(7, rows())
        search("a&b")
        app.sees("没有找到相关漫画")
    }

    @Test
    fun scrollingLoadsMoreUntilAllAreShown() {
        search("的")
        app.sees("共找到 24 个结果", "上拉加载更多")
        // The first load shows 20 of 24; scrolling brings the rest.
        assertEquals(20, rows())
        app.scrollToBottom()
        app.scrollToBottom()
        assertEquals(24, rows())
        app.sees("没有更多了")
    }

    @Test
    fun historyIsNewestFirstUniqueAtMost20AndCanBeReusedRemovedAndCleared() {
        for (i in 1..21) search("k$i")
        // 21 searches exceed the 20-entry limit and drop k1; repeating k5 moves it to the front
        // instead of adding a copy.
        search("k5")
        val order = historyOrder()
        assertEquals(20, order.size)
        assertEquals(listOf("k5", "k21", "k20"), order.take(3))
        assertFalse("k1" in order)
        app.tap("k3")
        assertEquals("k3", historyOrder().first())
        app.sees("value=\"k3\"")
        // Taps the node right after k7's text, its × remove button.
        app.tap(Regex("""text "k7" @click\n\s*\[(\d+)]""").find(app.screen())!!.groupValues[1].toInt())
        assertFalse("k7" in historyOrder())
        app.tap("清空")
        assertFalse(app.screen().contains("搜索历史"))
    }

    @Test
    fun tappingAResultOpensItsDetail() {
        search("热血")
        app.tap("山海行者")
        assertEquals("pages/comic/detail?id=1", app.route())
    }

    @Test
    fun backReturnsToHome() {
        app.tap(Regex("""\[(\d+)] view @click""").find(app.screen())!!.groupValues[1].toInt())
        assertEquals("pages/index/index", app.route())
    }
}
