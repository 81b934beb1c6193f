// Stand-in for the uni-app x runtime: HTTP request and upload (module DCloudUniNetwork), doing real
// HTTP with java.net.http. "https://api.example" is mapped to the setting API_ORIGIN.
package uts.sdk.modules.DCloudUniNetwork

import io.dcloud.uniapp.extapi.UniStandIn
import io.dcloud.uts.EventLoop
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URI
import java.net.URLEncoder
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.time.Duration

/**
 * Unlike uni-app x's RequestOptions, this has no timeout, dataType or responseType; send always
 * applies a fixed 30-second timeout instead.
 */
class RequestOptions<T>(
    val url: String,
    val data: Any? = null,
    val header: UTSJSONObject? = null,
    val method: String? = null,
    val success: ((RequestSuccess<T>) -> Unit)? = null,
    val fail: ((RequestFail) -> Unit)? = null,
    val complete: ((Any) -> Unit)? = null,
)

/** data is the parsed JSON body (or the text when it is not JSON). */
class RequestSuccess<T>(val data: T?, val statusCode: Number, val header: UTSJSONObject, val cookies: UTSArray<String>)

class RequestFail(val errCode: Number, val errMsg: String)

/**
 * Unlike uni-app x's UploadFileOptions, this takes no formData or complete callback, so upload
 * sends the file as the only multipart part.
 */
class UploadFileOptions(
    val url: String,
    val filePath: String,
    val name: String,
    val header: UTSJSONObject? = null,
    val success: ((UploadFileSuccess) -> Unit)? = null,
    val fail: ((UploadFileFail) -> Unit)? = null,
)

class UploadFileSuccess(val data: String, val statusCode: Number)

class UploadFileFail(val errCode: Number, val errMsg: String)

/**
 * Returns null here, whereas uni-app x's uni.request returns a RequestTask that can abort the
 * request.
 */
fun <T> request(options: RequestOptions<T>): Any? {
    val method = (options.method ?: "GET").uppercase()
    /**
     * uni-app x sends to the URL as given; here a URL under the fixed APP_ORIGIN is redirected to
     * the API_ORIGIN setting when that setting exists.
     */
    var url = UniHttp.mapUrl(options.url)
    val data = options.data
    val builder = HttpRequest.newBuilder()
    UniHttp.headers(options.header).forEach { (k, v) -> builder.header(k, v) }
    if (method == "GET") {
        val q = if (data is String) data else UniHttp.query(data)
        if (q != "") url += (if (url.contains('?')) "&" else "?") + q
        builder.GET()
    } else {
        val body = when (data) { null -> ""; is String -> data; else -> JSON.stringify(data) }
        if (UniHttp.headers(options.header).keys.none { it.equals("content-type", true) }) builder.header("Content-Type", "application/json")
        builder.method(method, HttpRequest.BodyPublishers.ofString(body))
    }
    UniHttp.send(builder, url, HttpResponse.BodyHandlers.ofString()) { res, err ->
        if (res != null) {
            val text = res.body() ?: ""
            val parsed: Any? = if (text.isBlank()) text else try { JSON.parse(text) } catch (e: Throwable) { text }
            val header = _uO()
            res.headers().map().forEach { (k, v) -> header[k] = v.joinToString(",") }
            val cookies = UTSArray<String>()
            cookies.addAll(res.headers().allValues("set-cookie"))
            @Suppress("UNCHECKED_CAST")
            val ok = RequestSuccess(parsed as T?, res.statusCode(), header, cookies)
            options.success?.invoke(ok)
            options.complete?.invoke(ok)
        } else {
            val f = RequestFail(600009, "request:fail " + (err?.cause?.toString() ?: err.toString()))
            options.fail?.invoke(f)
            options.complete?.invoke(f)
        }
    }
    return null
}

/** Shared HTTP plumbing for request and uploadFile. */
object UniHttp {
    private val client: HttpClient by lazy { HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build() }
    private const val APP_ORIGIN = "https://api.example"

