// Stand-in for the uni-app x runtime: reactivity API (ref, computed, reactive, watch, nextTick,
// reactive-object wrappers) built on io.dcloud.uts.Reactivity.
package io.dcloud.uniapp.vue

import io.dcloud.uts.EventLoop
import io.dcloud.uts.ReactiveEffect
import io.dcloud.uts.Reactivity
import io.dcloud.uts.UTSPromise

/** JS-like "has changed": numbers by value, strings/booleans by equality, everything else by identity. */
internal fun hasChanged(a: Any?, b: Any?): Boolean = when {
    // Numbers are compared with !=, so NaN always counts as changed and 0.0 and -0.0 count as
    // equal, unlike Vue's hasChanged, which uses Object.is.
    a is Number && b is Number -> a.toDouble() != b.toDouble()
    a is String || a is Boolean -> a != b
    else -> a !== b
}

internal fun toRaw(v: Any?): Any? = if (v is IUTSReactive<*>) v.__v_raw else v

/** A plain UTSReactiveObject is exposed through its own wrapper; anything else is returned as is. */
internal fun toReactive(v: Any?, readonly: Boolean = false): Any? =
    if (v is UTSReactiveObject && v !is IUTSReactive<*>) v.__v_create(readonly, false, false) else v

/** Effects made during a component's setup are stopped when it is unmounted. */
private fun <E : ReactiveEffect> owned(effect: E): E = effect.also { activeInstance?.effects?.add(it) }

open class Ref<T> internal constructor() {
    private var raw: Any? = null
    private var current: Any? = null

    internal constructor(initial: T) : this() {
        raw = toRaw(initial)
        current = toReactive(initial)
    }

    open var value: T
        get() {
            Reactivity.track(this, "value")
            @Suppress("UNCHECKED_CAST")
            return current as T
        }
        set(v) {
            val r = toRaw(v)
            if (!hasChanged(raw, r)) return
            raw = r
            current = toReactive(v)
            Reactivity.trigger(this, "value")
        }
}

/** Lazy and cached: the getter runs on the first read after one of its dependencies changed. */
class ComputedRef<T> internal constructor(private val getter: () -> T) : Ref<T>() {
    private var dirty = true
    private var cached: Any? = null
    private val effect = owned(ReactiveEffect({ cached = getter() }, {
        if (!dirty) {
            dirty = true
            Reactivity.trigger(this, "value")
        }
    }))

    override var value: T
        get() {
            Reactivity.track(this, "value")
            if (dirty) {
                effect.run()
                dirty = false
            }
            @Suppress("UNCHECKED_CAST")
            return cached as T
        }
        set(_) {}
}

fun <T> ref(v: T): Ref<T> = Ref(v)

fun <T> computed(getter: () -> T): ComputedRef<T> = ComputedRef(getter)

/** UTSArray / UTSJSONObject are reactive by themselves; a UTSReactiveObject gets its wrapper. */
@Suppress("UNCHECKED_CAST")
fun <T> reactive(target: T): T = toReactive(target) as T

/** Calls cb(newValue) in an EventLoop task after source.value was replaced. */
fun <T> watch(source: Ref<T>, cb: (T) -> Unit) {
    // Unlike Vue's watch, the callback gets only the new value (Vue also passes the old value and
    // an onCleanup function), and no stop handle is returned.
    var latest: Any? = null
    var pending = false
    lateinit var effect: ReactiveEffect
    effect = owned(ReactiveEffect({ latest = source.value }, {
        if (!pending) {
            pending = true
            EventLoop.post {
                pending = false
                if (effect.active) {
                    val old = latest
                    effect.run()
                    @Suppress("UNCHECKED_CAST")
                    if (hasChanged(toRaw(old), toRaw(latest))) cb(latest as T)
                }
            }
        }
    }))
    effect.run()
}

/** Resolves (after calling fn) once the renders pending at that point have run. */
fun nextTick(fn: (() -> Unit)? = null): UTSPromise<Unit> = UTSPromise<Unit> { resolve, _ ->
    EventLoop.post {
        Scheduler.flush()
        fn?.invoke()
        resolve(Unit)
    }
}

fun unref(v: Any?): Any? = if (v is Ref<*>) v.value else v

/** Sets target[key], or the Ref's value when target[key] holds a Ref. */
fun setRefValue(target: MutableMap<String, Any?>, key: String, value: Any?) {
    val cur = target[key]
    @Suppress("UNCHECKED_CAST")
    if (cur is Ref<*> && value !is Ref<*>) (cur as Ref<Any?>).value = value else target[key] = value
}

/** Reactive get used by the generated wrappers: tracks (raw, key); a nested object is wrapped unless shallow. */
fun <T> _tRG(target: Any, key: String, value: T, isReadonly: Boolean, isShallow: Boolean): T {
    Reactivity.track(toRaw(target)!!, key)
    @Suppress("UNCHECKED_CAST")
    return if (isShallow) value else toReactive(value, isReadonly) as T
}

/** Reactive set used by the generated wrappers: triggers (raw, key) when the value changed. */
fun _tRS(target: Any, key: String, oldValue: Any?, newValue: Any?) {
    if (hasChanged(toRaw(oldValue), toRaw(newValue))) Reactivity.trigger(toRaw(target)!!, key)
}

/** A data object that can build its own reactive wrapper (a subclass implementing IUTSReactive). */
abstract class UTSReactiveObject {
    abstract fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject
}

interface IUTSReactive<T> {
    var __v_raw: T
    var __v_isReadonly: Boolean
    var __v_isShallow: Boolean
    var __v_skip: Boolean
    fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): IUTSReactive<T>
    fun __v_canSet(key: String): Boolean = !__v_isReadonly
}

/** A component's `$props`: reads track (this, key), writes trigger (this, key) when the value changed. */
internal class ReactiveProps : io.dcloud.uts.Map<String, Any?>() {
    override fun get(key: String): Any? {
        Reactivity.track(this, key)
        return super.get(key)
    }

    override fun put(key: String, value: Any?): Any? {
        val had = containsKey(key)
        val old = super.put(key, value)
        if (!had || hasChanged(old, value)) Reactivity.trigger(this, key)
        return old
    }
}
