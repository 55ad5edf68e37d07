/*
 * Sets up a BackgroundBuilder for a tab: corners of 12 dp, a 1 dp stroke and solid color 0. The
 * stroke color is selectedColor when selected is true, otherwise normalColor.
 */
package com.calvotia.read.ui.library

import background.BackgroundBuilder
import app.util.DensityUtils
/** Rounded, transparent background whose stroke color depends on the selection state. */
class TabBackgroundStyler(
    private val selected: Boolean,
    private val selectedColor: Int,
    private val normalColor: Int,
) : (BackgroundBuilder) -> Unit {
    override fun invoke(builder: BackgroundBuilder) {
        builder.cornerRadius = DensityUtils.dp(12.0f)
        builder.solidColor(0)
        builder.strokeWidth = DensityUtils.dp(1.0f)
        builder.strokeColor = if (selected) selectedColor else normalColor
    }
}