    fun mapUrl(url: String): String {
        val origin = UniStandIn.setting("API_ORIGIN") ?: return url
        val rest = url.removePrefix(APP_ORIGIN)
        return if (rest != url && (rest == "" || rest[0] in "/?#")) origin.trimEnd('/') + rest else url
    }

    fun headers(h: UTSJSONObject?): kotlin.collections.Map<String, String> =
        h?.toMap()?.filterValues { it != null }?.mapValues { it.value.toString() } ?: emptyMap()

    fun query(data: Any?): String {
        val entries: kotlin.collections.Map<*, *> = when (data) {
            is UTSJSONObject -> data.toMap()
            is kotlin.collections.Map<*, *> -> data
            else -> emptyMap<Any, Any>()
        }
        return entries.filter { it.value != null }.entries.joinToString("&") {
            enc(it.key.toString()) + "=" + enc(text(it.value))
        }
    }

    fun text(v: Any?): String = if (v is Double && v % 1.0 == 0.0 && Math.abs(v) < 1e15) v.toLong().toString() else v.toString()

    private fun enc(s: String) = URLEncoder.encode(s, Charsets.UTF_8).replace("+", "%20")

    /** Percent-encodes what java.net.URI would reject (spaces, non-ASCII, ...), keeping the rest. */
    private fun safeUri(url: String): URI {
        val sb = StringBuilder()
        for (b in url.toByteArray(Charsets.UTF_8)) {
            val c = b.toInt() and 0xff
            if (c > 0x20 && c < 0x7f && c.toChar() !in "\"<>\\^`{|}") sb.append(c.toChar()) else sb.append("%%%02X".format(c))
        }
        return URI.create(sb.toString())
    }

    /** Sends on the HTTP client's threads; `done` runs on the event loop. */
    fun <B> send(builder: HttpRequest.Builder, url: String, handler: HttpResponse.BodyHandler<B>, done: (HttpResponse<B>?, Throwable?) -> Unit) {
        val req = try { builder.uri(safeUri(url)).timeout(Duration.ofSeconds(30)).build() } catch (e: Exception) {
            EventLoop.post { done(null, e) }
            return
        }
        EventLoop.beginExternal()
        client.sendAsync(req, handler).whenComplete { res, err -> EventLoop.endExternal { done(res, err) } }
    }

    fun upload(options: UploadFileOptions) {
        val file = File(options.filePath)
        if (!file.isFile) {
            EventLoop.post { options.fail?.invoke(UploadFileFail(600001, "uploadFile:fail file not found: ${options.filePath}")) }
            return
        }
        val boundary = "----UniStandIn" + System.nanoTime()
        val type = when (file.extension.lowercase()) { "png" -> "image/png"; "jpg", "jpeg" -> "image/jpeg"; "gif" -> "image/gif"; "webp" -> "image/webp"; else -> "application/octet-stream" }
        val body = ByteArrayOutputStream()
        body.write(("--$boundary\r\nContent-Disposition: form-data; name=\"${options.name}\"; filename=\"${file.name}\"\r\n" +
            "Content-Type: $type\r\n\r\n").toByteArray(Charsets.UTF_8))
        body.write(file.readBytes())
        body.write("\r\n--$boundary--\r\n".toByteArray(Charsets.UTF_8))
        val builder = HttpRequest.newBuilder()
        headers(options.header).forEach { (k, v) -> builder.header(k, v) }
        builder.header("Content-Type", "multipart/form-data; boundary=$boundary")
        builder.POST(HttpRequest.BodyPublishers.ofByteArray(body.toByteArray()))
        send(builder, mapUrl(options.url), HttpResponse.BodyHandlers.ofString()) { res, err ->
            if (res != null) options.success?.invoke(UploadFileSuccess(res.body() ?: "", res.statusCode()))
            else options.fail?.invoke(UploadFileFail(600009, "uploadFile:fail " + (err?.cause?.toString() ?: err.toString())))
        }
    }
}
