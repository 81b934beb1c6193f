// Stand-in for the uni-app x runtime: mounting components for the host, the render effect and the
// render queue. A mounted page (with its child components) renders to a HostNode tree.
package io.dcloud.uniapp.vue

import io.dcloud.uniapp.framework.UniAppImpl
import io.dcloud.uts.EventLoop
import io.dcloud.uts.ReactiveEffect
import io.dcloud.uts.Reactivity
import io.dcloud.uts.console

/**
 * One rendered element. A component is replaced by its rendered root (carrying the attributes it did
 * not declare as props, e.g. "onClick"); Fragment children are spliced into the parent; comments are
 * dropped; a String child of an element becomes `text`.
 */
class HostNode(val tag: String, val props: Map<String, Any?>, val text: String?, val children: List<HostNode>)

class MountedComponent internal constructor(val instance: ComponentInternalInstance, val vm: VueComponent) {
    private var root: HostNode? = null
    private var rendering = false
    internal var dirty = false

    /** One effect for the whole tree: child components render inside it. */
    private val effect = ReactiveEffect({ root = renderTree() }, {
        if (!rendering && !dirty && !instance.isUnmounted) {
            dirty = true
            Scheduler.queue(this)
        }
    })

    internal fun start() = effect.run()

    /** The latest rendered tree (a pending re-render runs first). */
    fun tree(): HostNode? {
        if (dirty) Scheduler.run(this)
        return root
    }

    internal fun rerender() {
        if (!dirty || instance.isUnmounted) return
        dirty = false
        effect.run()
    }

    fun unmount() {
        effect.stop()
        unmountInstance(instance)
        Scheduler.remove(this)
    }

    private fun renderTree(): HostNode? {
        rendering = true
        val mounted = ArrayList<ComponentInternalInstance>()
        try {
            return renderInstance(instance, mounted)
        } finally {
            rendering = false
            // Children before parents; each hook is its own task.
            for (inst in mounted) for (hook in inst.mountedHooks) EventLoop.post { if (!inst.isUnmounted) hook() }
        }
    }
}

object VueMount {
    /** The root app component (GenApp), built by VueApp.mount. */
    var appVm: VueComponent? = null
    var uniApp: UniAppImpl? = null

    /** Builds the component, runs its setup, renders once; onMounted hooks are posted to the EventLoop. */
    fun mountComponent(component: CreateVueComponent, props: Map<String, Any?> = emptyMap(), renderer: String? = null): MountedComponent {
        val instance = createInstance(component, props, renderer, root = true)
        val mounted = MountedComponent(instance, instance.proxy!!)
        mounted.start()
        return mounted
    }
}

/** Calls an event handler with as many of the arguments as it takes (0, 1 or 2). */
@Suppress("UNCHECKED_CAST")
fun invokeHandler(handler: Any?, vararg args: Any?): Any? = when (handler) {
    is Function0<*> -> handler()
    is Function1<*, *> -> (handler as (Any?) -> Any?)(args.getOrNull(0))
    is Function2<*, *, *> -> (handler as (Any?, Any?) -> Any?)(args.getOrNull(0), args.getOrNull(1))
    else -> null
}

/** Dirty mounted trees, re-rendered in one EventLoop task (or earlier by nextTick / tree()). */
internal object Scheduler {
    private val queue = LinkedHashSet<MountedComponent>()
    private var posted = false

    fun queue(m: MountedComponent) {
        queue.add(m)
        if (!posted) {
            posted = true
            EventLoop.post {
                posted = false
                flush()
            }
        }
    }

    fun remove(m: MountedComponent) = queue.remove(m)

    fun run(m: MountedComponent) {
        queue.remove(m)
        m.rerender()
    }

    fun flush() {
        while (queue.isNotEmpty()) {
            val m = queue.first()
            try {
                run(m)
            } catch (e: Throwable) {
                console.error("render failed:", e)
            }
        }
    }
}

// ---- instances -------------------------------------------------------------------------------

internal fun createInstance(type: CreateVueComponent, props: Map<String, Any?>, renderer: String?, root: Boolean = false): ComponentInternalInstance {
    val options = type.resolved
    val instance = ComponentInternalInstance(options, type)
    setProps(instance, props)
    if (root) for ((k, v) in props) if (k !in options.props) instance.props[k] = v
    val vm = withInstance(instance) { type.factory(instance, renderer) }
    val setup = options.setup ?: companionSetup(type.clazz)
    val context = SetupContext { instance.exposed.putAll(it) }
    @Suppress("UNCHECKED_CAST")
    val result = withInstance(instance) {
        Reactivity.untracked {
            when (setup) {
                is Function2<*, *, *> -> (setup as (VueComponent, SetupContext) -> Any?)(vm, context)
                is Function1<*, *> -> (setup as (VueComponent) -> Any?)(vm)
                else -> null
            }
        }
    }
    if (result is Function0<*>) instance.render = { result() }
    return instance
}

