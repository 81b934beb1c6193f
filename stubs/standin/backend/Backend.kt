// Stand-in for the app's REST backend (no registry serves the real one): the HTTP server and the
// endpoints the app calls, all answered from State. Start from the project folder:
//   mvn -q -B compile exec:java -Dexec.mainClass=standin.backend.BackendKt [-Dexec.args=PORT]   (default 8787)
// and point the app at it with API_ORIGIN=http://127.0.0.1:<port>.
package standin.backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import kotlin.text.Charsets.ISO_8859_1
import kotlin.text.Charsets.UTF_8

/** A running server: its port, its state (tests may change it in-process) and stop(). */
class Backend(private val server: HttpServer, val state: State) {
    val port: Int get() = server.address.port
    val origin: String get() = "http://127.0.0.1:$port"
    fun stop() = server.stop(0)
}

/** Starts the server on 127.0.0.1; port 0 takes a free port. Each call starts from a fresh seeded state. */
fun startBackend(port: Int = 0, state: State = State.load()): Backend {
    val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
    val routes = routes(state)
    server.createContext("/") { handle(it, state, routes) }
    server.start()
    return Backend(server, state)
}

fun main(args: Array<String>) {
    val backend = startBackend(args.firstOrNull()?.toInt() ?: 8787)
    println("Backend stand-in (the app's REST server) listening on ${backend.origin}; start the app with API_ORIGIN=${backend.origin}")
}

private val gson: Gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
private val uploads = File("target/uploads")

/** One request: its query and body parameters merged, its uploaded files, and the token's user if any. */
class Req(val ex: HttpExchange, state: State, val params: Map<String, Any?>, val files: Map<String, Pair<String?, ByteArray>>) {
    val user: User? = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()?.let { state.tokens[it] }
    fun auth(): User = user ?: fail(401, "未登录或登录已过期")
    fun str(k: String): String? = when (val v = params[k]) {
        null -> null
        is Double -> if (v % 1.0 == 0.0) v.toLong().toString() else v.toString()
        else -> v.toString()
    }?.takeIf { it.isNotBlank() }
    fun int(k: String): Int? = str(k)?.toDoubleOrNull()?.toInt()
    fun ints(k: String): List<Int> = when (val v = params[k]) {
        is List<*> -> v.mapNotNull { it.toString().toDoubleOrNull()?.toInt() }
        else -> (str(k) ?: "").split(",").mapNotNull { it.trim().toDoubleOrNull()?.toInt() }
    }
    fun <T> paged(items: List<T>, defLimit: Int = 20, map: (T) -> Any?): Map<String, Any?> {
        val page = (int("page") ?: 1).coerceAtLeast(1)
        val limit = (int("limit") ?: defLimit).coerceIn(1, 100)
        val from = minOf(items.size, (page - 1) * limit)
        val list = items.subList(from, minOf(items.size, from + limit)).map(map)
        return linkedMapOf("list" to list, "total" to items.size, "page" to page, "limit" to limit)
    }
}

private fun handle(ex: HttpExchange, s: State, routes: Map<String, (Req) -> Any?>) {
    try {
        val path = ex.requestURI.path
        if (ex.requestMethod == "GET" && path.startsWith("/uploads/")) return serveUpload(ex, path.removePrefix("/uploads/"))
        val route = routes["${ex.requestMethod} $path"] ?: return reply(ex, 404, 404, "接口不存在", null)
        val params = HashMap<String, Any?>()
        val files = HashMap<String, Pair<String?, ByteArray>>()
        decodeForm(ex.requestURI.rawQuery ?: "", params)
        readBody(ex, params, files)
        val data = synchronized(s) { route(Req(ex, s, params, files)) }
        reply(ex, 200, 200, "success", data)
    } catch (e: ApiError) {
        reply(ex, if (e.code == 401) 401 else 200, e.code, e.message ?: "", null)
    } catch (e: Exception) {
        reply(ex, 500, 500, "服务器错误: ${e.message}", null)
    }
}

private fun reply(ex: HttpExchange, http: Int, code: Int, message: String, data: Any?) {
    val body = gson.toJson(linkedMapOf("code" to code, "message" to message, "data" to data)).toByteArray(UTF_8)
    send(ex, http, body, "application/json; charset=utf-8")
}

