/*
 * A styling function that fills a BackgroundBuilder with one color and sets only the last two of
 * its four corner radii.
 */
package com.calvotia.read.ui.store

import background.BackgroundBuilder

class PriceBackgroundStyler(
    private val radius: Float,
    private val color: Int
) : (BackgroundBuilder) -> Unit {

    override fun invoke(builder: BackgroundBuilder) {
        builder.cornerRadii(0f, 0f, radius, radius)
        builder.solidColor(color)
    }
}
