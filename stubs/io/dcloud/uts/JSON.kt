// Stand-in for the uni-app x runtime: JSON text <-> UTSJSONObject/UTSArray/primitives, and the
// conversion of that plain data into the app's typed classes.
package io.dcloud.uts

import com.google.gson.Strictness
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import java.io.IOException
import java.io.StringReader
import kotlin.reflect.KClass
import kotlin.reflect.KProperty1
import kotlin.reflect.KType
import kotlin.reflect.KVisibility
import kotlin.reflect.full.isSuperclassOf
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.typeOf

object JSON {
    /**
     * Objects become UTSJSONObject, arrays UTSArray<Any?>, integral numbers that fit in Int become
     * Int and all other numbers Double. Invalid text throws UTSError.
     */
    fun parse(text: String): Any? = parseText(text)

    /** Parses, then converts the result to [T] (see [JSONConvert.toType]). */
    @JvmName("parseAs")
    inline fun <reified T> parse(text: String): T? = JSONConvert.toType(parseText(text), typeOf<T>()) as T?

    fun stringify(value: Any?): String = StringBuilder().also { write(it, value) }.toString()

    @PublishedApi
    internal fun parseText(text: String): Any? {
        try {
            val reader = JsonReader(StringReader(text))
            reader.strictness = Strictness.STRICT
            val value = read(reader)
            if (reader.peek() != JsonToken.END_DOCUMENT) throw UTSError("JSON.parse: unexpected text after the value")
            return value
        } catch (e: IOException) {
            throw UTSError("JSON.parse: ${e.message}")
        } catch (e: IllegalStateException) {
            throw UTSError("JSON.parse: ${e.message}")
        }
    }

    private fun read(r: JsonReader): Any? = when (r.peek()) {
        JsonToken.BEGIN_OBJECT -> {
            val o = UTSJSONObject()
            r.beginObject()
            while (r.hasNext()) {
                val key = r.nextName()
                o[key] = read(r)
            }
            r.endObject()
            o
        }
        JsonToken.BEGIN_ARRAY -> {
            val a = UTSArray<Any?>()
            r.beginArray()
            while (r.hasNext()) a.add(read(r))
            r.endArray()
            a
        }
        JsonToken.STRING -> r.nextString()
        JsonToken.NUMBER -> normalizeNumber(r.nextString().toDouble())
        JsonToken.BOOLEAN -> r.nextBoolean()
        JsonToken.NULL -> r.nextNull().let { null }
        else -> throw UTSError("JSON.parse: unexpected ${r.peek()}")
    }

    private fun write(out: StringBuilder, value: Any?) {
        when (value) {
            null, Unit -> out.append("null")
            is String -> quote(out, value)
            is Char -> quote(out, value.toString())
            is Boolean -> out.append(value)
            is Number -> {
                val d = value.toDouble()
                out.append(if (d.isNaN() || d.isInfinite()) "null" else formatNumber(value))
            }
            is Throwable -> {
                out.append('{')
                value.message?.let { out.append("\"message\":"); quote(out, it) }
                out.append('}')
            }
            is Iterable<*> -> {
                out.append('[')
                value.forEachIndexed { i, e ->
                    if (i > 0) out.append(',')
                    write(out, if (e is Function<*>) null else e)
                }
                out.append(']')
            }
            is Array<*> -> write(out, value.asList())
            else -> {
                out.append('{')
                var first = true
                for ((k, v) in plainEntries(value)) {
                    if (v is Function<*>) continue
                    if (!first) out.append(',')
                    first = false
                    quote(out, k)
                    out.append(':')
                    write(out, v)
                }
                out.append('}')
            }
        }
    }

    private fun quote(out: StringBuilder, s: String) {
        out.append('"')
        for (c in s) {
            when (c) {
                '"' -> out.append("\\\"")
                '\\' -> out.append("\\\\")
                '\n' -> out.append("\\n")
                '\r' -> out.append("\\r")
                '\t' -> out.append("\\t")
                '\b' -> out.append("\\b")
                '\u000C' -> out.append("\\f")
                else -> if (c < ' ') out.append(String.format("\\u%04x", c.code)) else out.append(c)
            }
        }
        out.append('"')
    }
}

