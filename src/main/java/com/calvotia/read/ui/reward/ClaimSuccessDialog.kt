/*
 * Shows a dialog built with a bonus amount, the DailyBean it belongs to and the TabRewardsFragment
 * that supplies theme color, string resources and missionsViewModel. initializeViews styles four
 * views by handing each lambda's BackgroundBuilder receiver to a companion helper. It writes the
 * amount, task title, task bonus and progress, then wires close to dismiss and claim to dismiss
 * and call reportAds with the bean and false.
 */
package com.calvotia.read.ui.reward

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.calvotia.common.view.CustomKDialog
import com.calvotia.read.R
import com.calvotia.read.databinding.DialogH5ClaimSuccessBinding
import com.calvotia.read.model.entity.MissionsBean
import com.calvotia.read.model.withAlpha as alphaColor
import background.BackgroundBuilder
import app.util.DensityUtils
import android.support.v4.media.session.a0 as withBackground

/**
 * bonus is kept apart from dailyBean.bonus: the first feeds tvDesc and the second feeds tvBonus.
 */
class ClaimSuccessDialog(
    private val bonus: Int,
    private val fragment: TabRewardsFragment,
    private val dailyBean: MissionsBean.DailyBean,
    context: Context,
) : CustomKDialog<DialogH5ClaimSuccessBinding>(context) {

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
        // With bonus 30 this reads "+30 " followed by the tokens string. requireContext throws
        // IllegalStateException if the fragment has been detached.
        binding.tvDesc.text = "+$bonus ${fragment.requireContext().getString(R.string.tokens)}"
        binding.tvTaskName.text = dailyBean.title
        binding.tvBonus.text = "+${dailyBean.bonus}"
        // finish_num 2 and max 5 give "Claim Bonus (2/5)".
        binding.tvClaim.text =
            "Claim Bonus (${dailyBean.finish_num}/${dailyBean.max})"
        binding.tvClaim.setOnClickListener {
            // Dismissal comes before reportAds, so the dialog closes even if the report throws.
            dismiss()
            fragment.missionsViewModel.reportAds(dailyBean, false)
        }
    }

    // Background styles for the dialog's views
    companion object {
        inline fun applyCardStyle(background: BackgroundBuilder) {
            background.cornerRadius = DensityUtils.dpToPx(12f)
            background.setSolidColor(Color.parseColor("#FFF7FC"))
            background.strokeWidth = DensityUtils.dpToPx(1f)
            background.strokeColor = Color.parseColor("#FFF1F9")
        }

        inline fun applyPillStyle(fragment: TabRewardsFragment, background: BackgroundBuilder) {
            background.cornerRadius = DensityUtils.dpToPx(33f)
            background.setSolidColor(fragment.requireContext().getColor(R.color.color_FE3655))
        }

        inline fun applyWhiteStyle(background: BackgroundBuilder) {
            background.cornerRadius = DensityUtils.dpToPx(12f)
            background.setSolidColor(Color.WHITE)
        }

        /**
         * Fades from color_FE3655, passed through withAlpha with 0.2, at the top to transparent at
         * the bottom.
         */
        inline fun applyGradientStyle(fragment: TabRewardsFragment, background: BackgroundBuilder) {
            background.cornerRadius = DensityUtils.dpToPx(12f)
            background.colors = intArrayOf(
                alphaColor(0.2f, fragment.requireContext().getColor(R.color.color_FE3655)),
                Color.TRANSPARENT
            )
            background.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM)
        }
    }
}
