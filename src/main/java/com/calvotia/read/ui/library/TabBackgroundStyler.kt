package com.calvotia.read.ui.library

import com.calvotia.read.ui.common.widget.GradientDrawableBuilder
import app.util.DensityUtils
/** Rounded, transparent background whose stroke color depends on the selection state. */
class TabBackgroundStyler(
    private val selected: Boolean,
    private val selectedColor: Int,
    private val normalColor: Int,
) : (GradientDrawableBuilder) -> Unit {
    override fun invoke(builder: GradientDrawableBuilder) {
        builder.allRadius(DensityUtils.dp(12.0f).toFloat())
        // Color 0 has zero alpha, so only the stroke is visible.
        builder.color(0)
        builder.strokeWidth(DensityUtils.dp(1.0f).toFloat())
        // The stroke color is the only part that differs between selected and unselected tabs.
        builder.strokeColor(if (selected) selectedColor else normalColor)
    }
}
