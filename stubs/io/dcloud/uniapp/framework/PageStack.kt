// Stand-in for the uni-app x runtime: the page stack behind navigateTo/redirectTo/reLaunch/navigateBack.
package io.dcloud.uniapp.framework

import io.dcloud.uniapp.extapi.UniStandIn
import io.dcloud.uniapp.runtime.UniPage
import io.dcloud.uniapp.runtime.UniPageOptions
import io.dcloud.uniapp.vue.VueMount
import io.dcloud.uts.EventLoop
import java.net.URLDecoder

object PageStack {
    /** Bottom first; the last page is the current one. */
    val pages = ArrayList<UniPage>()

    fun current(): UniPage? = pages.lastOrNull()

    /** Opens `__uniConfig.entryPagePath` (called when the app is mounted). */
    fun launch() = reLaunch(__uniConfig.entryPagePath)

    fun navigateTo(url: String) = EventLoop.post { val r = routeOf(url); if (r != null) open(url, r) }

    fun redirectTo(url: String) = EventLoop.post {
        val r = routeOf(url) ?: return@post
        pages.removeLastOrNull()?.mounted?.unmount()
        open(url, r)
    }

    fun reLaunch(url: String) = EventLoop.post {
        val r = routeOf(url) ?: return@post
        reset()
        open(url, r)
    }

    /** Back from the only page does nothing. */
    fun navigateBack(delta: Int = 1) = EventLoop.post {
        repeat(delta) { if (pages.size > 1) pages.removeAt(pages.size - 1).mounted?.unmount() }
    }

    /** Unmounts and drops every page. */
    fun reset() {
        while (pages.isNotEmpty()) pages.removeAt(pages.size - 1).mounted?.unmount()
    }

    private fun routeOf(url: String): UniPageRoute? {
        val path = url.substringBefore('?').removePrefix("/")
        val r = __uniRoutes.firstOrNull { it.path == path }
        if (r == null) UniStandIn.emit("[navigate] page not found: $url")
        return r
    }

    private fun open(url: String, route: UniPageRoute) {
        val query = if (url.contains('?')) url.substringAfter('?') else ""
        val options = UniPageOptions()
        for (pair in query.split('&')) {
            if (pair.isEmpty()) continue
            options[decode(pair.substringBefore('='))] = decode(if (pair.contains('=')) pair.substringAfter('=') else "")
        }
        val page = UniPage(route.path, query, options)
        pages.add(page) // on the stack before setup runs, so getCurrentPages() sees it
        page.mounted = VueMount.mountComponent(route.component, emptyMap(), null)
    }

    private fun decode(s: String): String = try { URLDecoder.decode(s, Charsets.UTF_8) } catch (e: IllegalArgumentException) { s }
}
