/*
 * Drives password and phone-code log-in, log-in types from the server, redirects after log-in, and
 * registration rules, reading each result from the last toast and the route. Users are created
 * straight in backend state, and storage files carry log-in state and redirects across restarts.
 */
package apptest

import standin.backend.LoginType
import java.io.File
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNotEquals
import kotlin.test.assertTrue

/** The log-in and registration pages. */
class LoginPagesTest {
    /**
     * The quotes match the 我的 tab text exactly.
     */
    private fun TestApp.openLogIn() { tap("\"我的\""); wait(); tap("点击登录"); wait() }
    /**
     * Strips the prefix so assertions compare only the message. last() throws if no toast has been
     * shown.
     */
    private fun TestApp.lastToast() = toasts().last().removePrefix("[toast] ")

    @Test
    fun passwordLogInRefusesEmptyAndWrongPasswordAndSurvivesRestart() {
        val app = TestApp()
        try {
            app.backend.state.newUser("alice", "secret1", "爱丽丝")
            app.openLogIn()
            assertEquals("pages/login/login", app.route())
            // With both fields empty, the page refuses before sending any request.
            app.tap("登 录")
            assertEquals("请填写完整信息", app.lastToast())
            app.input("请输入用户名或邮箱", "alice")
            app.input("请输入密码", "wrong1")
            app.tap("登 录"); app.wait()
            assertEquals("密码错误", app.lastToast())
            app.input("请输入密码", "secret1")
            app.tap("登 录"); app.wait()
            assertEquals("登录成功", app.lastToast())
            assertEquals("pages/index/index", app.route())
            // Passing the same storage file keeps the log-in across the restart.
            val restarted = TestApp(app.backend, app.storage)
            restarted.tap("\"我的\""); restarted.wait()
            restarted.sees("爱丽丝", "账号：alice")
        } finally { app.backend.stop() }
    }

    @Test
    fun phoneCodeLogInCountsDownAndRegistersANewNumber() {
        val app = TestApp()
        try {
            app.openLogIn()
            app.tap("验证码登录")
            app.tap("获取验证码")
            assertEquals("请输入正确的手机号", app.lastToast())
            app.input("请输入手机号", "13800000001")
            app.tap("获取验证码")
            // Codes are keyed by channel, number and purpose, and the test reads this one straight
            // from the backend.
            val code = app.backend.state.codes["phone|13800000001|login"]!!
            // The button now shows the seconds left. Tapping that text while the countdown runs
            // must not request a second code.
            app.tap("\"" + Regex("text \"(\\d+s)\"").find(app.screen())!!.groupValues[1])
            assertEquals(code, app.backend.state.codes["phone|13800000001|login"], "no second code while counting down")
            // After 61 seconds the countdown has ended, and the button shows 获取验证码 again.
            app.wait(61000)
            app.sees("获取验证码")
            app.input("请输入验证码", code)
            app.tap("登录 / 注册"); app.wait()
            // An unknown number is registered and logged in in one step. single() also proves that
            // exactly one user exists.
            assertEquals("注册并登录成功", app.lastToast())
            assertEquals("13800000001", app.backend.state.users.single().phone)
            assertEquals("pages/index/index", app.route())
        } finally { app.backend.stop() }
    }

    @Test
    fun logInTypesComeFromTheServerAndThirdPartyButtonsAnswer() {
        val app = TestApp()
        try {
            app.openLogIn()
            // By default no third-party log-in type is shown.
            app.sees("暂无其他登录方式")
            app.back()
            @Suppress("UNCHECKED_CAST")
            val types = app.backend.state.loginTypes as MutableList<LoginType>
            // The wechat entry is replaced with an enabled one, and the page is reopened so it
            // fetches the types again.
            types[types.indexOfFirst { it.type == "wechat" }] = LoginType("wechat", "微信", "weixin", true)
            app.tap("点击登录"); app.wait()
            app.tap("微信")
            assertEquals("请在APP中使用微信登录", app.lastToast())
        } finally { app.backend.stop() }
    }

