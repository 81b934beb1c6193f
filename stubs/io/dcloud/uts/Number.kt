// Stand-in for the uni-app x runtime: JS number semantics over kotlin.Number (Int and Double).
// Whole results that fit in Int are Int; everything else is Double.
package io.dcloud.uts

import java.math.BigDecimal
import kotlin.math.abs

internal fun Number.isIntegral() = this is Int || this is Long || this is Short || this is Byte

/** A whole value that fits in Int becomes Int, anything else stays Double. */
internal fun normalizeNumber(d: Double): Number =
    if (d % 1.0 == 0.0 && d >= Int.MIN_VALUE && d <= Int.MAX_VALUE && !(d == 0.0 && 1 / d < 0)) d.toInt() else d

private fun fromLong(r: Long): Number = if (r >= Int.MIN_VALUE && r <= Int.MAX_VALUE) r.toInt() else r.toDouble()

operator fun Number.plus(other: Number): Number =
    if (isIntegral() && other.isIntegral()) fromLong(toLong() + other.toLong()) else toDouble() + other.toDouble()

operator fun Number.plus(other: String): String = formatNumber(this) + other

operator fun Number.minus(other: Number): Number =
    if (isIntegral() && other.isIntegral()) fromLong(toLong() - other.toLong()) else toDouble() - other.toDouble()

operator fun Number.rem(other: Number): Number = when {
    isIntegral() && other.isIntegral() -> if (other.toLong() == 0L) Double.NaN else fromLong(toLong() % other.toLong())
    else -> toDouble() % other.toDouble()
}

operator fun Number.inc(): Number = this + 1

operator fun Number.dec(): Number = this - 1

operator fun Number.compareTo(other: Number): Int {
    if (isIntegral() && other.isIntegral()) return toLong().compareTo(other.toLong())
    val a = toDouble()
    val b = other.toDouble()
    // NaN compares as 0 here, so NaN >= 1 and NaN <= 1 are both true, whereas every JS comparison
    // with NaN is false.
    return if (a < b) -1 else if (a > b) 1 else 0
}

/** JS ToInt32: truncate, then wrap to 32 bits. */
private fun Number.toInt32(): Int {
    if (isIntegral()) return toLong().toInt()
    val d = toDouble()
    return if (d.isNaN() || d.isInfinite()) 0 else (d % 4294967296.0).toLong().toInt()
}

infix fun Number.shr(bits: Number): Number = toInt32() shr (bits.toInt32() and 31)

infix fun Number.shl(bits: Number): Number = toInt32() shl (bits.toInt32() and 31)

infix fun Number.and(other: Number): Number = toInt32() and other.toInt32()

/** Equal by numeric value across Int/Double/…; other values by equals. */
fun numberEquals(a: Any?, b: Any?): Boolean = when {
    a is Number && b is Number ->
        if (a.isIntegral() && b.isIntegral()) a.toLong() == b.toLong() else a.toDouble() == b.toDouble()
    else -> a == b
}

/** JS `x.toString(radix)` for numbers (whole doubles print without ".0"); String(x) otherwise. */
fun Any?.toString(radix: Number): String = when (this) {
    null -> "null"
    is Number -> formatNumber(this, radix.toInt())
    else -> toString()
}

fun Any?.toString_number_nullable(radix: Number): String = toString(radix)

/** JS Number-to-String. */
internal fun formatNumber(n: Number, radix: Int = 10): String {
    if (n.isIntegral()) return java.lang.Long.toString(n.toLong(), radix)
    val d = n.toDouble()
    return when {
        d.isNaN() -> "NaN"
        d.isInfinite() -> if (d > 0) "Infinity" else "-Infinity"
        d == 0.0 -> "0"
        // Fractional values, and whole ones of 9e15 or more, print in base 10 whatever the radix,
        // unlike JS, where (0.5).toString(2) is "0.1".
        radix != 10 && d % 1.0 == 0.0 && abs(d) < 9.0e15 -> java.lang.Long.toString(d.toLong(), radix)
        else -> decimalString(d)
    }
}

private fun decimalString(d: Double): String {
    val bd = BigDecimal(d.toString()).stripTrailingZeros() // shortest digits that round-trip
    if (abs(d) >= 1e-6 && abs(d) < 1e21) return bd.toPlainString()
    val digits = bd.unscaledValue().abs().toString()
    val exp = digits.length - 1 - bd.scale()
    val mantissa = if (digits.length > 1) digits[0] + "." + digits.substring(1) else digits
    return (if (d < 0) "-" else "") + mantissa + "e" + (if (exp >= 0) "+" else "-") + abs(exp)
}

/** JS parseInt: leading whitespace and sign, then the longest run of digits; NaN if none. */
fun parseInt(string: String, radix: Number = 0): Number {
    var s = string.trimStart()
    var sign = 1.0
    if (s.startsWith("-") || s.startsWith("+")) {
        if (s[0] == '-') sign = -1.0
        s = s.substring(1)
    }
    var r = radix.toInt()
    if ((r == 0 || r == 16) && (s.startsWith("0x") || s.startsWith("0X"))) {
        s = s.substring(2)
        r = 16
    }
    if (r == 0) r = 10
    if (r < 2 || r > 36) return Double.NaN
    val digits = s.takeWhile { Character.digit(it, r) >= 0 }
    if (digits.isEmpty()) return Double.NaN
    var v = 0.0
    for (c in digits) v = v * r + Character.digit(c, r)
    return normalizeNumber(sign * v)
}

private val floatPrefix = Regex("^[+-]?(Infinity|(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?)")

/** JS parseFloat: the longest leading decimal literal; NaN if none. */
fun parseFloat(string: String): Number {
    val m = floatPrefix.find(string.trimStart()) ?: return Double.NaN
    return normalizeNumber(m.value.toDouble())
}

fun isNaN(n: Number): Boolean = n.toDouble().isNaN()

object Math {
    // These take only two arguments, whereas JS Math.max and Math.min take any number. On a tie
    // the first argument is returned, so max(-0.0, 0) gives -0 where JS gives 0.
    fun max(a: Number, b: Number): Number = if (isNaN(a) || isNaN(b)) Double.NaN else if (a >= b) a else b

    fun min(a: Number, b: Number): Number = if (isNaN(a) || isNaN(b)) Double.NaN else if (a <= b) a else b
}