/** Options built without `setup` (Index.7 style): use the class's companion `setup` property. */
private fun companionSetup(clazz: Class<*>): Function<*>? = try {
    val companion = clazz.getField("Companion").get(null)
    companion.javaClass.getMethod("getSetup").invoke(companion) as? Function<*>
} catch (e: ReflectiveOperationException) {
    null
}

/** Declared props from the vnode props; a missing one gets its declared `default` (or null). */
private fun setProps(instance: ComponentInternalInstance, props: Map<String, Any?>) {
    for ((name, decl) in instance.options.props) {
        // An absent prop without a default gets null here, while Vue casts an absent Boolean prop
        // to false.
        instance.props[name] = if (props.containsKey(name)) props[name] else decl["default"]
    }
}

private fun unmountInstance(instance: ComponentInternalInstance) {
    instance.isUnmounted = true
    instance.effects.forEach { it.stop() }
    instance.children.values.forEach { unmountInstance(it) }
    instance.children.clear()
}

// ---- render pass -----------------------------------------------------------------------------

/** Renders one instance (and its children); records newly mounted instances, children first. */
private fun renderInstance(instance: ComponentInternalInstance, mounted: MutableList<ComponentInternalInstance>): HostNode? {
    val used = HashSet<String>()
    val out = ArrayList<HostNode>()
    collect(instance, instance.render?.invoke(), "", used, mounted, out)
    val gone = instance.children.keys.filter { it !in used }
    for (id in gone) unmountInstance(instance.children.remove(id)!!)
    if (!instance.isMounted) {
        instance.isMounted = true
        mounted.add(instance)
    }
    return out.singleOrNull() ?: if (out.isEmpty()) null else HostNode("fragment", emptyMap(), null, out)
}

private fun collect(
    owner: ComponentInternalInstance, v: Any?, path: String, used: MutableSet<String>,
    mounted: MutableList<ComponentInternalInstance>, out: MutableList<HostNode>,
) {
    when (v) {
        null -> {}
        is List<*> -> {
            var i = 0
            for (c in v) {
                val key = (c as? VNode)?.key
                collect(owner, c, "$path/" + (if (key != null) "k$key" else "$i"), used, mounted, out)
                i++
            }
        }
        is VNode -> when (val type = v.type) {
            Comment -> {}
            Fragment -> collect(owner, v.children, path, used, mounted, out)
            is CreateVueComponent -> renderChild(owner, type, v, path, used, mounted)?.let { out.add(it) }
            is String -> {
                val kids = ArrayList<HostNode>()
                val text = v.children as? String
                if (text == null) collect(owner, v.children, path, used, mounted, kids)
                out.add(HostNode(type, v.props ?: emptyMap(), text, kids))
            }
            else -> {}
        }
        else -> out.add(HostNode("#text", emptyMap(), v.toString(), emptyList()))
    }
}

/** A child component is kept while it stays at the same place (path, key) with the same type. */
private fun renderChild(
    owner: ComponentInternalInstance, type: CreateVueComponent, v: VNode, path: String,
    used: MutableSet<String>, mounted: MutableList<ComponentInternalInstance>,
): HostNode? {
    val id = "$path@" + type.clazz.name
    used.add(id)
    val props = v.props ?: emptyMap()
    val existing = owner.children[id]
    val child = if (existing != null) existing.also { setProps(it, props) } else createInstance(type, props, null).also { owner.children[id] = it }
    val root = renderInstance(child, mounted) ?: return null
    if (!child.options.inheritAttrs) return root
    // Listeners for events declared in emits stay in the fallthrough attributes here, while Vue
    // leaves them out.
    val attrs = props.filterKeys { it !in child.options.props && it != "key" && it != "ref" }
    if (attrs.isEmpty()) return root
    val merged = LinkedHashMap(root.props)
    // Only class is merged, so a fallthrough style or on-handler replaces the root's own, while
    // Vue's mergeProps also merges style and keeps both handlers.
    for ((k, a) in attrs) merged[k] = if (k == "class" && root.props["class"] != null) "${root.props["class"]} $a" else a
    return HostNode(root.tag, merged, root.text, root.children)
}
