package com.calvotia.read.ui.store

import android.view.ViewGroup
import android.widget.RelativeLayout
import com.calvotia.read.databinding.AdapterStoreCoinPackCardBinding

// Moves the shadow view into the banner, keeping its measured width and pinning it to the end edge.
internal class ShadowViewRunnable(private val binding: AdapterStoreCoinPackCardBinding) : Runnable {
    override fun run() {
        // Read before removal, from the last layout pass, so this must run after the view has been
        // measured.
        val fViewWidth = binding.viewShadow.measuredWidth
        (binding.viewShadow.parent as ViewGroup).removeView(binding.viewShadow)
        val params = RelativeLayout.LayoutParams(fViewWidth, RelativeLayout.LayoutParams.MATCH_PARENT)
        params.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE)
        // Index 1 puts the shadow above the banner's first child; the banner needs at least one
        // child, or addView throws.
        binding.bannerStoreCoinPack.addView(
            binding.viewShadow,
            1,
            params
        )
    }
}
