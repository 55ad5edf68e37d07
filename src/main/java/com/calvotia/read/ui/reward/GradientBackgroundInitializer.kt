/*
 * A background-builder callback whose type code selects a style. Code 0 gives 12dp corners and a
 * top-to-bottom gradient from a resource colour, passed through withAlpha with 0.2f, to
 * transparent. Code 1 gives 33dp corners filled solid with the same colour, and any other code
 * defers to the fragment's applyGradientBackground.
 */
package com.calvotia.read.ui.reward

import android.graphics.drawable.GradientDrawable
import background.BackgroundBuilder
import app.util.DensityUtils
import com.calvotia.read.model.withAlpha

class GradientBackgroundInitializer(
    private val fragment: TabRewardsFragmentV2,
    private val type: Int
) : Function1<BackgroundBuilder, Any> {
    override fun invoke(builder: BackgroundBuilder): Any {
        return when (type) {
            0 -> {
                // dpToPx converts to pixels, so the radius scales with screen density.
                builder.cornerRadius = DensityUtils.dpToPx(12f)
                builder.colors = intArrayOf(
                    withAlpha(
                        0.2f,
                        fragment.requireContext().getColor(2131099773)
                    ), 0
                )
                builder.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM)
            }

            1 -> {
                builder.cornerRadius = DensityUtils.dpToPx(33f)
                builder.setSolidColor(fragment.requireContext().getColor(2131099773))
            }

            else -> fragment.applyGradientBackground(builder)
        }
    }
}
