// Stand-in for the uni-app x runtime: the single logical thread all app code runs on, with a
// virtual clock for timers.
package io.dcloud.uts

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Runnable

/**
 * Tasks are run by whoever calls [settle]; other threads only [post]. Timers run on a virtual
 * clock that moves only inside [settle], so tests never sleep.
 */
object EventLoop {
    private class Timer(val id: Int, var due: Long, val interval: Long, val repeat: Boolean, val task: () -> Unit)

    private val lock = Object()
    private val queue = ArrayDeque<() -> Unit>()
    private val timers = LinkedHashMap<Int, Timer>()
    private var nextTimerId = 1
    private var pendingExternal = 0
    private var settling = false

    /** Virtual milliseconds since start. */
    @Volatile
    var virtualNow: Long = 0
        private set

    fun post(task: () -> Unit) {
        synchronized(lock) {
            queue.addLast(task)
            lock.notifyAll()
        }
    }

    /**
     * Delays count on virtualNow, which moves only inside settle, whereas the uni-app x runtime
     * fires timers after real elapsed time.
     */
    fun setTimer(delayMs: Long, repeat: Boolean, task: () -> Unit): Int = synchronized(lock) {
        val delay = maxOf(delayMs, 0)
        val id = nextTimerId++
        timers[id] = Timer(id, virtualNow + delay, maxOf(delay, 1), repeat, task)
        id
    }

    fun clearTimer(id: Int) {
        synchronized(lock) { timers.remove(id) }
    }

    /** An outside operation (e.g. HTTP on another thread) started; [settle] waits for it. */
    fun beginExternal() {
        synchronized(lock) { pendingExternal++ }
    }

    /** The outside operation finished: [task] is queued and the operation counts as done. */
    fun endExternal(task: () -> Unit) {
        synchronized(lock) {
            queue.addLast(task)
            pendingExternal = maxOf(pendingExternal - 1, 0)
            lock.notifyAll()
        }
    }

    /**
     * Runs ready tasks; while external operations are pending, blocks for their results (giving
     * up after 30 s); fires timers due up to `virtualNow + horizonMs` in due order, moving the
     * clock to each one's due time. Returns when nothing is left to do within the horizon, with
     * the clock moved to the horizon (that much virtual time has passed). Re-entrant calls do
     * nothing.
     */
    fun settle(horizonMs: Long = 2000) {
        // Work runs only when a caller drives settle, on that caller's thread, whereas the runtime
        // drains its loop on its own. Without a settle call, posted tasks and due timers never
        // run.
        if (settling) return
        settling = true
        try {
            val horizon = virtualNow + maxOf(horizonMs, 0)
            while (true) {
                val task = synchronized(lock) { nextTask() }
                if (task != null) {
                    runTask(task)
                    continue
                }
                val (due, timerTask) = synchronized(lock) {
                    val t = timers.values.filter { it.due <= horizon }.minWithOrNull(compareBy({ it.due }, { it.id }))
                        ?: return@synchronized null
                    val due = t.due
                    if (t.repeat) t.due += t.interval else timers.remove(t.id)
                    due to t.task
                } ?: break
                virtualNow = maxOf(virtualNow, due)
                runTask(timerTask)
            }
            virtualNow = maxOf(virtualNow, horizon)
        } finally {
            settling = false
        }
    }

    /** Called with the lock held: the next queued task, waiting for pending external results. */
    private fun nextTask(): (() -> Unit)? {
        if (queue.isEmpty() && pendingExternal > 0) {
            val deadline = System.currentTimeMillis() + 30_000
            while (queue.isEmpty() && pendingExternal > 0) {
                val left = deadline - System.currentTimeMillis()
                if (left <= 0) {
                    System.err.println("[error] EventLoop: gave up waiting for $pendingExternal external operation(s) after 30 s")
                    pendingExternal = 0
                    break
                }
                lock.wait(left)
            }
        }
        return queue.removeFirstOrNull()
    }

    private fun runTask(task: () -> Unit) {
        try {
            task()
        } catch (e: Throwable) {
            reportUncaught("Uncaught", e)
        }
    }

    /** Drops all queued tasks, timers and pending external operations (between tests). */
    fun reset() {
        synchronized(lock) {
            queue.clear()
            timers.clear()
            pendingExternal = 0
        }
    }
}

/** Prints an error nobody handled, console.error style. */
internal fun reportUncaught(what: String, error: Any?) {
    if (error is Throwable && error !is UTSError) {
        console.error("$what ${error.stackTraceToString().trimEnd()}")
    } else {
        console.error(what, error)
    }
}

/** Coroutine dispatcher that resumes coroutines as EventLoop tasks. */
internal object LoopDispatcher : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) = EventLoop.post { block.run() }
}
