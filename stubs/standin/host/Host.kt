// The stand-in's console host: loads the app, shows the current page as text and acts on it like a
// user's finger. Tests drive this class from code; ConsoleHost.kt reads the same commands from stdin.
package standin.host

import io.dcloud.uniapp.extapi.UniStandIn
import io.dcloud.uniapp.extapi.UniStorage
import io.dcloud.uniapp.framework.PageStack
import io.dcloud.uniapp.framework.__uniRoutes
import io.dcloud.uniapp.runtime.UniEvent
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.runtime.UniInputEventDetail
import io.dcloud.uniapp.runtime.UniNativeApp
import io.dcloud.uniapp.runtime.UniSwiperChangeEvent
import io.dcloud.uniapp.runtime.UniSwiperChangeEventDetail
import io.dcloud.uniapp.vue.HostNode
import io.dcloud.uniapp.vue.unref
import io.dcloud.uts.EventLoop
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import java.io.File
import java.lang.reflect.InvocationTargetException
import uts.sdk.modules.DCloudUniMedia.ChooseImageSuccess
import uts.sdk.modules.DCloudUniMedia.ChooseImageTempFile
import uts.sdk.modules.DCloudUniModal.UniShowModalResult

/**
 * settings: overrides for API_ORIGIN, UNI_STORAGE_FILE, … (else system property, else environment).
 * echo: also print every output line (`[toast] …`) to stdout as it happens.
 */
class Host(private val settings: kotlin.collections.Map<String, String> = emptyMap(), private val echo: Boolean = false) {
    /** Every line the runtime printed ([toast], [modal], [loading], [share], [navigate], …), in order. */
    val lines: MutableList<String> = ArrayList()
    /** Why the app could not be loaded, or null. */
    var loadError: String? = null
        private set
    var quit = false
        private set

    private class Entry(val node: HostNode, val line: String, val number: Int?, var end: Int = 0)
    private val entries = ArrayList<Entry>()
    private val numbered = ArrayList<HostNode>()
    private var shownPage: Any? = null

    /** Resets the runtime, calls uni.UNI5901BD1.main(UniNativeApp) and settles. False when the app could not be loaded. */
    fun start(): Boolean {
        EventLoop.reset()
        PageStack.reset()
        __uniRoutes.clear()
        UniStandIn.reset()
        UniStandIn.settings.clear()
        UniStandIn.settings.putAll(settings)
        UniStandIn.sink = { line -> lines.add(line); if (echo) println(line) }
        UniStorage.reload()
        loadError = try {
            Class.forName("uni.UNI5901BD1.IndexKt").getMethod("main", UniNativeApp::class.java).invoke(null, UniNativeApp())
            null
        } catch (e: ClassNotFoundException) {
            "class uni.UNI5901BD1.IndexKt was not found"
        } catch (e: NoSuchMethodException) {
            "uni.UNI5901BD1.IndexKt has no main(UniNativeApp)"
        } catch (e: InvocationTargetException) {
            "main(app) threw " + e.targetException
        } catch (e: LinkageError) {
            "main(app) could not be linked: $e"
        }
        EventLoop.settle()
        return loadError == null
    }

    /** `route?query` of the current page, or null when no page is open. */
    fun route(): String? = PageStack.current()?.let { it.route + if (it.query != "") "?" + it.query else "" }

    /** The current page as text (see show); numbers the handler nodes. */
    fun screen(): String {
        entries.clear(); numbered.clear()
        val page = PageStack.current()
        shownPage = page
        if (page == null) return "(no page)"
        val tree = page.mounted?.tree() ?: return route() + "\n(page not rendered)"
        walk(tree, 0)
        return (listOf(route()!!) + entries.map { it.line }).joinToString("\n")
    }

    fun show(): String = screen()

    /** Number of the innermost handler node whose own line or descendants' lines contain text (renders afresh). */
    fun find(text: String): Int {
        val screen = screen()
        val cands = entries.indices.filter { i -> entries[i].number != null && (i until entries[i].end).any { entries[it].line.contains(text) } }
        val inner = cands.firstOrNull { c -> cands.none { o -> o > c && o < entries[c].end } }
            ?: throw IllegalArgumentException("no node with a handler contains \"$text\"\n$screen")
        return entries[inner].number!!
    }

    fun tap(n: Int) = call(handler(n, "onClick"), UniEvent("click"))

    fun input(n: Int, text: String) {
        val node = node(n)
        val onInput = node.props["onInput"]
        val onUpdate = node.props["onUpdate:modelValue"]
        require(onInput != null || onUpdate != null) { "node [$n] has no input handler" }
        if (onInput != null) call(onInput, UniInputEvent("input", UniInputEventDetail(text)))
        if (onUpdate != null) call(onUpdate, text)
    }

    fun fire(n: Int, event: String, value: String? = null) =
        call(handler(n, "on" + event.replaceFirstChar { it.uppercase() }),
            if (node(n).tag == "swiper" && event == "change") UniSwiperChangeEvent(event, UniSwiperChangeEventDetail(value?.toIntOrNull() ?: 0))
            else UniInputEvent(event, UniInputEventDetail(value ?: "")))

    fun back() = act { PageStack.navigateBack(1) }

    fun modalOk(text: String? = null) = answerModal(true, text)

    fun modalCancel() = answerModal(false, null)

    private fun answerModal(confirm: Boolean, text: String?) {
        val m = UniStandIn.openModals.removeFirstOrNull() ?: throw IllegalStateException("no modal is open")
        val content = if (m.editable == true) (text ?: "") else text
        act { m.success?.invoke(UniShowModalResult(confirm, !confirm, content)) }
    }

