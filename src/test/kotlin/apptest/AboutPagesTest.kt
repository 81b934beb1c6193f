/*
 * Drives the about page, its detail pages and the privacy dialog through a TestApp against a
 * running backend, and checks routes and visible text. Each test builds its own app and stops the
 * backend in finally, so the backend is stopped even when an assertion fails.
 */
package apptest

import standin.backend.Page
import java.time.Year
import kotlin.test.Test
import kotlin.test.assertEquals

/** About, its detail pages and the privacy dialog, reached from settings. */
class AboutPagesTest {
    /** The 我的 tab (a comic summary on the home page also contains 我的). */
    private fun TestApp.settings() { tapLast("我的"); wait(); tap("设置"); wait() }
    /**
     * about builds on settings, so it must start from a screen that shows the 我的 tab, as the home
     * page does at start.
     */
    private fun TestApp.about() { settings(); tap("关于我们"); wait() }

    @Test
    fun aboutShowsConfigAboutTextAndYear() {
        val app = TestApp()
        try {
            // The first app has already loaded before the config is edited, so a second TestApp on
            // the same backend is started to pick up the new name, version and logo.
            val config = app.backend.state.appConfig
            config.appName = "测试漫画"; config.appVersion = "2.3.4"; config.appLogo = "https://img.example/other.png"
            val restarted = TestApp(app.backend)
            restarted.about()
            assertEquals("pages/about/about", restarted.route())
            restarted.sees("测试漫画", "版本 2.3.4", "https://img.example/other.png", "飞鸟漫画是一款优质的漫画阅读应用", "© ${Year.now()} 测试漫画 版权所有")
        } finally { app.backend.stop() }
    }

    @Test
    fun privacyAndAgreementOpenTheirDetail() {
        val app = TestApp()
        try {
            app.about()
            app.tap("隐私政策"); app.wait()
            // The title parameter appears percent-encoded in the route, while the identifier stays
            // plain.
            assertEquals("pages/about/detail?identifier=privacy&title=%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96", app.route())
            app.sees("隐私政策", "我们不会向第三方出售您的个人信息")
            app.back(); app.wait()
            app.tap("用户协议"); app.wait()
            app.sees("用户协议", "请勿上传或传播违法内容")
        } finally { app.backend.stop() }
    }

    @Test
    fun unknownIdentifierShowsErrorAndRetryLoadsAgain() {
        val app = TestApp()
        try {
            // No page with identifier faq exists yet, so loading fails and the retry button
            // appears.
            app.open("/pages/about/detail?identifier=faq&title=FAQ")
            app.sees("FAQ", "加载失败", "重试")
            (app.backend.state.pages as MutableList<Page>) += Page("faq", "常见问题", "<p>如何阅读？</p>")
            app.tap("重试"); app.wait()
            app.sees("如何阅读？")
        } finally { app.backend.stop() }
    }

    @Test
    fun privacyDialogFromSettingsShowsPolicyAndCloses() {
        val app = TestApp()
        try {
            app.settings()
            app.tap("隐私政策"); app.wait()
            // 隐私政策 in settings opens a dialog page, not the about detail page. Closing the dialog
            // returns to settings.
            assertEquals("pages/privacy/privacy-dialog", app.route())
            app.sees("我们只收集提供服务所必需的信息")
            app.tap("我知道了"); app.wait()
            assertEquals("pages/settings/settings", app.route())
        } finally { app.backend.stop() }
    }
}
