// Stand-in for the app's REST backend (no registry serves the real one): its data and in-memory state.
// The catalogue comes from stubs/standin/backend/seed.json; users, tokens, codes, favourites,
// history, ratings and follows live only in memory and start empty.
package standin.backend

import com.google.gson.Gson
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.random.Random

class AppConfig(
    var appName: String, var appVersion: String, var appDescription: String, var appLogo: String,
    var disableMessage: String, var contactEmail: String, var appStatus: Int
)
class Page(val identifier: String, val title: String, val content: String)
class LoginType(val type: String, val name: String, val icon: String, val enabled: Boolean)
class Category(val id: Int, val title: String)
class Author(val id: Int, val name: String, val avatar: String, val bio: String)
class Banner(val id: Int, val comicId: Int, val banner: String, val title: String)
class Chapter(val id: Int, val title: String, val images: List<String>)
class Volume(val id: Int, val title: String, val chapters: List<Chapter>)
class Comic(
    val id: Int, val title: String, val subTitle: String, val cover: String, val authorId: Int,
    val artist: String, val cateid: Int, val tags: String, val status: String, val score: Double,
    val viewCount: Int, val updateTime: String, val summary: String, val content: String,
    val volumes: List<Volume>
) {
    val chapters get() = volumes.flatMap { it.chapters }
    fun tagList() = tags.split(",").map { it.trim() }.filter { it.isNotEmpty() }
}
class Seed(
    val appConfig: AppConfig, val pages: List<Page>, val loginTypes: List<LoginType>,
    val categories: List<Category>, val tags: List<String>, val authors: List<Author>,
    val banners: List<Banner>, val comics: List<Comic>
)

class User(val id: Int, var username: String, var password: String?, var nickname: String) {
    var avatar = "https://img.example/avatar/default.png"
    var email: String? = null
    var phone: String? = null
    val favorites = LinkedHashMap<Int, Long>()          // comicId -> time added
    val history = HashMap<Int, Pair<Int, Long>>()       // comicId -> (chapterId, time read)
    val ratings = HashMap<Int, Double>()                // comicId -> score
    val follows = LinkedHashMap<Int, Long>()            // authorId -> time followed

    fun info() = linkedMapOf(
        "id" to id, "username" to username, "nickname" to nickname, "avatar" to avatar,
        "email" to email, "phone" to phone, "role" to "user", "vipLevel" to 0, "vipExpireTime" to null
    )
}

class ApiError(val code: Int, message: String) : Exception(message)

fun fail(code: Int, message: String): Nothing = throw ApiError(code, message)

fun formatTime(millis: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(millis))

/** Everything the server answers from. Tests reach it through [Backend.state], e.g. `state.appConfig.appStatus = 0`. */
class State(seed: Seed) {
    val appConfig = seed.appConfig
    val pages = seed.pages
    val loginTypes = seed.loginTypes
    val categories = seed.categories
    val tags = seed.tags
    val authors = seed.authors
    val banners = seed.banners
    val comics = seed.comics
    val users = mutableListOf<User>()
    val tokens = HashMap<String, User>()
    /** "phone|13800000000|login" or "email|a@b.example|bind" -> the 6-digit code last sent there. */
    val codes = HashMap<String, String>()

    fun comic(id: Int?) = comics.find { it.id == id } ?: fail(404, "漫画不存在")
    fun author(id: Int?) = authors.find { it.id == id } ?: fail(404, "作者不存在")
    fun authorOf(c: Comic) = authors.find { it.id == c.authorId }
    fun chapter(id: Int?): Pair<Comic, Chapter> {
        for (c in comics) c.chapters.find { it.id == id }?.let { return c to it }
        fail(404, "章节不存在")
    }

    fun newUser(username: String, password: String?, nickname: String): User =
        User((users.maxOfOrNull { it.id } ?: 0) + 1, username, password, nickname).also { users += it }

    fun login(user: User): Map<String, Any?> {
        val token = java.util.UUID.randomUUID().toString().replace("-", "")
        tokens[token] = user
        return linkedMapOf("token" to token, "userInfo" to user.info())
    }

    fun sendCode(kind: String, target: String, type: String) {
        val code = "%06d".format(Random.nextInt(1_000_000))
        codes["$kind|$target|$type"] = code
        println("[code] $kind $target $type $code")
        System.out.flush()
    }

    /** Checks and uses up a code sent to that target for that type. */
    fun useCode(kind: String, target: String, type: String, code: String?) {
        val key = "$kind|$target|$type"
        if (code == null || codes[key] != code) fail(400, "验证码错误")
        codes.remove(key)
    }

    /** The average over all users' ratings (1–5, as the app rates), or the seed score (1–10) halved while nobody has rated. */
    fun ratingStats(c: Comic): Map<String, Any> {
        val scores = users.mapNotNull { it.ratings[c.id] }
        val avg = if (scores.isEmpty()) c.score / 2 else Math.round(scores.average() * 10) / 10.0
        return linkedMapOf("avgScore" to avg, "totalCount" to scores.size)
    }

    fun hotIds() = comics.sortedByDescending { it.viewCount }.take(6).map { it.id }.toSet()
    fun latestChapter(c: Comic) = c.chapters.lastOrNull()?.title ?: ""
    fun favCount(c: Comic) = users.count { c.id in it.favorites }

    /** The one shape of a comic in every list (home, lists, search, favourites, recommendations). */
    fun brief(c: Comic, hot: Set<Int> = hotIds()) = linkedMapOf(
        "id" to c.id, "title" to c.title, "cover" to c.cover, "author" to (authorOf(c)?.name ?: ""),
        "summary" to c.summary, "latestChapter" to latestChapter(c), "chapterCount" to c.chapters.size,
        "updateTime" to c.updateTime, "isHot" to (c.id in hot), "score" to ratingStats(c)["avgScore"],
        "view_count" to c.viewCount, "status" to c.status, "tags" to c.tags
    )

    fun authorInfo(a: Author) = linkedMapOf(
        "id" to a.id, "title" to a.name, "name" to a.name, "avatar" to a.avatar, "bio" to a.bio,
        "comicCount" to comics.count { it.authorId == a.id }
    )

    companion object {
        /**
         * Reads the seed from system property BACKEND_SEED, else stubs/standin/backend/seed.json
         * under the working directory.
         */
        fun load(): State {
            val path = System.getProperty("BACKEND_SEED") ?: "stubs/standin/backend/seed.json"
            val file = File(path)
            val text = if (file.isFile) file.readText()
                else State::class.java.getResource("/stubs/standin/backend/seed.json")?.readText()
                    ?: error("backend seed not found: ${file.absolutePath} (set -DBACKEND_SEED=<path>)")
            return State(Gson().fromJson(text, Seed::class.java))
        }
    }
}