    @Test
    fun logInGoesToTheStoredOrRequestedPage() {
        val storage = File.createTempFile("uni-storage", ".json")
        storage.writeText("{\"login_redirect_url\": \"/pages/search/search\"}")
        val app = TestApp(storage = storage)
        try {
            app.loginAs("alice")
            assertEquals("pages/search/search", app.route())
            // The stored redirect is used and then removed from storage.
            assertFalse(storage.readText().contains("login_redirect_url"))
            val other = TestApp(app.backend)
            other.backend.state.newUser("bob", "secret1", "Bob")
            // With no stored redirect, the redirect query parameter decides where log-in goes.
            other.open("/pages/login/login?redirect=/pages/search/search")
            other.input("请输入用户名或邮箱", "bob"); other.input("请输入密码", "secret1")
            other.tap("登 录"); other.wait()
            assertEquals("pages/search/search", other.route())
        } finally { app.backend.stop() }
    }

    @Test
    fun openingLogInWhileLoggedInSaysSoAndGoesBack() {
        val app = startLoggedIn()
        try {
            app.open("/pages/login/login")
            // When already logged in, the page raises a modal, and OK returns home.
            assertTrue(app.lines().contains("[modal] 提示: 您已登录，无需重复登录"))
            app.modalOk(); app.wait()
            assertEquals("pages/index/index", app.route())
        } finally { app.backend.stop() }
    }

    @Test
    fun registerRefusesEachRuleThenTheNewAccountLogsIn() {
        val app = TestApp()
        try {
            app.backend.state.newUser("taken", "secret1", "Taken")
            app.openLogIn()
            app.tap("注册账号"); app.wait()
            assertEquals("pages/register/register", app.route())
            // Each step fills one more field and expects the next rule's toast, so the triples
            // follow the order the page checks: username, length 3-20, nickname, length 2-50,
            // password, length 6-32, match, agreement.
            for ((field, value, toast) in listOf(
                Triple(null, null, "请输入用户名"), Triple("请输入用户名", "ab", "用户名长度3-20个字符"),
                Triple("请输入用户名", "carol", "请输入昵称"), Triple("请输入昵称", "C", "昵称长度2-50个字符"),
                Triple("请输入昵称", "卡罗尔", "请输入密码"), Triple("请输入密码", "12345", "密码长度6-32个字符"),
                Triple("请输入密码", "secret1", "两次密码不一致"), Triple("请再次输入密码", "secret1", "请同意用户协议"))) {
                // The first triple fills nothing, so it tests the empty form.
                if (field != null) app.input(field, value!!)
                app.tap("注 册"); app.wait()
                assertEquals(toast, app.lastToast())
            }
            // With every field valid and the box ticked, only a taken username can fail.
            app.tap("我已阅读并同意")
            app.input("请输入用户名", "taken")
            app.tap("注 册"); app.wait()
            assertEquals("用户名已存在", app.lastToast())
            app.input("请输入用户名", "carol")
            app.tap("注 册"); app.wait()
            // A successful registration goes back to log-in instead of logging in directly.
            assertEquals("注册成功，请登录", app.lastToast())
            assertEquals("pages/login/login", app.route())
            app.input("请输入用户名或邮箱", "carol"); app.input("请输入密码", "secret1")
            app.tap("登 录"); app.wait()
            assertEquals("登录成功", app.lastToast())
            assertNotEquals("pages/login/login", app.route())
        } finally { app.backend.stop() }
    }

    @Test
    fun agreementAndPrivacyOpenInPopUps() {
        val app = TestApp()
        try {
            app.openLogIn()
            app.tap("注册账号"); app.wait()
            app.tap("《用户协议》"); app.wait()
            app.sees("使用本应用即表示您同意遵守本协议")
            // 我知道了 closes the pop-up, and its text leaves the screen.
            app.tap("我知道了")
            assertFalse(app.screen().contains("使用本应用即表示您同意遵守本协议"))
            app.tap("《隐私政策》"); app.wait()
            app.sees("我们不会向第三方出售您的个人信息")
        } finally { app.backend.stop() }
    }
}
