// Stand-in for the uni-app x runtime: JS Date. "Now" is the wall clock plus the EventLoop's
// virtual time, so timers moving the clock also move Date.
package io.dcloud.uts

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset

class Date(ms: Number) {
    /**
     * Fractional milliseconds are kept, so getTime() can return 1.5, whereas JS Date truncates its
     * time value to an integer.
     */
    private val time: Double = ms.toDouble()

    constructor() : this(nowMs())

    /** ISO 8601 ("2024-01-05", "2024-01-05T10:00:00Z", "…+08:00") or "yyyy-MM-dd HH:mm:ss" (local). */
    constructor(text: String) : this(parse(text))

    companion object {
        fun now(): Number = nowMs()

        private fun nowMs(): Double = (System.currentTimeMillis() + EventLoop.virtualNow).toDouble()

        private fun parse(text: String): Double {
            val s = text.trim()
            val iso = if (s.length > 10 && s[10] == ' ') s.substring(0, 10) + "T" + s.substring(11) else s
            return try {
                OffsetDateTime.parse(iso).toInstant().toEpochMilli().toDouble()
            } catch (e: Exception) {
                try {
                    LocalDateTime.parse(iso).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli().toDouble()
                } catch (e: Exception) {
                    try {
                        LocalDate.parse(iso).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli().toDouble()
                    } catch (e: Exception) {
                        Double.NaN
                    }
                }
            }
        }
    }

    fun getTime(): Number = time

    fun getFullYear(): Number =
        if (time.isNaN()) Double.NaN
        else Instant.ofEpochMilli(time.toLong()).atZone(ZoneId.systemDefault()).year
}
