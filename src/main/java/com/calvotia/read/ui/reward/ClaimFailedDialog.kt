/*
 * Shows a dialog for one MissionsBean.DailyBean, reading theme color and missionsViewModel from
 * the TabRewardsFragment it is given. initializeViews styles four views by handing each lambda's
 * BackgroundBuilder receiver to a companion helper. It then fills the title, bonus and progress
 * text and wires two taps: close only dismisses, while claim dismisses and then calls reportAds
 * with the same bean and false.
 */
package com.calvotia.read.ui.reward

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.calvotia.common.view.CustomKDialog
import com.calvotia.read.R
import com.calvotia.read.databinding.DialogH5ClaimFailedBinding
import com.calvotia.read.model.entity.MissionsBean
import com.calvotia.read.model.withAlpha as alphaColor
import background.BackgroundBuilder
import app.util.DensityUtils
import android.support.v4.media.session.a0 as withBackground

class ClaimFailedDialog(
    private val dailyBean: MissionsBean.DailyBean,
    private val fragment: TabRewardsFragment,
    context: Context
) : CustomKDialog<DialogH5ClaimFailedBinding>(context) {


    @SuppressLint("SetTextI18n")
    override fun initializeViews() {
        super.initializeViews()
        binding.ivDecorate.withBackground {
            applyGradientStyle(fragment, this)
        }
        binding.clContent.withBackground {
            applyWhiteStyle(this)
        }
        binding.clBonus.withBackground {
            applyCardStyle(this)
        }
        binding.tvClaim.withBackground {
            applyPillStyle(fragment, this)
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }

        binding.tvTaskName.text = dailyBean.title
        binding.tvBonus.text = "+${dailyBean.bonus}"
        // Progress reads "Claim Bonus (2/5)" for finish_num 2 and max 5, and both values are
        // printed unchecked.
        binding.tvClaim.text =
            "Claim Bonus (${dailyBean.finish_num}/${dailyBean.max})"
        binding.tvClaim.setOnClickListener {
            // Dismiss runs first, so the dialog is already closed even if reportAds throws.
            dismiss()
            fragment.missionsViewModel.reportAds(dailyBean, false)
        }
    }

    // Background styles for the dialog's views
    companion object {
        /**
         * Card look: 12dp corners, a solid fill and a 1dp outline, with both colors parsed from
         * hex strings.
         */
        inline fun applyCardStyle(background: BackgroundBuilder) {
            background.cornerRadius = DensityUtils.dpToPx(12f)
            background.setSolidColor(Color.parseColor("#FFF7FC"))
            background.strokeWidth = DensityUtils.dpToPx(1f)
            background.strokeColor = Color.parseColor("#FFF1F9")
        }

        /**
         * A 33dp radius fully rounds both ends of any view up to 66dp tall. requireContext throws
         * IllegalStateException if the fragment is detached when this runs.
         */
        inline fun applyPillStyle(fragment: TabRewardsFragment, background: BackgroundBuilder) {
            background.cornerRadius = DensityUtils.dpToPx(33f)
            background.setSolidColor(fragment.requireContext().getColor(R.color.color_FE3655))
        }

        /**
         * Vertical fade for the decoration: color_FE3655 passed through withAlpha with 0.2 at the
         * top, then fully transparent at the bottom.
         */
        inline fun applyGradientStyle(fragment: TabRewardsFragment, background: BackgroundBuilder) {
            background.cornerRadius = DensityUtils.dpToPx(12f)
            background.colors = intArrayOf(
                alphaColor(0.2f, fragment.requireContext().getColor(R.color.color_FE3655)),
                Color.TRANSPARENT
            )
            background.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM)
        }

        inline fun applyWhiteStyle(background: BackgroundBuilder) {
            background.cornerRadius = DensityUtils.dpToPx(12f)
            background.setSolidColor(Color.WHITE)
        }
    }
}
