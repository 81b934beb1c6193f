/*
 * Exercises the category grid, the category and tag lists, sorting, paging and failure handling.
 * Each test class instance owns one TestApp, whose backend is stopped after every test. The
 * helpers read the screen dump: rows counts image lines as list entries, and order sorts titles by
 * their position on screen.
 */
package apptest

import standin.backend.Category
import standin.backend.startBackend
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue

class CategoryPagesTest {
    private val app = TestApp()

    @AfterTest fun stop() = app.backend.stop()

    /**
     * Every line holding image src= counts as a row.
     */
    private fun rows() = app.screen().lines().count { it.contains("image src=") }
    /**
     * Titles are sorted by where their quoted text first appears. A title that is missing gets -1
     * and sorts first.
     */
    private fun order(vararg titles: String) = titles.sortedBy { app.screen().indexOf("\"$it\"") }
    /**
     * The route check ensures the later taps start from the grid.
     */
    private fun openCategories() { app.tap("全部分类"); assertEquals("pages/category/category", app.route()) }

    @Test
    fun categoryGridShowsCountsAndOpensTheCategoryListTitledByName() {
        openCategories()
        app.sees("热血", "6部", "科幻", "5部")
        app.tap("热血")
        assertTrue(app.route().startsWith("pages/category/list?cateid=1&name="))
        app.sees("\"热血\"", "共 6 部")
        // The six rows match the 6部 count shown on the grid.
        assertEquals(6, rows())
    }

    @Test
    fun tagOpensTheListOfItsComics() {
        openCategories()
        app.tap("#推理")
        app.sees("共 3 部", "雾都疑案", "侦探事务所", "镜中人")
        assertEquals(3, rows())
    }

    @Test
    fun recommendedComicsAreTheSixBestScoredAndOpenTheirDetail() {
        openCategories()
        // Only the relative order of four of the six recommendations is checked, best score first.
        assertEquals(listOf("山海行者", "雾都疑案", "樱花树下的约定", "机甲纪元"), order("机甲纪元", "樱花树下的约定", "雾都疑案", "山海行者"))
        assertEquals(6, rows())
        app.tap("山海行者")
        assertEquals("pages/comic/detail?id=1", app.route())
    }

    @Test
    fun aFailingCategoryLoadShowsItsToastAndTheOtherSectionsStillLoad() {
        @Suppress("UNCHECKED_CAST")
        (app.backend.state.categories as MutableList<Category?>).add(null)
        openCategories()
        assertTrue(app.toasts().last().startsWith("[toast] 服务器错误"), app.toasts().toString())
        app.sees("#热血", "推荐作品")
        assertFalse(app.screen().contains("6部"))
    }

    @Test
    fun sortSwitchesBetweenHotAndLatestOnACategoryList() {
        openCategories()
        app.tap("热血")
        // Each order call lists only the titles whose relative order is checked. Switching the
        // sort reloads the list and changes which comics appear.
        assertEquals(listOf("山海行者", "剑指苍穹", "星光学园", "风之少年"), order("风之少年", "星光学园", "剑指苍穹", "山海行者"))
        app.tap("最热")
        assertEquals(listOf("山海行者", "剑指苍穹", "烈焰拳王", "铁血战线", "风之少年"), order("风之少年", "铁血战线", "烈焰拳王", "剑指苍穹", "山海行者"))
        app.tap("最新")
        assertEquals(listOf("剑指苍穹", "星光学园", "风之少年"), order("风之少年", "星光学园", "剑指苍穹"))
    }

    @Test
    fun typeListLoadsMoreOnScrollingUntilNoMore() {
        app.tap("更多")
        assertEquals("pages/category/list?type=hot", app.route())
        // There are 25 hot comics and 20 rows per page, so one scroll loads the last 5.
        app.sees("共 25 部", "上拉加载更多")
        // A type list shows no 最热/最新 sort bar.
        assertFalse(app.screen().contains("最热"))
        assertEquals(20, rows())
        app.scrollToBottom()
        assertEquals(25, rows())
        app.sees("没有更多了")
    }

    @Test
    fun aFailedPageKeepsTheListAndIsAskedForAgain() {
        app.tap("更多")
        val port = app.backend.port
        // With the backend stopped, the next page request fails, and the 20 rows already shown
        // stay.
        app.backend.stop()
        app.scrollToBottom()
        assertTrue(app.toasts().last().startsWith("[toast] 网络请求失败"))
        assertEquals(20, rows())
        app.sees("上拉加载更多")
        // A new backend on the same port lets the failed page be requested again. It is stopped on
        // its own, because the app's backend is already stopped.
        val again = startBackend(port)
        try {
            app.scrollToBottom()
            assertEquals(25, rows())
            app.sees("没有更多了")
        } finally {
            again.stop()
        }
    }

    @Test
    fun urlFiltersAuthorAndStatusNarrowTheList() {
        // Both filters apply together: only one comic by 林青山 is completed.
        app.open("/pages/category/list?author=林青山&status=completed")
        app.sees("共 1 部", "烈焰拳王")
        assertEquals(1, rows())
    }

    @Test
    fun tappingAComicInTheListOpensItsDetail() {
        openCategories()
        app.tap("#推理")
        app.tap("镜中人")
        assertEquals("pages/comic/detail?id=16", app.route())
    }
}
