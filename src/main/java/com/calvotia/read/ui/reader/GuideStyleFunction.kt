/*
 * Applies one of two background styles to a BackgroundBuilder, chosen by mode, with colours read
 * from the guide's root context.
 */
package com.calvotia.read.ui.reader

import android.graphics.Color
import com.calvotia.read.R
import background.BackgroundBuilder
import app.util.DensityUtils

/** 引导蒙层中解锁折扣标签与确认按钮的背景样式 */
class GuideStyleFunction(
    val guide: ReaderGuideController,
    val mode: Int
) : (BackgroundBuilder) -> Unit {
    override fun invoke(builder: BackgroundBuilder) {
        // Mode 0 fills with primary_10x and sets the corner radii to 12dp, 12dp, 0 and 12dp,
        // leaving one corner square; any other mode draws a transparent 25dp-radius shape with a
        // 1dp white_50 stroke.
        when (mode) {
            0 -> {
                builder.solidColor(guide.binding.root.context.getColor(R.color.primary_10x))
                val radius = DensityUtils.dpToPx(12f)
                builder.cornerRadii(radius, radius, 0f, radius)
            }
            else -> {
                builder.solidColor(Color.TRANSPARENT)
                builder.strokeColor = guide.binding.root.context.getColor(R.color.white_50)
                builder.strokeWidth = DensityUtils.dpToPx(1f)
                builder.cornerRadius = DensityUtils.dpToPx(25f)
            }
        }
    }
}
