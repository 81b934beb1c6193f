/*
 * Exercises the author list, author detail and follows pages, mostly by seeding extra authors,
 * comics or follows straight into backend state and then reading the rendered screen. The
 * navigation helpers chain: profile leads to authorList, author and follows, so each of them
 * assumes the current screen shows the 我的 tab. The logged-in tests use startLoggedIn and check the
 * last backend user's follows map after each action.
 */
package apptest

import standin.backend.Author
import standin.backend.Comic
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue

/** The author list, the author detail page and the follows page, reached from the profile. */
class AuthorPagesTest {
    /**
     * The screen dump lists nodes as "[n]" lines. The regex takes the node whose second following
     * text line is exactly 我的 and taps it by number, so a title that only contains 我的 does not
     * match.
     */
    private fun TestApp.profile() { tap(Regex("""\[(\d+)][^\n]*\n\s*text "[^"]*"\n\s*text "我的"""").find(screen())!!.groupValues[1].toInt()); wait() }
    private fun TestApp.authorList() { profile(); tap("作者列表"); wait() }
    /** 夏目晴 (id 2, five comics), opened from the author list. */
    private fun TestApp.author() { authorList(); tap("夏目晴"); wait() }
    private fun TestApp.follows() { profile(); tap("关注"); wait() }

    @Test
    fun authorListPagesAndSearches() {
        val app = TestApp()
        try {
            val authors = app.backend.state.authors as MutableList<Author>
            // Twenty extra authors push the list past one page: 新人13 is the last one shown at
            // first, and 新人14 only appears after scrolling.
            for (i in 1..20) authors += Author(100 + i, "新人$i", "https://img.example/a$i.png", "")
            app.authorList()
            app.sees("林青山", "3 部作品", "https://img.example/avatar/author1.jpg", "新人13")
            assertFalse(app.screen().contains("新人14"))
            app.scrollToBottom()
            app.sees("新人20", "没有更多了")
            // The quotes make the tap hit the button text 搜索 exactly, not the 搜索作者 input.
            app.input("搜索作者", "陈"); app.tap("\"搜索\""); app.wait()
            app.sees("陈墨")
            assertFalse(app.screen().contains("林青山"))
        } finally { app.backend.stop() }
    }

    @Test
    fun authorOpensDetailByIdOrByName() {
        val app = TestApp()
        try {
            app.author()
            assertEquals("pages/author/detail?authorId=2&author=夏目晴", app.route())
            app.sees("夏目晴", "https://img.example/avatar/author2.jpg", "校园恋爱漫画作者", "5 部作品", "同桌的你")
            app.back(); app.wait()
            assertEquals("pages/author/list", app.route())
            // Without authorId, the name alone must still resolve the author and the author's
            // comics.
            app.open("/pages/author/detail?author=陈墨")
            app.sees("陈墨", "4 部作品", "https://img.example/avatar/author3.jpg")
        } finally { app.backend.stop() }
    }

    @Test
    fun authorComicsLoadMoreAndOpenComic() {
        val app = TestApp()
        try {
            val c = app.backend.state.comics.first { it.authorId == 1 }
            // Eighteen extra comics for author 1 get ids 201 to 218, dated 2000-01-11 to
            // 2000-01-28. 旧作2 is on the first page, while 旧作1, the oldest, is left for 加载更多.
            for (i in 1..18) (app.backend.state.comics as MutableList<Comic>) +=
                Comic(200 + i, "旧作$i", "", c.cover, 1, "", c.cateid, "", c.status, 8.0, 0, "2000-01-${10 + i}", "", "", emptyList())
            app.authorList(); app.tap("林青山"); app.wait()
            app.sees("旧作2", "加载更多")
            // The closing quote makes the match exact, because 旧作1 is also the start of 旧作10 to
            // 旧作18.
            assertFalse(app.screen().contains("旧作1\""))
            app.tap("加载更多"); app.wait()
            app.sees("旧作1\"")
            assertFalse(app.screen().contains("加载更多"))
            app.tap("旧作1\""); app.wait()
            assertEquals("pages/comic/detail?id=201", app.route())
        } finally { app.backend.stop() }
    }

    @Test
    fun followAsksToLogInWhenLoggedOut() {
        val app = TestApp()
        try {
            app.author()
            app.tap("关注"); app.wait()
            // When logged out, 关注 only raises the log-in modal, and the button keeps its 关注 label.
            assertTrue(app.lines().contains("[modal] 提示: 请先登录"))
            app.sees("\"关注\"")
            app.open("/pages/follow/follow")
            app.sees("登录后查看关注的作者", "去登录")
        } finally { app.backend.stop() }
    }

    @Test
    fun followToggleShowsOnFollowsPageAndPullAndShare() {
        val app = startLoggedIn()
        try {
            val user = app.backend.state.users.last()
            app.author()
            app.tap("关注"); app.wait()
            app.sees("已关注")
            // follows is keyed by author id, so following 夏目晴 adds key 2.
            assertEquals(setOf(2), user.follows.keys)
            app.tap("已关注"); app.wait()
            assertEquals(listOf("[toast] 关注成功", "[toast] 取消关注成功"), app.toasts())
            assertTrue(user.follows.isEmpty())
            // The follow is put back on the backend only, so the page shows 已关注 again only after a
            // pull refresh reloads it.
            user.follows[2] = 1L
            app.pull(); app.wait()
            app.sees("已关注")
            // Node 2 of a fresh screen dump is tapped, and it must log a share line that carries
            // the author's name.
            app.screen(); app.tap(2)
            assertTrue(app.lines().contains("[share] 作者：夏目晴 - 夏目晴的全部作品，尽在飞鸟漫画"))
            app.back(); app.back(); app.wait()
            app.follows()
            app.sees("夏目晴", "5 部作品")
            app.tap("夏目晴"); app.wait()
            assertEquals("pages/author/detail?authorId=2&author=夏目晴", app.route())
        } finally { app.backend.stop() }
    }

    @Test
    fun followsPageUnfollowsOneSelectedOrAll() {
        val app = startLoggedIn()
        try {
            val user = app.backend.state.users.last()
            // The values run from 1 to 4, so author 4 has the largest value and is the one the
            // first 取消关注 removes.
            for (id in 1..4) user.follows[id] = id.toLong()
            app.follows()
            app.tap("取消关注"); app.wait()
            assertEquals(setOf(1, 2, 3), user.follows.keys)
            app.tap("编辑"); app.wait()
            // With nothing selected, the button reads (0) and tapping it only raises a toast.
            app.tap("取消关注选中 (0)"); app.wait()
            assertEquals("[toast] 请选择作者", app.toasts().last())
            // 陈墨 is author 3. Selecting 陈墨 and confirming the modal leaves authors 1 and 2.
            app.tap("陈墨"); app.tap("取消关注选中 (1)"); app.modalOk(); app.wait()
            assertEquals(setOf(1, 2), user.follows.keys)
            app.sees("夏目晴", "编辑")
            val authors = app.backend.state.authors as MutableList<Author>
            // 全部取消关注 must also clear these twenty follows, which have value 0, and leave the map
            // empty.
            for (i in 1..20) { authors += Author(100 + i, "新人$i", "", ""); user.follows[100 + i] = 0L } // past the shown list
            app.tap("编辑"); app.tap("全部取消关注"); app.wait()
            assertTrue(user.follows.isEmpty())
            app.sees("还没有关注的作者")
        } finally { app.backend.stop() }
    }
}
