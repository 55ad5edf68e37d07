/*
 * One callback class whose type picks the job. Types 0 and 1 style a background builder, type 2
 * reacts to an adverts config update, and any other type reuses the type 0 style.
 */
package com.calvotia.read.ui.reward

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.calvotia.read.R
import com.calvotia.read.model.entity.AdvertsConfig
import com.calvotia.read.model.withAlpha
import background.BackgroundBuilder
import app.util.DensityUtils
class RewardsBackgroundAction(private val fragment: TabRewardsFragmentV2, private val type: Int) :
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (type) {
        0 -> {
            p1 as BackgroundBuilder
            p1.apply {
                // Type 0 gives a box with 12dp corners that fades from the theme colour, passed
                // through withAlpha with 0.2f, at the top to transparent at the bottom.
                cornerRadius = DensityUtils.dpToPx(12f)
                val gradientStart =
                    withAlpha(0.2f, fragment.requireContext().getColor(R.color.theme))
                val gradientEnd = Color.TRANSPARENT
                colors = intArrayOf(gradientStart, gradientEnd)
                orientation = GradientDrawable.Orientation.TOP_BOTTOM
            }
            Unit
        }

        1 -> {
            (p1 as BackgroundBuilder).apply {
                cornerRadius = DensityUtils.dpToPx(33f)
                solidColor(fragment.requireContext().getColor(R.color.theme))
            }
            Unit
        }

        2 -> {
            // The config is only cast and never read, so a wrong type throws; otherwise the
            // preloads refresh with the flag set to true.
            p1 as AdvertsConfig
            fragment.rewardsViewModel.refreshPreloads(
                "福利页广告配置更新",
                true
            )
            Unit
        }

        // The panel dialog's header takes the same gradient as type 0.
        else -> RewardsBackgroundAction(fragment, 0).invoke(p1 as BackgroundBuilder)
    }
}
