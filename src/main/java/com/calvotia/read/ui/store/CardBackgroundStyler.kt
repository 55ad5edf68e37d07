/*
 * A reusable styling function: every call applies the same corner radius, solid fill, stroke color
 * and stroke width, fixed at construction, to the BackgroundBuilder it receives.
 */
package com.calvotia.read.ui.store

import background.BackgroundBuilder

class CardBackgroundStyler(
    private val radius: Float,
    private val color: Int,
    private val strokeWidth: Float,
    private val strokeColor: Int,
) : (BackgroundBuilder) -> Unit {
    override fun invoke(builder: BackgroundBuilder) {
        builder.cornerRadius = radius
        builder.solidColor(color)
        builder.strokeColor = strokeColor
        builder.strokeWidth = strokeWidth
    }
}
