/*
 * Turns a count into short display text: negatives count as 0, values below 1,000 print as plain
 * digits, and larger values are divided by 1,000 up to three times and tagged K, M or B with at
 * most one decimal, so 1_500 gives "1.5K" and 2_000 gives "2K".
 */
package com.calvotia.read.ui.drama

import java.math.BigDecimal
import java.math.RoundingMode

object CountFormatter {
    val THOUSAND = BigDecimal(1_000)

    fun formatCount(value: Long): String {
        val safeValue = if (value < 0L) 0L else value
        val suffixes = arrayOf("", "K", "M", "B")
        var scaled = BigDecimal(safeValue)
        var index = 0
        while (scaled >= THOUSAND && index < suffixes.lastIndex) {
            scaled = scaled.divide(THOUSAND)
            index++
        }
        if (index == 0) {
            return safeValue.toString()
        }

        var rounded = scaled.setScale(1, RoundingMode.HALF_UP)
        // Rounding can reach 1000 again: 999_950 scales to 999.95, rounds to 1000.0 and moves up
        // to "1M".
        if (rounded >= THOUSAND && index < suffixes.lastIndex) {
            rounded = BigDecimal.ONE
            index++
        }

        val display = if (rounded.signum() == 0) {
            BigDecimal.ZERO.setScale(0)
        } else {
            rounded.stripTrailingZeros()
        }
        // Past B nothing divides further, so 5e12 strips to 5E+3; this integer path prints "5000B"
        // instead of exponent form.
        val plain = if (display.scale() <= 0) {
            rounded.toBigInteger().toString()
        } else {
            rounded.toPlainString()
        }
        return "$plain${suffixes[index]}"
    }
}
