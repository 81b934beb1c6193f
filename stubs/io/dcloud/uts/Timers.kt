// Stand-in for the uni-app x runtime: JS timers on the EventLoop's virtual clock.
package io.dcloud.uts

/**
 * Delays count on EventLoop's virtual clock, not the runtime's real time.
 */
fun setTimeout(callback: () -> Unit, timeout: Number = 0): Number =
    EventLoop.setTimer(timeout.toLong(), false, callback)

fun setInterval(callback: () -> Unit, timeout: Number = 0): Number =
    EventLoop.setTimer(timeout.toLong(), true, callback)

fun clearTimeout(id: Number?) {
    if (id != null) EventLoop.clearTimer(id.toInt())
}

fun clearInterval(id: Number?) = clearTimeout(id)
