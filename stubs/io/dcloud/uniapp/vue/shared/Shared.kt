// Stand-in for the uni-app x runtime: template helpers (display string, style/class normalization,
// JS truthiness).
package io.dcloud.uniapp.vue.shared

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.toString

/** toDisplayString: null -> "", numbers JS-style, arrays/objects as JSON. */
fun _tD(v: Any?): String = when (v) {
    null -> ""
    is String -> v
    is Number -> v.toString(10)
    is Ref<*> -> _tD(v.value)
    is List<*>, is Map<*, *>, is UTSJSONObject, is UTSReactiveObject -> JSON.stringify(v)
    else -> v.toString()
}

/** normalizeStyle: a style map or a CSS string, passed through. */
fun _nS(v: Any?): Any = v ?: ""

/** normalizeClass: strings, arrays of classes, and maps of class -> condition, joined with spaces. */
fun _nC(v: Any?): String = when (v) {
    // A value that is not null, a string, a list or a map becomes its toString() here, where Vue's
    // normalizeClass gives an empty string.
    null -> ""
    is String -> v.trim()
    is List<*> -> v.map { _nC(it) }.filter { it.isNotEmpty() }.joinToString(" ")
    is Map<*, *> -> v.filter { isTrue(it.value) }.keys.joinToString(" ")
    is UTSJSONObject -> v.keys().filter { isTrue(v[it]) }.joinToString(" ")
    else -> v.toString()
}

/** JS truthiness. */
fun isTrue(v: Any?): Boolean = when (v) {
    null -> false
    is Boolean -> v
    is Number -> v.toDouble().let { it != 0.0 && !it.isNaN() }
    is String -> v.isNotEmpty()
    else -> true
}
