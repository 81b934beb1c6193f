// Stand-in for the uni-app x runtime: dependency tracking shared by UTSArray, UTSJSONObject and
// the Vue layer (Ref, computed, watch, rendering).
package io.dcloud.uts

import java.util.IdentityHashMap

/**
 * Runs [fn] while recording which (target, key) pairs it reads. When one of them is triggered,
 * [scheduler] is called if set, otherwise the effect runs again.
 */
open class ReactiveEffect(val fn: () -> Unit, val scheduler: (() -> Unit)? = null) {
    /** False once stopped: a stopped effect is never triggered and [run] no longer tracks. */
    var active: Boolean = true

    internal val deps = ArrayList<Pair<Any, Any?>>()

    fun run() {
        if (!active) {
            fn()
            return
        }
        Reactivity.cleanup(this)
        val previous = Reactivity.activeEffect
        Reactivity.activeEffect = this
        try {
            fn()
        } finally {
            Reactivity.activeEffect = previous
        }
    }

    fun stop() {
        if (active) {
            Reactivity.cleanup(this)
            active = false
        }
    }
}

object Reactivity {
    /** Key meaning "any key": arrays use it for everything, objects for key iteration. */
    val ANY: Any = object {
        override fun toString() = "ANY"
    }

    internal var activeEffect: ReactiveEffect? = null

    // target (by identity) -> key -> effects that read it
    private val targets = IdentityHashMap<Any, HashMap<Any?, LinkedHashSet<ReactiveEffect>>>()

    fun track(target: Any, key: Any?) {
        val effect = activeEffect ?: return
        val effects = targets.getOrPut(target) { HashMap() }.getOrPut(key) { LinkedHashSet() }
        if (effects.add(effect)) effect.deps.add(target to key)
    }

    /**
     * Notifies every effect that read (target, key) or (target, ANY); triggering with [ANY]
     * notifies every effect that read anything of the target. The running effect is skipped.
     */
    fun trigger(target: Any, key: Any?) {
        val byKey = targets[target] ?: return
        val effects = LinkedHashSet<ReactiveEffect>()
        if (key === ANY) {
            byKey.values.forEach { effects.addAll(it) }
        } else {
            byKey[key]?.let { effects.addAll(it) }
            byKey[ANY]?.let { effects.addAll(it) }
        }
        for (effect in effects) {
            if (effect === activeEffect || !effect.active) continue
            val scheduler = effect.scheduler
            if (scheduler != null) scheduler() else effect.run()
        }
    }

    /** Runs [block] without recording reads for the running effect. */
    fun <T> untracked(block: () -> T): T {
        val previous = activeEffect
        activeEffect = null
        try {
            return block()
        } finally {
            activeEffect = previous
        }
    }

    internal fun cleanup(effect: ReactiveEffect) {
        for ((target, key) in effect.deps) {
            val byKey = targets[target] ?: continue
            val effects = byKey[key] ?: continue
            effects.remove(effect)
            if (effects.isEmpty()) byKey.remove(key)
            if (byKey.isEmpty()) targets.remove(target)
        }
        effect.deps.clear()
    }
}
