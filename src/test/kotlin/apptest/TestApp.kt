/*
 * Starts the app in a fresh class loader and drives it through reflective calls on the host
 * object. The host renders the current page as text with numbered nodes and takes taps, inputs and
 * events by node number. Most helpers find a node by its text in screen() and pass that number to
 * the matching host method; wait lets async work finish. The extension functions load app classes
 * by name from the same loader to call API functions, build JSON objects, seed a logged-in session
 * and read props from the mounted page tree.
 */
package apptest

import standin.backend.Backend
import standin.backend.startBackend
import java.io.File
import java.net.URLClassLoader
import kotlin.test.assertTrue
import kotlin.test.fail

/**
 * One start of the app, as a phone would start it: its own class loader (so the app's top-level
 * state is new), the console host calling the app's main(app), and the backend stand-in.
 * A restart is a new TestApp on the same backend and storage file.
 */
class TestApp(val backend: Backend = startBackend(0), val storage: File = File.createTempFile("uni-storage", ".json").also { it.delete() }, origin: String = backend.origin) {
    private val host: Any
    private val hostClass: Class<*>

    init {
        // A JVM-wide property, so it stays set for every later TestApp.
        System.setProperty("UNI_QUIET", "1")
        // The child loader looks first in the location that holds the host class.
        val classes = Class.forName("standin.host.Host").protectionDomain.codeSource.location
        val loader = object : URLClassLoader(arrayOf(classes), TestApp::class.java.classLoader) {
            // Child-first loading: classes found in that location are defined again by this
            // loader, so each TestApp gets new app and runtime classes with new top-level state.
            // standin.backend always goes to the parent, so the test and the app share one Backend
            // class; anything not found also falls back to the parent.
            override fun loadClass(name: String, resolve: Boolean): Class<*> = synchronized(getClassLoadingLock(name)) {
                findLoadedClass(name) ?: (if (name.startsWith("standin.backend")) null else runCatching { findClass(name) }.getOrNull())
                    ?: super.loadClass(name, resolve)
            }
        }
        hostClass = loader.loadClass("standin.host.Host")
        // The map points the app at the backend origin and the storage file; the Boolean passed is
        // false.
        host = hostClass.getConstructor(Map::class.java, Boolean::class.javaPrimitiveType)
            .newInstance(mapOf("API_ORIGIN" to origin, "UNI_STORAGE_FILE" to storage.path), false)
        // Anything but true from start fails the test with the host's load error.
        if (call("start") != true) fail("the app could not be loaded: " + call("getLoadError"))
    }

    val loader: ClassLoader get() = hostClass.classLoader

    fun call(name: String, vararg args: Any?): Any? {
        // Methods are matched by name and argument count only, and the first match is taken.
        val m = hostClass.methods.first { it.name == name && it.parameterCount == args.size }
        try {
            return m.invoke(host, *args)
        } catch (e: java.lang.reflect.InvocationTargetException) {
            // Unwraps the reflection wrapper so tests see the app's own exception.
            throw e.targetException
        }
    }

