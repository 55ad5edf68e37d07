/*
 * Shows a dialog with the bonus and a close button. A decorative view gets a top-to-bottom fade
 * from a translucent main color to transparent, and the content area gets a white fill, both with
 * 12dp corners.
 */
package com.calvotia.read.ui.reward

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.support.v4.media.session.a_2
import androidx.fragment.app.FragmentActivity
import background.BackgroundBuilder
import com.calvotia.common.view.CustomKDialog
import com.calvotia.read.R
import com.calvotia.read.databinding.DialogH5AllCompletedBinding
import com.calvotia.read.model.withAlpha
import app.util.DensityUtils

/**
 * The activity goes to the base dialog; fragment is used only to resolve the main color.
 */
class H5AllCompletedDialog(
    fragmentManager: FragmentActivity,
    private val bonus: Int,
    private val fragment: TabRewardsFragmentV2
) : CustomKDialog<DialogH5AllCompletedBinding>(fragmentManager) {

    override fun initializeViews() {
        super.initializeViews()

        // applies a drawable background built by the given block to the view
        a_2.a0(binding.ivDecorate) { it.gradientBackground() }

        a_2.a0(binding.clContent) { it.solidBackground() }

        // A bonus of 5 shows as +5.
        binding.tvBonus.text = "+${bonus}"
        binding.ivClose.setOnClickListener { dismiss() }
    }

    private fun BackgroundBuilder.gradientBackground() {
        cornerRadius = DensityUtils.dp(12f)
        colors = intArrayOf(
            withAlpha(0.2f, fragment.requireContext().getColor(R.color.main)),
            Color.TRANSPARENT
        )
        orientation = GradientDrawable.Orientation.TOP_BOTTOM
    }

    private fun BackgroundBuilder.solidBackground() {
        cornerRadius = DensityUtils.dp(12f)
        solidColor(Color.WHITE)
    }
}
