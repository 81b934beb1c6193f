// Stand-in for the uni-app x runtime: component descriptors, instances, setup context, lifecycle
// hooks, option helpers (_nP, _pS, _nCS) and the app object (createSSRApp / VueApp).
package io.dcloud.uniapp.vue

import io.dcloud.uniapp.framework.PageStack
import io.dcloud.uniapp.framework.UniAppImpl
import io.dcloud.uniapp.runtime.UniNativeApp
import io.dcloud.uts.ReactiveEffect
import io.dcloud.uts.UTSArray

class VueComponentOptions(
    val type: String,
    val name: String,
    val inheritAttrs: Boolean,
    val inject: Map<String, Map<String, Any?>>,
    val props: Map<String, Map<String, Any?>>,
    val propsNeedCastKeys: UTSArray<String>,
    val emits: Map<String, Any?>,
    val components: Map<String, CreateVueComponent>,
    val styles: Map<String, Map<String, Map<String, Any?>>>,
    /** `(VueComponent) -> Any?` or `(VueComponent, SetupContext) -> Any?`, returning the render function. */
    val setup: Function<Any?>? = null,
)

/** A component or page type: its class, its options and a factory building the component object. */
class CreateVueComponent(
    val clazz: Class<*>,
    val options: () -> VueComponentOptions,
    val factory: (instance: ComponentInternalInstance, renderer: String?) -> VueComponent,
) {
    internal val resolved: VueComponentOptions by lazy { options() }
}

/** The root app type; its factory takes the instance only. */
class CreateVueAppComponent(
    val clazz: Class<*>,
    val options: () -> VueComponentOptions,
    val factory: (instance: ComponentInternalInstance) -> VueComponent,
)

open class VueComponent(__ins: ComponentInternalInstance) {
    /** Declared props, kept up to date from the parent's vnode; reads are tracked. */
    val `$props`: io.dcloud.uts.Map<String, Any?> = __ins.props
    /** What setup passed to `SetupContext.expose`. */
    val `$exposed`: io.dcloud.uts.Map<String, Any?> = __ins.exposed

    init {
        __ins.proxy = this
    }
}

class ComponentInternalInstance internal constructor(
    internal val options: VueComponentOptions,
    internal val type: CreateVueComponent?,
) {
    /** The component object built by the factory. */
    var proxy: VueComponent? = null
    val renderCache: UTSArray<Any?> = UTSArray()

    internal val props = ReactiveProps()
    internal val exposed = io.dcloud.uts.Map<String, Any?>()
    internal val mountedHooks = ArrayList<() -> Unit>()
    internal val effects = ArrayList<ReactiveEffect>()
    internal var render: (() -> Any?)? = null
    /** Child component instances by their place in this instance's render output. */
    internal val children = LinkedHashMap<String, ComponentInternalInstance>()
    internal var isMounted = false
    internal var isUnmounted = false
}

class SetupContext internal constructor(val expose: (Map<String, Any?>) -> Unit)

internal var activeInstance: ComponentInternalInstance? = null

internal fun <R> withInstance(instance: ComponentInternalInstance, block: () -> R): R {
    val prev = activeInstance
    activeInstance = instance
    try {
        return block()
    } finally {
        activeInstance = prev
    }
}

fun getCurrentInstance(): ComponentInternalInstance? = activeInstance

/**
 * With no target and no active instance the hook is dropped silently, where Vue logs a warning in
 * development.
 */
fun onMounted(hook: () -> Unit, target: ComponentInternalInstance? = null) {
    (target ?: activeInstance)?.mountedHooks?.add(hook)
}

/** Normalizes prop declarations: each entry becomes a map (`type`, `required`, `default`, …). */
fun _nP(props: Map<String, Any?>): io.dcloud.uts.Map<String, io.dcloud.uts.Map<String, Any?>> {
    val out = io.dcloud.uts.Map<String, io.dcloud.uts.Map<String, Any?>>()
    for ((name, decl) in props) {
        val m = io.dcloud.uts.Map<String, Any?>()
        if (decl is Map<*, *>) decl.forEach { (k, v) -> m[k as String] = v } else m["type"] = decl
        out[name] = m
    }
    return out
}

/** One CSS rule in style-table form: `{"": declarations}` (no extra selector condition). */
fun <V> _pS(style: Map<String, Any?>): io.dcloud.uts.Map<String, io.dcloud.uts.Map<String, V>> {
    val decls = io.dcloud.uts.Map<String, V>()
    @Suppress("UNCHECKED_CAST")
    for ((k, v) in style) decls[k] = v as V
    val out = io.dcloud.uts.Map<String, io.dcloud.uts.Map<String, V>>()
    out[""] = decls
    return out
}

/** Merges component style sheets (later sheets win per class name). */
fun <T> _nCS(styles: UTSArray<T>): T {
    val out = io.dcloud.uts.Map<Any?, Any?>()
    for (sheet in styles) (sheet as Map<*, *>).forEach { (k, v) -> out[k] = v }
    @Suppress("UNCHECKED_CAST")
    return out as T
}

class VueApp internal constructor(private val component: CreateVueAppComponent) {
    /** Builds the app component (its constructor is the app launch), then opens the entry page. */
    fun mount(app: UniNativeApp, uniApp: UniAppImpl) {
        VueMount.uniApp = uniApp
        val instance = ComponentInternalInstance(component.options(), null)
        VueMount.appVm = withInstance(instance) { component.factory(instance) }
        PageStack.launch()
    }
}

fun createSSRApp(c: CreateVueAppComponent): VueApp = VueApp(c)
