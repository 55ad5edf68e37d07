/*
 * Styles a BackgroundBuilder with fixed rounded corners and the constructor's fill colour, stroke
 * colour and stroke width; an instance can be passed anywhere a builder lambda is expected.
 */
package com.calvotia.read.ui.store

import background.BackgroundBuilder
import app.util.DensityUtils

class ProductBackgroundStyle(
    private val fillColor: Int,
    private val strokeColor: Int,
    private val strokeWidth: Float
) : (BackgroundBuilder) -> Unit {
    override fun invoke(it: BackgroundBuilder) {
        // The 12 dp corner radius is fixed and is not set by the constructor.
        it.cornerRadius = DensityUtils.dpToPx(12f)
        it.solidColor(fillColor)
        it.strokeColor = strokeColor
        it.strokeWidth = strokeWidth
    }
}
