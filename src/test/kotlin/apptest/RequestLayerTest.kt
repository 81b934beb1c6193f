/*
 * Calls the app's API functions through TestApp.api to check the request layer. The tests cover a
 * token read from the saved user store, a 401 or a non-200 business code turned into a rejection
 * carrying the server's message, and which query keys a GET sends. The last test points the app at
 * a local HttpServer that records the query.
 */
package apptest

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue

class RequestLayerTest {
    @Test
    fun bearerTokenComesFromUserStoreAndA401IsRejectedWithTheServersMessage() {
        val app = TestApp()
        try {
            assertEquals("rejected: 未登录或登录已过期", app.api("getUserStats"))
            val backend = app.backend
            // Logs in on the backend directly, then writes user-store as a JSON string nested
            // inside the storage JSON, the shape the app reads at start.
            val token = backend.state.login(backend.state.newUser("reader1", "secret1", "Reader")).get("token")
            val storage = File.createTempFile("uni-storage", ".json")
            storage.writeText("{\"user-store\": \"{\\\"token\\\": \\\"$token\\\"}\"}")
            val loggedIn = TestApp(backend, storage)
            assertTrue(loggedIn.api("getUserStats").toString().contains("bookshelfCount"))
        } finally { app.backend.stop() }
    }

    @Test
    fun aBusinessCodeOtherThan200IsRejectedWithTheServersMessage() {
        val app = TestApp()
        try {
            assertEquals("rejected: 页面不存在", app.api("getPageContent", "no-such-page"))
        } finally { app.backend.stop() }
    }

    @Test
    fun getQueryCarriesOnlyWhitelistedKeys() {
        var query: String? = null
        // Port 0 takes a free port; every path answers code 200, so the call resolves.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            if (ex.requestURI.path == "/probe") query = ex.requestURI.rawQuery
            val body = "{\"code\":200,\"message\":\"ok\",\"data\":true}".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) }
        }
        server.start()
        val app = TestApp(origin = "http://127.0.0.1:" + server.address.port)
        try {
            app.api("get", "/probe", app.jsonObject("page" to 2, "keyword" to "a", "secret" to "x"), app.jsonObject())
            // secret was passed but must be left out of the query.
            assertEquals(setOf("page=2", "keyword=a"), query!!.split("&").toSet())
        } finally { server.stop(0); app.backend.stop() }
    }
}
