// Stand-in for the uni-app x runtime: vnode constructors used by the generated render functions.
package io.dcloud.uniapp.vue

import io.dcloud.uts.UTSArray

/** type: element tag (String), a CreateVueComponent, Fragment or Comment. */
internal class VNode(val type: Any?, val props: Map<String, Any?>?, val children: Any?) {
    val key: Any? get() = props?.get("key")
}

/** `_cE(Fragment, null, children)`: the children are spliced into the parent. */
object Fragment

internal object Comment

fun _cE(type: Any, props: Map<String, Any?>? = null, children: Any? = null, patchFlag: Number = 0, dynamicProps: UTSArray<String>? = null): Any =
    VNode(type, props, children)

fun _cV(type: Any?, props: Map<String, Any?>? = null, children: Any? = null, patchFlag: Number = 0, dynamicProps: UTSArray<String>? = null): Any =
    VNode(type, props, children)

fun _cC(text: String, asBlock: Boolean = false): Any = VNode(Comment, null, text)

/** Built-in components ("rich-text") are plain elements of that tag. */
fun resolveComponent(name: String): Any = name

fun resolveEasyComponent(name: String, component: CreateVueComponent? = null): Any = component ?: name

object RenderHelpers {
    fun <T> renderList(source: UTSArray<T>, render: (item: T, key: Number, index: Number, cached: Any?) -> Any): Any {
        val out = UTSArray<Any>()
        var i = 0
        for (item in source) {
            out.add(render(item, i, i, null))
            i++
        }
        return out
    }
}

/** The host has no event propagation, so the modifiers ("stop") need no action: calls fn with the event. */
fun withModifiers(fn: Function<*>, modifiers: UTSArray<String>): Any = { event: Any? -> invokeHandler(fn, event) }