    fun pick(file: String) {
        val p = UniStandIn.openImagePickers.removeFirstOrNull() ?: throw IllegalStateException("no image picker is open")
        val f = File(file).absoluteFile
        val paths = UTSArray<String>(); paths.add(f.path)
        val files = UTSArray<ChooseImageTempFile>(); files.add(ChooseImageTempFile(f.path, f.length().toInt()))
        act { p.success?.invoke(ChooseImageSuccess(paths, files)) }
    }

    /** Calls the current page's exposed onPullDownRefresh. */
    fun pull() {
        val vm = PageStack.current()?.mounted?.vm ?: throw IllegalStateException("no page")
        // In this host, pull-down refresh only calls a function that the page exposed under the
        // name onPullDownRefresh, and throws when there is none. In uni-app, the framework itself
        // invokes the page's onPullDownRefresh lifecycle hook when the user pulls down.
        val h = unref(vm.`$exposed`["onPullDownRefresh"]) ?: throw IllegalStateException("this page has no pull-down refresh")
        call(h, null)
    }

    /** Lets pending requests and timers due within ms (virtual) run. */
    @JvmName("waitFor")
    fun wait(ms: Long = 2000) = EventLoop.settle(ms)

    /** Runs one console command; returns its output (empty for most). */
    fun command(line: String): String {
        val parts = line.trim().split(Regex("\\s+"), limit = 2)
        val rest = parts.getOrElse(1) { "" }
        fun num(s: String) = s.toIntOrNull() ?: throw IllegalArgumentException("not a number: $s")
        return try {
            when (parts[0]) {
                "show" -> screen()
                "tap" -> { tap(num(rest)); "" }
                "input" -> { val a = rest.split(" ", limit = 2); input(num(a[0]), a.getOrElse(1) { "" }); "" }
                "fire" -> {
                    val a = rest.split(Regex("\\s+"), limit = 3)
                    require(a.size >= 2) { "usage: fire <n> <event> [value]" }
                    fire(num(a[0]), a[1], a.getOrNull(2)); ""
                }
                "back" -> { back(); "" }
                "modal" -> {
                    val a = rest.split(" ", limit = 2)
                    when (a[0]) { "ok" -> modalOk(a.getOrNull(1)); "cancel" -> modalCancel(); else -> throw IllegalArgumentException("usage: modal ok [text] | modal cancel") }
                    ""
                }
                "pick" -> { pick(rest); "" }
                "pull" -> { pull(); "" }
                "wait" -> { wait(if (rest == "") 2000 else num(rest).toLong()); "" }
                "quit" -> { quit = true; "" }
                "" -> ""
                else -> "[host] unknown command: ${parts[0]} (show, tap, input, fire, back, modal, pick, pull, wait, quit)"
            }
        } catch (e: IllegalArgumentException) {
            "[host] " + e.message
        } catch (e: IllegalStateException) {
            "[host] " + e.message
        }
    }

    private fun act(block: () -> Unit) {
        EventLoop.post(block)
        EventLoop.settle()
    }

    private fun node(n: Int): HostNode {
        if (shownPage == null || shownPage !== PageStack.current()) screen() // numbers belong to the current page
        return numbered.getOrNull(n - 1) ?: throw IllegalArgumentException("no node [$n]")
    }

    private fun handler(n: Int, prop: String): Any = node(n).props[prop] ?: throw IllegalArgumentException("node [$n] has no $prop")

    /** Calls a handler with the arity it has (as a task on the event loop), then settles. */
    @Suppress("UNCHECKED_CAST")
    private fun call(h: Any?, event: Any?) = when (h) {
        is Function0<*> -> act { h() }
        is Function1<*, *> -> act { (h as (Any?) -> Any?)(event) }
        else -> throw IllegalArgumentException("handler is not a function: $h")
    }

    private fun walk(node: HostNode, depth: Int) {
        val events = node.props.keys.filter { it.length > 2 && it.startsWith("on") && it[2].isUpperCase() && node.props[it] != null }
            .map { it[2].lowercaseChar() + it.substring(3) }
        var number: Int? = null
        if (events.isNotEmpty()) { numbered.add(node); number = numbered.size }
        val sb = StringBuilder("  ".repeat(depth))
        if (number != null) sb.append("[").append(number).append("] ")
        sb.append(node.tag)
        val text = if (node.tag == "rich-text" || node.props["nodes"] != null) richText(node.props["nodes"]) else node.text
        if (!text.isNullOrEmpty()) sb.append(" \"").append(oneLine(text)).append("\"")
        (node.props["modelValue"] ?: node.props["value"])?.let { sb.append(" value=\"").append(oneLine(fmt(it))).append("\"") }
        node.props["placeholder"]?.let { sb.append(" placeholder=\"").append(oneLine(fmt(it))).append("\"") }
        node.props["src"]?.let { sb.append(" src=\"").append(oneLine(fmt(it))).append("\"") }
        for (e in events) sb.append(" @").append(e)
        val entry = Entry(node, sb.toString(), number)
        entries.add(entry)
        for (c in node.children) walk(c, depth + 1)
        entry.end = entries.size
    }

    private fun richText(nodes: Any?): String = when (nodes) {
        null -> ""
        is String -> nodes.replace(Regex("<[^>]*>"), " ").replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
            .replace("&quot;", "\"").replace("&amp;", "&").replace(Regex("\\s+"), " ").trim()
        is UTSJSONObject -> listOf(nodes["text"], nodes["children"]).joinToString(" ") { richText(it) }.trim()
        is Iterable<*> -> nodes.joinToString(" ") { richText(it) }.trim()
        else -> fmt(nodes)
    }

    private fun oneLine(s: String) = s.replace("\r", "").replace("\n", "\\n")

    private fun fmt(v: Any?): String = if (v is Double && v % 1.0 == 0.0 && Math.abs(v) < 1e15) v.toLong().toString() else v.toString()
}
