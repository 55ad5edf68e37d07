/*
 * Casts the argument to a BackgroundBuilder and applies the constructor's radius, fill color and
 * elevation, plus a fixed stroke color.
 */
package com.calvotia.read.ui.store.recommend.coinpack

import android.graphics.Color
import background.BackgroundBuilder

class CoinPackBackgroundStyler(
    private val cornerRadiusPx: Float,
    private val backgroundColor: Int,
    private val elevationPx: Int,
) : (Any) -> Unit {
    override fun invoke(b: Any) {
        (b as BackgroundBuilder).apply {
            cornerRadius = cornerRadiusPx
            solidColor(backgroundColor)
            elevation = elevationPx
            strokeColor = Color.parseColor("#F3F4F5")
        }
    }
}
