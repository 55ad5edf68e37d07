/*
 * Moves viewShadow out of its current parent and into bannerStoreCoinPack, keeping the width it
 * was measured at, spanning the full height and aligned to the end.
 */
package com.calvotia.read.ui.store

import android.view.ViewGroup
import android.widget.RelativeLayout
import com.calvotia.read.databinding.AdapterStoreCoinPackCardBinding

/**
 * Re-parents the shadow view into the banner at its measured width, aligned to the end.
 */
class ShadowRepositioner(
    private val binding: AdapterStoreCoinPackCardBinding
) : Runnable {
    override fun run() {
        // Width is read before removal because it comes from the current layout; if this runs
        // before a measure pass, the width is 0 and the shadow collapses.
        val width = binding.viewShadow.measuredWidth
        (binding.viewShadow.parent as ViewGroup).apply {
            removeView(binding.viewShadow)
            // Index 1 puts the shadow right after the banner's first child, so it draws above that
            // child and below later ones.
            binding.bannerStoreCoinPack.addView(
                binding.viewShadow,
                1,
                RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.MATCH_PARENT).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_END)
                }
            )
        }
    }
}
