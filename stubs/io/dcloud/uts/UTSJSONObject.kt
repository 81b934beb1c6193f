// Stand-in for the uni-app x runtime: the dynamic JSON object (`{…}` literals, parsed JSON), the
// JS Map, and the base types/annotation of the app's data classes.
package io.dcloud.uts

import kotlin.reflect.typeOf

/**
 * Ordered key/value store. [get] tracks (this, key), [set] triggers (this, key) when the value
 * changes; listing the keys tracks (this, ANY).
 */
open class UTSJSONObject {
    private val entries = LinkedHashMap<String, Any?>()

    open operator fun get(key: String): Any? {
        Reactivity.track(this, key)
        return entries[key]
    }

    open operator fun set(key: String, value: Any?) {
        val existed = entries.containsKey(key)
        val old = entries.put(key, value)
        if (!existed || !jsStrictEquals(old, value)) Reactivity.trigger(this, key)
    }

    /** Snapshot of the keys in insertion order. */
    fun keys(): List<String> {
        Reactivity.track(this, Reactivity.ANY)
        return entries.keys.toList()
    }

    /** Snapshot of the entries in insertion order. */
    fun toMap(): kotlin.collections.Map<String, Any?> {
        Reactivity.track(this, Reactivity.ANY)
        return LinkedHashMap(entries)
    }

    fun toJSONString(): String = JSON.stringify(this)

    companion object {
        /** JS Object.assign: copies the keys/public properties of each source into [target]. */
        fun assign(target: UTSJSONObject, vararg sources: Any?): UTSJSONObject = assignInto(target, sources)

        /** Object.assign, then the result converted to [T] (constructor parameters by name). */
        @JvmName("assignAs")
        inline fun <reified T> assign(target: UTSJSONObject, vararg sources: Any?): T? =
            JSONConvert.toType(assignInto(target, sources), typeOf<T>()) as T?

        @PublishedApi
        internal fun assignInto(target: UTSJSONObject, sources: Array<out Any?>): UTSJSONObject {
            for (source in sources) {
                if (source != null) for ((k, v) in plainEntries(source)) target[k] = v
            }
            return target
        }
    }
}

fun _uO(vararg pairs: Pair<String, Any?>): UTSJSONObject {
    val o = UTSJSONObject()
    for ((k, v) in pairs) o[k] = v
    return o
}

/** The keys a JS `for…in` over the object visits. */
fun resolveUTSKeyIterator(obj: UTSJSONObject): Iterable<String> = obj.keys()

/** JS Map: an insertion-ordered MutableMap. */
open class Map<K, V> : LinkedHashMap<K, V>()

/**
 * Keys compare by equals and hashCode here, as in LinkedHashMap, where a JS Map compares object
 * keys by identity; a later pair with an equal key replaces the earlier value.
 */
fun <K, V> _uM(vararg pairs: Pair<K, V>): Map<K, V> {
    val m = Map<K, V>()
    for ((k, v) in pairs) m[k] = v
    return m
}

/** Base type of plain data classes. */
open class UTSObject

/** Marks a field that JSON decoding must never leave null. */
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER)
annotation class JsonNotNull
