/*
 * Drives the profile tab, the profile editor and the settings page through TestApp. Each test
 * starts its own app, logged out with TestApp() or logged in with startLoggedIn, and stops that
 * app's backend in finally so no server outlives the test. Tests seed or read backend.state
 * directly, both to set up counts and to check what the server stored. A restart is checked by
 * opening a new TestApp on the same backend and storage file.
 */
package apptest

import java.io.File
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertTrue

/** The profile tab, profile editing and settings. */
class ProfilePagesTest {
    /**
     * tapLast takes the last node with this text, so the tab is hit rather than page content
     * holding the same words; wait lets the page settle before the next step.
     */
    private fun TestApp.profile() { tapLast("我的"); wait() }
    /**
     * Both helpers go through the profile tab first, so they need the tab bar on screen.
     */
    private fun TestApp.edit() { profile(); tap("编辑资料"); wait() }
    private fun TestApp.settings() { profile(); tap("设置"); wait() }
    /**
     * Like TestApp.input, but finds the field by its placeholder and takes the last match; the
     * email code field needs this because the phone code field comes first with the same
     * placeholder. For example, a line "[42] input … placeholder="请输入验证码"" yields node 42.
     */
    private fun TestApp.inputLast(placeholder: String, value: String) =
        call("input", Regex("""\[(\d+)] input[^\n]*placeholder="$placeholder"""").findAll(screen()).last().groupValues[1].toInt(), value)

    @Test
    fun loggedOutProfileOpensLogIn() {
        val app = TestApp()
        try {
            app.profile()
            assertFalse(app.screen().contains("退出登录"))
            app.tap("点击登录")
            app.wait()
            assertEquals("pages/login/login", app.route())
        } finally { app.backend.stop() }
    }

    @Test
    fun loggedInProfileShowsUserAndCountsThatOpenTheirPages() {
        val app = startLoggedIn()
        try {
            val user = app.backend.state.users.last()
            // Seeds the user's maps before the profile opens, so the counts are 1 history, 3
            // follows and 2 favourites; history maps comic 1 to a pair whose first value is
            // chapter 101.
            user.favorites[1] = 1L; user.favorites[2] = 2L
            user.history[1] = 101 to 1L
            user.follows[1] = 1L; user.follows[2] = 2L; user.follows[3] = 3L
            app.profile()
            app.sees(user.nickname, "账号：" + user.username, user.avatar)
            // Each triple is the count the label must show, the label to tap and the route it must
            // open; back returns to the profile so every label is tapped from there.
            for ((count, label, route) in listOf(Triple("1", "历史", "pages/history/history"), Triple("3", "关注", "pages/follow/follow"), Triple("2", "收藏", "pages/bookshelf/bookshelf"))) {
                // The count's text node must be directly followed by its label's node, so a number
                // shown elsewhere cannot pass; the label is the failure message.
                assertTrue(Regex("text \"$count\"\\n\\s*text \"$label\"").containsMatchIn(app.screen()), label)
                app.tap(label); app.wait()
                assertEquals(route, app.route())
                app.back(); app.wait()
            }
        } finally { app.backend.stop() }
    }

    @Test
    fun profileEntriesOpenEditAuthorsAndSettings() {
        val app = startLoggedIn()
        try {
            app.profile()
            // Each entry is tapped from the profile, its route checked, then back.
            for ((label, route) in listOf("编辑资料" to "pages/profile/edit", "作者列表" to "pages/author/list", "设置" to "pages/settings/settings")) {
                app.tap(label); app.wait()
                assertEquals(route, app.route())
                app.back(); app.wait()
            }
        } finally { app.backend.stop() }
    }

    @Test
    fun logOutFromProfileLastsAfterRestart() {
        val app = startLoggedIn()
        try {
            app.profile()
            app.tap("退出登录"); app.wait()
            app.sees("点击登录")
            // A second TestApp on the same backend and storage is a restart; 点击登录 there means the
            // log-out reached storage, not just the screen.
            val again = TestApp(app.backend, app.storage)
            again.profile()
            again.sees("点击登录")
        } finally { app.backend.stop() }
    }

    @Test
    fun nicknameIsSavedAndShownOnProfile() {
        val app = startLoggedIn()
        try {
            app.edit()
            app.input("请输入昵称", "新的昵称")
            // Takes the last onClick prop on the page as the save handler, so it can be called
            // twice with no wait between the calls.
            @Suppress("UNCHECKED_CAST") val save = app.props("onClick").last() as () -> Any?
            save(); save(); app.wait() // a double tap, inside the wait after the keyboard hides
            // Exactly one toast: the second call must not save or toast again, and the page must
            // return to the profile.
            assertEquals(listOf("[toast] 保存成功"), app.toasts())
            assertEquals("pages/profile/profile", app.route())
            app.sees("新的昵称")
            // Checks the server's copy as well as the screen.
            assertEquals("新的昵称", app.backend.state.users.last().nickname)
        } finally { app.backend.stop() }
    }

    @Test
    fun pickedAvatarIsUploadedAndShown() {
        val app = startLoggedIn()
        // 64 bytes valued 0 to 63 give a non-empty upload; only the URL stored afterwards is
        // checked.
        val file = File.createTempFile("avatar", ".png").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        try {
            app.edit()
            // The avatar is found by its default image text; its modal is confirmed, then pick
            // answers the waiting image picker with the temp file.
            app.tap("avatar/default"); app.modalOk()
            app.pick(file.path); app.wait()
            val avatar = app.backend.state.users.last().avatar
            // The stored avatar must be an uploads path and must show both on the editor and,
            // after back, on the profile.
            assertTrue(avatar.contains("/uploads/"), avatar)
            app.sees(avatar)
            app.back(); app.wait()
            app.sees(avatar)
        } finally { app.backend.stop(); file.delete() }
    }

    @Test
    fun phoneIsBoundAndUnboundWithCodes() {
        val app = startLoggedIn()
        try {
            // The backend's live code map, keyed channel|address|purpose, read after the app
            // requests a code.
            val codes = app.backend.state.codes
            app.edit()
            app.input("请输入手机号", "13800000011")
            app.tap("获取验证码")
            // After a code is requested, the button must show a countdown: any digits followed by
            // s, such as "60s".
            assertTrue(Regex("text \"\\d+s\"").containsMatchIn(app.screen()), "countdown")
            app.input("请输入验证码", codes["phone|13800000011|bind"]!!)
            app.tap("绑定手机"); app.wait()
            // The bound number is shown keeping its first three and last four digits.
            app.sees("138****0011")
            assertEquals("13800000011", app.backend.state.users.last().phone)

            // Unbinding needs a confirm modal, then a second modal whose OK carries the verify
            // code issued for the same number.
            app.tap("解绑手机"); app.modalOk(); app.wait()
            app.modalOk(codes["phone|13800000011|verify"]!!); app.wait()
            assertTrue(app.toasts().contains("[toast] 解绑成功"))
            app.sees("请输入手机号")
            assertNull(app.backend.state.users.last().phone)
        } finally { app.backend.stop() }
    }

    @Test
    fun emailIsBoundAndUnboundWithCodes() {
        val app = startLoggedIn()
        try {
            val codes = app.backend.state.codes
            app.edit()
            app.input("请输入邮箱", "reader@mail.example")
            app.tapLast("获取验证码")
            app.inputLast("请输入验证码", codes["email|reader@mail.example|bind"]!!)
            app.tap("绑定邮箱"); app.wait()
            // The email is shown keeping two characters before the @.
            app.sees("re***@mail.example")

            app.tap("解绑邮箱"); app.modalOk(); app.wait()
            app.modalOk(codes["email|reader@mail.example|verify"]!!); app.wait()
            app.sees("请输入邮箱")
            assertNull(app.backend.state.users.last().email)
        } finally { app.backend.stop() }
    }

    @Test
    fun missingOrMalformedPhoneAndEmailAreRefused() {
        val app = startLoggedIn()
        try {
            app.edit()
            // A code request with the phone empty gives the same toast as a malformed number, so
            // the four taps give the four toasts in order.
            app.tap("获取验证码")
            app.input("请输入手机号", "1380000")
            app.tap("绑定手机")
            app.input("请输入邮箱", "reader@mail")
            app.tapLast("获取验证码")
            app.tap("绑定邮箱")
            assertEquals(listOf("请输入正确的手机号", "请输入正确的手机号", "请输入正确的邮箱", "请输入正确的邮箱"), app.toasts().map { it.removePrefix("[toast] ") })
            // None of the refused requests may leave a code on the backend.
            assertTrue(app.backend.state.codes.isEmpty())
        } finally { app.backend.stop() }
    }

    @Test
    fun themeAndModeRecolourPagesAndThemeSurvivesRestart() {
        val app = TestApp()
        try {
            app.settings()
            app.tap("蓝色主题")
            // Colours are matched as text among all the page's styles, so any node carrying the
            // colour passes.
            assertTrue(app.styles().contains("#f0f2f5"))
            assertTrue(Regex("text \"蓝色主题\"\\n\\s*text \"✓\"").containsMatchIn(app.screen()))
            app.tap("深色模式")
            assertTrue(app.styles().contains("#1a1a1a"))
            // The store derives the mode from the theme on load: a colour theme starts light.
            val again = TestApp(app.backend, app.storage)
            assertTrue(again.styles().contains("#f0f2f5"))
        } finally { app.backend.stop() }
    }

    @Test
    fun settingsShowsVersion() {
        val app = TestApp()
        try {
            app.settings()
            // The expected text is the backend's app version with a v in front.
            app.sees("v" + app.backend.state.appConfig.appVersion)
            assertFalse(app.screen().contains("退出登录"))
        } finally { app.backend.stop() }
    }

    @Test
    fun logOutFromSettings() {
        val app = startLoggedIn()
        try {
            app.settings()
            app.tap("退出登录"); app.wait()
            // Logging out from settings must land on the profile page, now logged out.
            assertEquals("pages/profile/profile", app.route())
            app.sees("点击登录")
        } finally { app.backend.stop() }
    }
}
