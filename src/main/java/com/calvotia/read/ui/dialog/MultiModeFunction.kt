/*
 * Puts three unrelated behaviors behind one (Any?) -> Any? function, chosen by mode: repeating a
 * list, styling a BackgroundBuilder as an outlined oval, or styling it as an outlined rounded
 * shape. The two Int parameters change meaning with mode, and item must be the type that mode
 * casts to, or the cast throws ClassCastException.
 */
package com.calvotia.read.ui.dialog

import android.graphics.drawable.GradientDrawable
import background.BackgroundBuilder
import app.util.DensityUtils
class MultiModeFunction(
    private val countOrColor: Int,
    private val secondaryValue: Int,
    private val mode: Int,
) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val source = item as List<Any?>
                if (source.isEmpty() || countOrColor <= 0) {
                    emptyList<Any?>()
                } else {
                    // Example: countOrColor 3 and secondaryValue 1 give repeatCount 2, so [a, b]
                    // becomes [a, b, a, b]. When secondaryValue is at least countOrColor, the
                    // result is empty.
                    val repeatCount = (countOrColor - secondaryValue).coerceAtLeast(0)
                    if (repeatCount <= 0) {
                        emptyList<Any?>()
                    } else {
                        ArrayList<Any?>(source.size * repeatCount).apply { repeat(repeatCount) { addAll(source) } }
                    }
                }
            }

            1 -> {
                val builder = item as BackgroundBuilder
                builder.shape = GradientDrawable.OVAL
                builder.solidColor(countOrColor)
                builder.strokeColor = secondaryValue
                builder.strokeWidth = DensityUtils.dp(1f)
                Unit
            }

            else -> {
                val builder = item as BackgroundBuilder
                builder.solidColor(countOrColor)
                builder.strokeColor = secondaryValue
                builder.strokeWidth = DensityUtils.dp(1f)
                builder.cornerRadius = DensityUtils.dp(22f)
                Unit
            }
        }
    }
}
