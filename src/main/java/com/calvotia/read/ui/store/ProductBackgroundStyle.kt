package com.calvotia.read.ui.store

import app.ui.factory.BackgroundBuilder
import app.util.DensityUtils

/**
 * Applies a 12dp-rounded fill and border. strokeWidth is already in pixels, not dp.
 */
class ProductBackgroundStyle(
    private val fillColor: Int,
    private val strokeColor: Int,
    private val strokeWidth: Float
) : (BackgroundBuilder) -> Unit {
    override fun invoke(it: BackgroundBuilder) {
        it.rd = DensityUtils.dpToPx(12f)
        it.fillColor = fillColor
        it.borderColor = strokeColor
        it.borderWidth = strokeWidth
    }
}
