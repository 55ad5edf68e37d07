/*
 * Shows a dialog with the bonus as a plus-prefixed amount, two styled views with 12 dp rounded
 * corners, and a close icon that dismisses it.
 */
package com.calvotia.read.ui.reward

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.calvotia.common.view.CustomKDialog
import com.calvotia.read.R
import com.calvotia.read.databinding.DialogH5AllCompletedBinding
import com.calvotia.read.model.withAlpha
import app.util.DensityUtils
import android.support.v4.media.session.a0 as withBackground

/**
 * The fragment is kept only to reach a Context for resolving the tint color.
 */
class AllCompletedDialog(
    private val bonus: Int, private val fragment: TabRewardsFragment, context: Context
) : CustomKDialog<DialogH5AllCompletedBinding>(context) {
    @SuppressLint("SetTextI18n")
    override fun initializeViews() {
        super.initializeViews()
        binding.apply {
            // Top-to-bottom fade from the tinted color to transparent
            ivDecorate.withBackground {
                cornerRadius = DensityUtils.dpToPx(12f)
                // requireContext throws if the fragment is no longer attached; 0.2f is the alpha
                // fraction passed to withAlpha for the tint.
                val alphaC = withAlpha(0.2f, fragment.requireContext().getColor(R.color.color_FFFFD681))
                colors = intArrayOf(alphaC, Color.TRANSPARENT)
                setOrientation(GradientDrawable.Orientation.TOP_BOTTOM)
            }
            clContent.withBackground {
                cornerRadius = DensityUtils.dpToPx(12f)
                setSolidColor(-1)
            }
            tvBonus.text = "+" + bonus
            ivClose.setOnClickListener { dismiss() }
        }
    }
}