private fun send(ex: HttpExchange, http: Int, body: ByteArray, type: String) {
    ex.responseHeaders.set("Content-Type", type)
    ex.sendResponseHeaders(http, body.size.toLong())
    ex.responseBody.use { it.write(body) }
}

private fun decodeForm(text: String, into: MutableMap<String, Any?>) {
    fun dec(x: String) = runCatching { URLDecoder.decode(x, UTF_8) }.getOrDefault(x)
    for (pair in text.split("&")) if (pair.isNotEmpty()) into[dec(pair.substringBefore("="))] = dec(pair.substringAfter("=", ""))
}

/** JSON, form-encoded or multipart bodies; multipart file parts go to [files] as (file name, bytes). */
private fun readBody(ex: HttpExchange, params: MutableMap<String, Any?>, files: MutableMap<String, Pair<String?, ByteArray>>) {
    val body = ex.requestBody.use { it.readBytes() }
    if (body.isEmpty()) return
    val type = ex.requestHeaders.getFirst("Content-Type") ?: ""
    if (type.startsWith("multipart/")) {
        val boundary = type.substringAfter("boundary=", "").substringBefore(";").trim('"')
        for (part in String(body, ISO_8859_1).split("--$boundary")) {
            val headEnd = part.indexOf("\r\n\r\n")
            if (headEnd < 0) continue
            val head = part.substring(0, headEnd)
            val name = Regex("""[; ]name="([^"]*)"""").find(head)?.groupValues?.get(1) ?: continue
            val fileName = Regex("""filename="([^"]*)"""").find(head)?.groupValues?.get(1)
            val content = part.substring(headEnd + 4).removeSuffix("\r\n").toByteArray(ISO_8859_1)
            if (fileName != null) files[name] = fileName to content else params[name] = String(content, UTF_8)
        }
        return
    }
    val text = String(body, UTF_8).trim()
    if (text.startsWith("{")) {
        @Suppress("UNCHECKED_CAST")
        params.putAll(runCatching { Gson().fromJson(text, Map::class.java) as Map<String, Any?> }.getOrElse { fail(400, "请求格式错误") })
    } else decodeForm(text, params)
}

private fun serveUpload(ex: HttpExchange, name: String) {
    val file = File(uploads, name)
    if (!Regex("[A-Za-z0-9._-]+").matches(name) || !file.isFile) return reply(ex, 404, 404, "文件不存在", null)
    val type = when (name.substringAfterLast('.').lowercase()) {
        "png" -> "image/png"; "gif" -> "image/gif"; "webp" -> "image/webp"; else -> "image/jpeg"
    }
    send(ex, 200, file.readBytes(), type)
}

private fun phoneOf(r: Req) = r.str("phone")?.trim()?.takeIf { Regex("1\\d{10}").matches(it) } ?: fail(400, "手机号格式不正确")
private fun emailOf(r: Req) = r.str("email")?.trim()?.takeIf { Regex("[^\\s@]+@[^\\s@]+\\.[^\\s@]+").matches(it) } ?: fail(400, "邮箱格式不正确")

private fun matches(s: State, c: Comic, kw: String) =
    listOf(c.title, c.subTitle, s.authorOf(c)?.name ?: "", c.artist, c.tags, c.summary).any { it.contains(kw, ignoreCase = true) }

/** Filters (cateid, keyword, author, artist, tags, status), list type (hot/latest/recommend) and sort orders. */
private fun comicList(r: Req, s: State): List<Comic> {
    var list = s.comics.asSequence()
    r.int("cateid")?.takeIf { it > 0 }?.let { id -> list = list.filter { it.cateid == id } }
    r.str("keyword")?.let { kw -> list = list.filter { matches(s, it, kw) } }
    r.str("author")?.let { a -> list = list.filter { s.authorOf(it)?.name == a } }
    r.str("artist")?.let { a -> list = list.filter { it.artist == a } }
    r.str("tags")?.let { t -> list = list.filter { c -> t.split(",").all { it.trim() in c.tagList() } } }
    r.str("status")?.let { st -> list = list.filter { it.status == st } }
    var sorted = when (r.str("type")) {
        "hot" -> list.sortedByDescending { it.viewCount }
        "recommend" -> list.sortedByDescending { it.score }
        else -> list.sortedByDescending { it.updateTime }
    }.toList()
    // Applied least important first; sorts are stable, so score_order ends up the primary key.
    val orders = listOf<Pair<String, (Comic) -> Double>>(
        "view_order" to { c -> c.viewCount.toDouble() }, "fav_order" to { c -> s.favCount(c).toDouble() },
        "score_order" to { c -> s.ratingStats(c)["avgScore"] as Double })
    for ((key, sel) in orders) when (r.str(key)) {
        "asc" -> sorted = sorted.sortedBy(sel)
        "desc" -> sorted = sorted.sortedByDescending(sel)
    }
    return sorted
}

private fun categories(s: State) = s.categories.map { linkedMapOf("id" to it.id, "title" to it.title, "count" to s.comics.count { c -> c.cateid == it.id }) }

private fun authorOf(r: Req, s: State): Author =
    r.int("author_id")?.let { s.author(it) }
        ?: r.str("author")?.let { name -> s.authors.find { it.name == name } ?: s.authors.find { it.id == name.toIntOrNull() } }
        ?: fail(404, "作者不存在")

private fun saveAvatar(r: Req, u: User): String {
    val (fileName, bytes) = r.files["avatar"]?.takeIf { it.second.isNotEmpty() } ?: fail(400, "请选择头像文件")
    val ext = fileName?.substringAfterLast('.', "")?.lowercase()?.takeIf { Regex("[a-z0-9]{1,5}").matches(it) } ?: "png"
    val name = "u${u.id}-${System.currentTimeMillis()}.$ext"
    uploads.mkdirs()
    File(uploads, name).writeBytes(bytes)
    val host = r.ex.requestHeaders.getFirst("Host") ?: "127.0.0.1:${r.ex.localAddress.port}"
    return "http://$host/uploads/$name"
}

private fun routes(s: State): Map<String, (Req) -> Any?> = mapOf(
    // System
    "GET /api/system/appconfig" to { _ -> s.appConfig },
    "GET /api/system/page" to { r -> s.pages.find { it.identifier == r.str("identifier") } ?: fail(404, "页面不存在") },

    // User
    "GET /api/user/logintypes" to { _ -> mapOf("types" to s.loginTypes) },
    "POST /api/user/login" to { r ->
        val account = r.str("account")?.trim()
        val password = r.str("password")
        if (account == null || password == null) fail(400, "请输入账号和密码")
        val user = s.users.find { it.username == account || it.email == account } ?: fail(400, "用户不存在")
        if (user.password == null) fail(400, "该账号未设置密码，请使用验证码登录")
        if (user.password != password) fail(400, "密码错误")
        s.login(user)
    },
    "POST /api/user/sendPhoneCode" to { r ->
        val phone = phoneOf(r)
        val type = r.str("type") ?: "login"
        if (type !in listOf("login", "bind", "verify")) fail(400, "验证码类型错误")
        if (type == "bind" && s.users.any { it.phone == phone && it != r.user }) fail(400, "该手机号已被绑定")
        s.sendCode("phone", phone, type)
        true
    },
    "POST /api/user/phoneLogin" to { r ->
        val phone = phoneOf(r)
        s.useCode("phone", phone, "login", r.str("code"))
        val existing = s.users.find { it.phone == phone }
        var name = "u$phone"
        while (existing == null && s.users.any { it.username == name }) name += "_"
        val user = existing ?: s.newUser(name, null, "用户" + phone.takeLast(4)).also { it.phone = phone }
        linkedMapOf<String, Any?>("isNewUser" to (existing == null)) + s.login(user)
    },
    "POST /api/user/register" to { r ->
        val username = r.str("username")?.trim()
        val password = r.str("password")
        if (username == null || password == null) fail(400, "用户名和密码不能为空")
        if (s.users.any { it.username == username }) fail(400, "用户名已存在")
        s.login(s.newUser(username, password, r.str("nickname")?.trim() ?: username))
    },
    "POST /api/user/sendEmailCode" to { r ->
        val u = r.auth()
        val email = emailOf(r)
        val type = r.str("type") ?: "bind"
        if (type !in listOf("bind", "verify")) fail(400, "验证码类型错误")
        if (type == "bind" && s.users.any { it.email == email && it != u }) fail(400, "该邮箱已被绑定")
        s.sendCode("email", email, type)
        true
    },
    "POST /api/user/bindphone" to { r ->
        val u = r.auth()
        val phone = phoneOf(r)
        if (s.users.any { it.phone == phone && it != u }) fail(400, "该手机号已被绑定")
        s.useCode("phone", phone, "bind", r.str("code"))
        u.phone = phone
        mapOf("phone" to phone)
    },
    "POST /api/user/bindemail" to { r ->
        val u = r.auth()
        val email = emailOf(r)
        if (s.users.any { it.email == email && it != u }) fail(400, "该邮箱已被绑定")
        s.useCode("email", email, "bind", r.str("code"))
        u.email = email
        mapOf("email" to email)
    },
    "POST /api/user/unbindphone" to { r ->
        val u = r.auth()
        s.useCode("phone", u.phone ?: fail(400, "未绑定手机号"), "verify", r.str("code"))
        u.phone = null
        true
    },
    "POST /api/user/unbindemail" to { r ->
        val u = r.auth()
        s.useCode("email", u.email ?: fail(400, "未绑定邮箱"), "verify", r.str("code"))
        u.email = null
        true
    },
    "POST /api/user/update" to { r ->
        val u = r.auth()
        u.nickname = r.str("nickname")?.trim() ?: fail(400, "昵称不能为空")
        mapOf("nickname" to u.nickname)
    },
    "POST /api/user/uploadAvatar" to { r ->
        val u = r.auth()
        u.avatar = saveAvatar(r, u)
        mapOf("avatar" to u.avatar)
    },

    // Comics
    "GET /api/comic/home" to { _ ->
        val hot = s.hotIds()
        linkedMapOf(
            "banners" to s.banners, "categories" to categories(s),
            "hotComics" to s.comics.sortedByDescending { it.viewCount }.take(6).map { s.brief(it, hot) },
            "latestComics" to s.comics.sortedByDescending { it.updateTime }.take(10).map { s.brief(it, hot) })
    },
    "GET /api/comic/list" to { r -> val hot = s.hotIds(); r.paged(comicList(r, s)) { s.brief(it, hot) } },
    "GET /api/comic/categories" to { _ -> mapOf("list" to categories(s)) },
    "GET /api/comic/tags" to { _ -> mapOf("list" to s.tags.map { mapOf("title" to it) }) },
    "GET /api/comic/search" to { r ->
        val kw = r.str("keyword")?.trim() ?: fail(400, "请输入搜索关键词")
        val hot = s.hotIds()
        r.paged(s.comics.filter { matches(s, it, kw) }.sortedByDescending { it.viewCount }) { s.brief(it, hot) }
    },
    "GET /api/comic/detail" to { r ->
        val c = s.comic(r.int("id"))
        linkedMapOf(
            "id" to c.id, "title" to c.title, "subTitle" to c.subTitle, "cover" to c.cover,
            "author" to (s.authorOf(c)?.name ?: ""), "author_id" to c.authorId, "artist" to c.artist,
            "category" to (s.categories.find { it.id == c.cateid }?.title ?: ""), "cateid" to c.cateid,
            "tags" to c.tags, "status" to c.status, "view_count" to c.viewCount, "score" to s.ratingStats(c)["avgScore"],
            "chapterCount" to c.chapters.size, "latestChapter" to s.latestChapter(c),
            "isFavorite" to (r.user?.favorites?.containsKey(c.id) == true), "summary" to c.summary,
            "description" to c.summary, "content" to c.content, "updateTime" to c.updateTime)
    },
    "GET /api/comic/chapters" to { r ->
        val c = s.comic(r.int("comic_id"))
        mapOf("volumes" to c.volumes.map { v ->
            linkedMapOf("id" to v.id, "title" to v.title, "chapters" to v.chapters.map { linkedMapOf("id" to it.id, "title" to it.title) })
        })
    },
    "GET /api/comic/chapter" to { r ->
        val (c, ch) = s.chapter(r.int("chapterid"))
        linkedMapOf("id" to ch.id, "title" to ch.title, "images" to ch.images, "comicId" to c.id)
    },
    "GET /api/comic/recommend" to { r ->
        val c = s.comic(r.int("comic_id"))
        val hot = s.hotIds()
        val others = s.comics.filter { it.id != c.id }.sortedWith(compareByDescending<Comic> { it.cateid == c.cateid }
            .thenByDescending { o -> o.tagList().count { it in c.tagList() } }.thenByDescending { it.score })
        mapOf("list" to others.take((r.int("limit") ?: 6).coerceIn(1, 50)).map { s.brief(it, hot) })
    },
    "GET /api/comic/ratingStats" to { r -> s.ratingStats(s.comic(r.int("comic_id"))) },
    "GET /api/comic/userRating" to { r ->
        val u = r.auth()
        val score = u.ratings[s.comic(r.int("comic_id")).id]
        linkedMapOf("rated" to (score != null), "score" to (score ?: 0))
    },
    "POST /api/comic/rate" to { r ->
        val u = r.auth()
        val c = s.comic(r.int("comic_id"))
        val score = r.str("score")?.toDoubleOrNull()?.takeIf { it >= 1 && it <= 5 } ?: fail(400, "评分须在1到5之间")
        u.ratings[c.id] = score
        s.ratingStats(c)
    },
    "POST /api/comic/addFavorite" to { r -> r.auth().favorites.putIfAbsent(s.comic(r.int("comic_id")).id, System.currentTimeMillis()); true },
    "POST /api/comic/removeFavorite" to { r -> r.auth().favorites.remove(s.comic(r.int("comic_id")).id); true },
    "GET /api/comic/favorites" to { r ->
        val hot = s.hotIds()
        r.paged(r.auth().favorites.entries.sortedByDescending { it.value }.map { s.comic(it.key) }) { s.brief(it, hot) }
    },
    "GET /api/comic/history" to { r ->
        r.paged(r.auth().history.entries.sortedByDescending { it.value.second }) { (comicId, entry) ->
            val c = s.comic(comicId)
            linkedMapOf(
                "comicId" to c.id, "chapterId" to entry.first, "chapterTitle" to s.chapter(entry.first).second.title,
                "comicTitle" to c.title, "cover" to c.cover, "updateTime" to formatTime(entry.second))
        }
    },
    "POST /api/comic/addHistory" to { r ->
        val u = r.auth()
        val c = s.comic(r.int("comic_id"))
        val (owner, ch) = s.chapter(r.int("chapter_id"))
        if (owner.id != c.id) fail(404, "章节不存在")
        u.history[c.id] = ch.id to System.currentTimeMillis()
        true
    },
    "POST /api/comic/deleteHistory" to { r ->
        val u = r.auth()
        val ids = r.ints("ids").ifEmpty { fail(400, "请选择记录") }
        ids.forEach { u.history.remove(it) }
        true
    },
    "POST /api/comic/clearHistory" to { r -> r.auth().history.clear(); true },
    "GET /api/comic/userStats" to { r ->
        val u = r.auth()
        linkedMapOf("bookshelfCount" to u.favorites.size, "historyCount" to u.history.size, "followCount" to u.follows.size)
    },

    // Authors and follows
    "GET /api/comic/authors" to { r ->
        val kw = r.str("keyword")?.trim()
        r.paged(s.authors.filter { kw == null || it.name.contains(kw, true) || it.bio.contains(kw, true) }) { s.authorInfo(it) }
    },
    "GET /api/comic/authorDetail" to { r ->
        val a = authorOf(r, s)
        s.authorInfo(a) + ("isFollowing" to (r.user?.follows?.containsKey(a.id) == true))
    },
    "GET /api/comic/authorcomics" to { r ->
        val a = authorOf(r, s)
        val hot = s.hotIds()
        r.paged(s.comics.filter { it.authorId == a.id }.sortedByDescending { it.updateTime }) { s.brief(it, hot) }
    },
    "POST /api/comic/followAuthor" to { r -> r.auth().follows.putIfAbsent(s.author(r.int("author_id")).id, System.currentTimeMillis()); true },
    "POST /api/comic/unfollowAuthor" to { r -> r.auth().follows.remove(s.author(r.int("author_id")).id); true },
    "GET /api/comic/followedAuthors" to { r ->
        r.paged(r.auth().follows.entries.sortedByDescending { it.value }.map { s.author(it.key) }) { s.authorInfo(it) }
    },
)