    fun screen(): String = call("screen") as String
    fun route(): String = call("route") as String
    @Suppress("UNCHECKED_CAST")
    fun lines(): List<String> = ArrayList(call("getLines") as List<String>)
    fun find(text: String): Int = call("find", text) as Int
    fun tap(text: String) = call("tap", find(text))
    fun tap(n: Int) = call("tap", n)
    /** Taps the last handler node holding this text (a tab, where a comic title may hold the same words). */
    fun tapLast(text: String) = tap(Regex("""\[(\d+)][^\n]*(?:\n[^\[\n]*)*?\n\s*text "$text"""").findAll(screen()).last().groupValues[1].toInt())
    fun input(text: String, value: String) = call("input", find(text), value)
    fun fire(text: String, event: String, value: String? = null) = call("fire", find(text), event, value)
    /** Fires scrolltolower on the page's scrolling view, as reaching its end does. */
    fun scrollToBottom() = call("fire", Regex("""\[(\d+)][^\n]*@scrolltolower""").find(screen())!!.groupValues[1].toInt(), "scrolltolower", null)
    fun back() = call("back")
    fun modalOk(text: String? = null) = call("modalOk", text)
    fun modalCancel() = call("modalCancel")
    fun pick(file: String) = call("pick", file)
    fun pull() = call("pull")
    // Waits 2000 ms unless told otherwise.
    fun wait(ms: Long = 2000) = call("waitFor", ms)

    /** Opens a page as navigateTo would (tests that start deep in the app). */
    fun open(url: String) {
        // Loaded through the app's loader, so this is the PageStack the running app uses.
        val ps = hostClass.classLoader.loadClass("io.dcloud.uniapp.framework.PageStack")
        ps.getMethod("navigateTo", String::class.java).invoke(ps.getField("INSTANCE").get(null), url)
        wait()
    }

    fun sees(vararg texts: String) {
        val s = screen()
        for (t in texts) assertTrue(s.contains(t), "expected \"$t\" on screen:\n$s")
    }
    fun toasts(): List<String> = lines().filter { it.startsWith("[toast]") }
}

/** Calls one of the app's API functions (Index.kt) and settles: its data (an object as JSON text), or the message it was rejected with. */
fun TestApp.api(name: String, vararg args: Any?): Any? {
    val index = loader.loadClass("uni.UNI5901BD1.IndexKt")
    val promise = index.methods.first { it.name == name && it.parameterCount == args.size }.invoke(null, *args)
    var result: Any? = null
    // Whichever callback fires during wait sets result; if neither fires, null is returned.
    promise.javaClass.getMethod("then", Function1::class.java).invoke(promise, { v: Any? -> result = v })
    promise.javaClass.getMethod("catch", Function1::class.java).invoke(promise, { e: Any? -> result = "rejected: " + (e as Throwable).message })
    wait()
    // Results that have toJSONString come back as JSON text; others come back as they are.
    return result?.javaClass?.methods?.firstOrNull { it.name == "toJSONString" }?.invoke(result) ?: result
}

/** A UTSJSONObject of the app's class loader. */
fun TestApp.jsonObject(vararg pairs: Pair<String, Any?>): Any {
    // Built through the app's loader, so the object has the class the app's functions expect.
    val o = loader.loadClass("io.dcloud.uts.UTSJSONObject").getConstructor().newInstance()
    for ((k, v) in pairs) o.javaClass.getMethod("set", String::class.java, Any::class.java).invoke(o, k, v)
    return o
}

/**
 * A new user of the backend, already logged in on this phone: the session the app saves under
 * "user-store" after a log-in, restored at start. The user is `backend.state.users.last()`.
 */
fun startLoggedIn(backend: Backend = startBackend(0), username: String = "reader"): TestApp {
    val session = backend.state.login(backend.state.newUser(username, "secret1", "读者$username"))
    // The session plus isLogin true is serialised, then stored as a string inside the outer JSON
    // under user-store.
    val userStore = com.google.gson.Gson().toJson(session + ("isLogin" to true))
    val storage = File.createTempFile("uni-storage", ".json")
    storage.writeText(com.google.gson.Gson().toJson(mapOf("user-store" to userStore)))
    return TestApp(backend, storage)
}

/**
 * Logs in on the log-in page as a user would (the page the app opens for it); the backend gets
 * the user first if it has none of that name. Ends where the log-in page goes (the home page
 * unless a redirect was asked for).
 */
fun TestApp.loginAs(username: String, password: String = "secret1") {
    // Creates the user only when that name is missing, with the given password.
    if (backend.state.users.none { it.username == username }) backend.state.newUser(username, password, "读者$username")
    open("/pages/login/login")
    input("请输入用户名或邮箱", username)
    input("请输入密码", password)
    tap("登 录")
    wait()
}

/** Every value of one prop on the current page (background colour and brightness are styles, a swiper's page is its current). */
fun TestApp.props(name: String): List<Any?> {
    val ps = loader.loadClass("io.dcloud.uniapp.framework.PageStack")
    val page = ps.getMethod("current").invoke(ps.getField("INSTANCE").get(null))
    val mounted = page.javaClass.getMethod("getMounted").invoke(page)
    // Depth-first over the mounted tree: a node's own value comes before its children's, and nodes
    // without the prop add nothing.
    fun walk(n: Any): List<Any?> = listOfNotNull((n.javaClass.getMethod("getProps").invoke(n) as Map<*, *>)[name]) +
        (n.javaClass.getMethod("getChildren").invoke(n) as List<*>).flatMap { walk(it!!) }
    return walk(mounted.javaClass.getMethod("tree").invoke(mounted)!!)
}

/** Every style on the current page, as text. */
fun TestApp.styles(): String = props("style").joinToString(" ")