/**
 * The key/value pairs JS would see on [value]: a UTSJSONObject's entries, a Map's entries, or the
 * public properties of any other object (a reactive wrapper with `__v_raw` shows its raw object;
 * properties named `__v_…` are skipped). Properties come in primary-constructor order first.
 */
internal fun plainEntries(value: Any): List<Pair<String, Any?>> = when (value) {
    is UTSJSONObject -> value.toMap().map { (k, v) -> k to v }
    is kotlin.collections.Map<*, *> -> value.map { (k, v) -> k.toString() to v }
    else -> {
        val props = publicProperties(value::class)
        val raw = props.raw
        if (raw != null) {
            raw.get(value)?.let { plainEntries(it) } ?: emptyList()
        } else {
            props.list.mapNotNull { p ->
                try {
                    p.name to p.get(value)
                } catch (e: Exception) {
                    null // e.g. an uninitialized lateinit property: JS would see undefined
                }
            }
        }
    }
}

private class PublicProperties(val list: List<KProperty1<Any, *>>, val raw: KProperty1<Any, *>?)

private val propertyCache = HashMap<KClass<*>, PublicProperties>()

@Suppress("UNCHECKED_CAST")
private fun publicProperties(k: KClass<*>): PublicProperties = synchronized(propertyCache) {
    propertyCache.getOrPut(k) {
        val all = k.memberProperties.filter { it.visibility == KVisibility.PUBLIC } as List<KProperty1<Any, *>>
        all.forEach { it.isAccessible = true }
        val order = k.primaryConstructor?.parameters?.map { it.name } ?: emptyList()
        val list = all.filter { !it.name.startsWith("__v_") }
            .sortedBy { order.indexOf(it.name).let { i -> if (i < 0) Int.MAX_VALUE else i } }
        PublicProperties(list, all.find { it.name == "__v_raw" })
    }
}

/** Converts plain JSON data (UTSJSONObject, UTSArray, primitives) into a given Kotlin type. */
object JSONConvert {
    /**
     * Builds a value of [type] from [value]:
     * - numbers are converted to the wanted number class (Number/Any keep them as they are);
     * - List/UTSArray types get a UTSArray with each element converted to the element type;
     * - Map types get an io.dcloud.uts.Map with converted values; UTSJSONObject gets one;
     * - any other class is built with its primary constructor, parameters taken by name from the
     *   object's keys (missing optional ones use their default, missing nullable ones get null,
     *   missing required ones throw UTSError); a value that already has the class is kept.
     */
    fun toType(value: Any?, type: KType): Any? {
        if (value == null) return null
        val k = type.classifier as? KClass<*> ?: return value
        val arg = type.arguments.lastOrNull()?.type
        return when {
            k == Any::class -> value
            k == Number::class -> value as Number
            k == Int::class -> (value as Number).toInt()
            k == Long::class -> (value as Number).toLong()
            k == Double::class -> (value as Number).toDouble()
            k == Float::class -> (value as Number).toFloat()
            k == Short::class -> (value as Number).toShort()
            k == Byte::class -> (value as Number).toByte()
            k.isSuperclassOf(UTSArray::class) -> {
                val out = UTSArray<Any?>()
                for (e in value as Iterable<*>) out.add(if (arg == null) e else toType(e, arg))
                out
            }
            k == UTSJSONObject::class -> value as? UTSJSONObject ?: UTSJSONObject.assign(UTSJSONObject(), value)
            k.isSuperclassOf(Map::class) -> {
                val out = Map<String, Any?>()
                for ((key, v) in plainEntries(value)) out[key] = if (arg == null) v else toType(v, arg)
                out
            }
            k.isInstance(value) -> value
            else -> construct(k, value)
        }
    }

    private fun construct(k: KClass<*>, value: Any): Any {
        val fields = plainEntries(value).toMap()
        val ctor = k.primaryConstructor ?: k.constructors.first()
        ctor.isAccessible = true
        val args = HashMap<kotlin.reflect.KParameter, Any?>()
        for (p in ctor.parameters) {
            val v = fields[p.name]
            when {
                v != null -> args[p] = toType(v, p.type)
                p.isOptional -> {}
                p.type.isMarkedNullable -> args[p] = null
                else -> throw UTSError("JSON: missing field '${p.name}' for ${k.simpleName}")
            }
        }
        return ctor.callBy(args)!!
    }
}
