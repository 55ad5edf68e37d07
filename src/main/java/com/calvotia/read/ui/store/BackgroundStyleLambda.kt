/*
 * Fills a BackgroundBuilder for store card backgrounds, reading the owning StoreAdapter's
 * isUserTypeEspritLight flag on every invoke, so a later change to the flag shows in the next
 * build.
 */
package com.calvotia.read.ui.store

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import background.BackgroundBuilder
import app.util.DensityUtils

// Variant 0 draws a solid rounded card, any other variant a rounded gradient fading to transparent.
internal class BackgroundStyleLambda(
    private val owner: StoreAdapter,
    private val variant: Int
) : (BackgroundBuilder) -> Unit {
    override fun invoke(builder: BackgroundBuilder) {
        if (variant == 0) {
            builder.cornerRadius = DensityUtils.dp(10f)
            builder.solidColor(if (owner.isUserTypeEspritLight) Color.parseColor("#222222") else Color.parseColor("#FFFFFF"))
        } else {
            // The first two stops share one color and the last is transparent. With RIGHT_LEFT
            // orientation, the fill stays solid from the right edge to the middle and fades out
            // toward the left edge.
            builder.colors = intArrayOf(
                if (owner.isUserTypeEspritLight) Color.parseColor("#222222") else Color.parseColor("#FFFFFF"),
                if (owner.isUserTypeEspritLight) Color.parseColor("#222222") else Color.parseColor("#FFFFFF"),
                Color.TRANSPARENT
            )
            builder.cornerRadius = DensityUtils.dp(12f)
            builder.orientation = GradientDrawable.Orientation.RIGHT_LEFT
        }
    }
}
