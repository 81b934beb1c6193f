// Stand-in for the uni-app x runtime: JS Promise, async functions (wrapUTSPromise) and await.
// Reactions run as EventLoop tasks, after the code that settled the promise.
package io.dcloud.uts

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class UTSPromise<T> internal constructor() {
    private enum class State { PENDING, FULFILLED, REJECTED }

    private var state = State.PENDING
    private var result: Any? = null
    private var resolving = false // resolve/reject already called (maybe adopting another promise)
    private var handled = false
    private val reactions = ArrayList<() -> Unit>()

    /** `new Promise((resolve, reject) => …)`: a throw inside the executor rejects. */
    constructor(executor: (resolve: (T) -> Unit, reject: (Any?) -> Unit) -> Unit) : this() {
        try {
            executor({ resolve(it) }, { reject(it) })
        } catch (e: Throwable) {
            reject(e)
        }
    }

    /** Resolves with [value]; a promise value is adopted. Later calls do nothing. */
    internal fun resolve(value: Any?) {
        if (resolving) return
        resolving = true
        if (value is UTSPromise<*>) value.subscribe({ settle(State.FULFILLED, it) }, { settle(State.REJECTED, it) })
        else settle(State.FULFILLED, value)
    }

    internal fun reject(reason: Any?) {
        if (resolving) return
        resolving = true
        settle(State.REJECTED, reason)
    }

    private fun settle(s: State, value: Any?) {
        state = s
        result = value
        // Reactions go into the same FIFO queue as every other posted task, so a task already
        // queued runs before them. JS runs all promise reactions as microtasks ahead of the next
        // task.
        reactions.forEach { EventLoop.post(it) }
        reactions.clear()
        if (s == State.REJECTED) EventLoop.post { if (!handled) reportUncaught("Uncaught (in promise)", value) }
    }

    internal fun subscribe(onFulfilled: (Any?) -> Unit, onRejected: (Any?) -> Unit) {
        handled = true
        val reaction = { if (state == State.FULFILLED) onFulfilled(result) else onRejected(result) }
        if (state == State.PENDING) reactions.add(reaction) else EventLoop.post(reaction)
    }

    @Suppress("UNCHECKED_CAST")
    fun <R> then(onFulfilled: (T) -> R): UTSPromise<R> {
        val next = UTSPromise<R>()
        subscribe({ v ->
            try {
                next.resolve(onFulfilled(v as T))
            } catch (e: Throwable) {
                next.reject(e)
            }
        }, { next.reject(it) })
        return next
    }

    fun <R> `catch`(onRejected: (Any?) -> R): UTSPromise<Any?> {
        val next = UTSPromise<Any?>()
        subscribe({ next.resolve(it) }, { e ->
            try {
                next.resolve(onRejected(e))
            } catch (t: Throwable) {
                next.reject(t)
            }
        })
        return next
    }
}

/** A rejection reason as the Throwable `await` throws: strings and other values become UTSError. */
internal fun asThrowable(reason: Any?): Throwable =
    reason as? Throwable ?: UTSError(reason as? String ?: consoleText(reason))

/** Suspends until [promise] settles; a rejection is thrown. Resumes as an EventLoop task. */
suspend fun <T> await(promise: UTSPromise<T>): T = suspendCoroutine { cont ->
    @Suppress("UNCHECKED_CAST")
    promise.subscribe({ cont.resume(it as T) }, { cont.resumeWithException(asThrowable(it)) })
}

@JvmName("awaitExtension")
suspend fun <T> UTSPromise<T>.await(): T = await(this)

/**
 * Runs [block] like a JS async function: synchronously up to its first suspension, the rest as
 * EventLoop tasks. The returned promise settles with its result or exception.
 */
fun <T> wrapUTSPromise(block: suspend () -> T): UTSPromise<T> {
    val promise = UTSPromise<T>()
    block.createCoroutineUnintercepted(Continuation(LoopDispatcher) { r ->
        r.fold({ promise.resolve(it) }, { promise.reject(it) })
    }).resume(Unit)
    return promise
}
