// Stand-in for the uni-app x runtime: console, errors, typeof, RegExp and the JS String helpers
// the app calls.
package io.dcloud.uts

import java.net.URLDecoder
import java.net.URLEncoder
import java.util.regex.Pattern

/** Lines go to stderr as "[log] …", "[warn] …"; nothing is printed when UNI_QUIET=1 (property or env). */
object console {
    fun log(vararg args: Any?) = print("log", args)
    fun info(vararg args: Any?) = print("info", args)
    fun warn(vararg args: Any?) = print("warn", args)
    fun error(vararg args: Any?) = print("error", args)

    private fun print(level: String, args: Array<out Any?>) {
        if ((System.getProperty("UNI_QUIET") ?: System.getenv("UNI_QUIET")) == "1") return
        val line = Reactivity.untracked { args.joinToString(" ") { consoleText(it) } }
        System.err.println("[$level] $line")
    }
}

/** How console shows a value: strings as they are, numbers JS style, objects as JSON. */
internal fun consoleText(v: Any?): String = when (v) {
    null -> "null"
    is String -> v
    is Number -> formatNumber(v)
    is Boolean, is Char -> v.toString()
    is Throwable -> "${v::class.simpleName}: ${v.message}"
    is Function<*> -> "function"
    else -> try {
        JSON.stringify(v)
    } catch (e: Throwable) {
        v.toString() // e.g. an object graph with cycles
    }
}

open class UTSError(message: String) : Exception(message)

object UTSAndroid {
    /** JS typeof. */
    fun `typeof`(value: Any?): String = when (value) {
        null -> "object"
        is String, is Char -> "string"
        is Number -> "number"
        is Boolean -> "boolean"
        is Function<*> -> "function"
        else -> "object"
    }
}

/** JS RegExp with flags "g" (replace every match), "i" (ignore case) and "m" (multiline). */
class UTSRegExp(val source: String, val flags: String) {
    internal val pattern: Pattern = Pattern.compile(
        source,
        (if ('i' in flags) Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE else 0) or (if ('m' in flags) Pattern.MULTILINE else 0)
    )
    internal val global = 'g' in flags

    fun test(string: String): Boolean = pattern.matcher(string).find()
}

/** JS String.replace with a RegExp: `$1`…`$99`, `$&` and `$$` in [replacement]. */
fun String.replace(regExp: UTSRegExp, replacement: String): String {
    val m = regExp.pattern.matcher(this)
    val out = StringBuilder()
    var last = 0
    var from = 0
    while (from <= length && m.find(from)) {
        out.append(this, last, m.start())
        expandReplacement(out, replacement, m)
        last = m.end()
        if (!regExp.global) break
        from = if (m.end() == m.start()) m.end() + 1 else m.end()
    }
    out.append(this, last, length)
    return out.toString()
}

private fun expandReplacement(out: StringBuilder, r: String, m: java.util.regex.Matcher) {
    var i = 0
    while (i < r.length) {
        val c = r[i]
        if (c == '$' && i + 1 < r.length) {
            val n = r[i + 1]
            when {
                n == '$' -> { out.append('$'); i += 2; continue }
                n == '&' -> { out.append(m.group()); i += 2; continue }
                n.isDigit() -> {
                    val two = if (i + 2 < r.length && r[i + 2].isDigit()) (r.substring(i + 1, i + 3)).toInt() else -1
                    val group = if (two in 1..m.groupCount()) two else n.digitToInt()
                    if (group in 1..m.groupCount()) {
                        out.append(m.group(group) ?: "")
                        i += if (group == two) 3 else 2
                        continue
                    }
                }
            }
        }
        out.append(c)
        i++
    }
}

fun String.includes(search: String): Boolean = contains(search)

/** JS String.prototype.slice: negative positions count from the end. */
fun String.slice(start: Number, end: Number? = null): String {
    fun pos(p: Number) = p.toInt().let { if (it < 0) maxOf(length + it, 0) else minOf(it, length) }
    val from = pos(start)
    val to = if (end == null) length else pos(end)
    return if (from < to) substring(from, to) else ""
}

fun String.Companion.fromCharCode(vararg codes: Number): String =
    String(CharArray(codes.size) { (codes[it].toInt() and 0xFFFF).toChar() })

/** JS encodeURIComponent: everything except A-Z a-z 0-9 - _ . ! ~ * ' ( ) is %-encoded (UTF-8). */
fun encodeURIComponent(string: String): String? =
    URLEncoder.encode(string, Charsets.UTF_8).replace("+", "%20").replace("%21", "!").replace("%27", "'")
        .replace("%28", "(").replace("%29", ")").replace("%7E", "~")

/** JS decodeURIComponent; null when the text is not valid %-encoding. */
fun decodeURIComponent(string: String): String? = try {
    URLDecoder.decode(string.replace("+", "%2B"), Charsets.UTF_8)
} catch (e: IllegalArgumentException) {
    null
}
