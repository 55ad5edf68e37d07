/*
 * Builds the promote tag background for payment rows as a function applied to a
 * background.BackgroundBuilder. It reads adapter.darkMode each time it is invoked, so the value
 * follows the adapter it was created with.
 */
package com.calvotia.read.ui.store.third

import android.graphics.Color
import com.calvotia.read.model.withAlpha
import app.util.DensityUtils
// Background of the promote tag: rounded on all corners but the bottom-right one, dimmed in dark mode.
class PromoteBackgroundStyle(
    val adapter: PayMethodAdapter,
    val kind: Int,
) : Function1<background.BackgroundBuilder, Unit> {
    override fun invoke(setBackground: background.BackgroundBuilder) {
        // Both branches set identical radii and colour, so kind does not change the result.
        when (kind) {
            0 -> {
                setBackground.cornerRadii(DensityUtils.dp(12f), DensityUtils.dp(12f), DensityUtils.dp(12f), 0f)
                // Alpha is 0.8 in dark mode and 1 otherwise, applied to the same fixed colour.
                setBackground.solidColor(withAlpha(if (adapter.darkMode) 0.8f else 1f, Color.parseColor("#7C12FE")))
            }
            else -> {
                setBackground.cornerRadii(DensityUtils.dp(12f), DensityUtils.dp(12f), DensityUtils.dp(12f), 0f)
                setBackground.solidColor(withAlpha(if (adapter.darkMode) 0.8f else 1f, Color.parseColor("#7C12FE")))
            }
        }
    }
}
