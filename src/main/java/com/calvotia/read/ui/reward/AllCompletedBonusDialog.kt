/*
 * Shows the bonus for finishing all tasks. initializeViews gives the decorative strip a rounded
 * gradient background and the content panel a rounded white one, shows the bonus as "+N", and
 * makes the close icon dismiss the dialog. The fragment is kept only to read the primary colour
 * from its context, so it must still be attached when the views are set up.
 */
package com.calvotia.read.ui.reward

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.fragment.app.M_2
import background.BackgroundBuilder
import app.util.DensityUtils
import com.calvotia.common.view.CustomKDialog
import com.calvotia.read.R
import com.calvotia.read.databinding.DialogH5AllCompletedBinding
import com.calvotia.read.model.withAlpha

/**
 * 全部完成奖励弹窗
 */
class AllCompletedBonusDialog(
    host: M_2,
    private val bonus: Int,
    private val fragment: TabRewardsFragmentV2
) : CustomKDialog<DialogH5AllCompletedBinding>(host) {

    @SuppressLint("SetTextI18n")
    override fun initializeViews() {
        super.initializeViews()

        android.support.v4.media.session.a_2.b0(binding.ivDecorate) {
            applyGradientBackground(fragment, it)
        }
        android.support.v4.media.session.a_2.b0(binding.clContent) {
            applyWhiteBackground(it)
        }

        // 设置文本
        binding.tvBonus.text = "+$bonus"

        // 关闭按钮点击事件
        binding.ivClose.setOnClickListener { onCloseClicked(this) }
    }

    companion object {
        private fun applyGradientBackground(
            fragment: TabRewardsFragmentV2,
            builder: BackgroundBuilder
        ) {
            builder.apply {
                // The 12dp corner radius matches the white panel, so the two layers have the same
                // rounded edges.
                cornerRadius = DensityUtils.dpToPx(12f)
                // The gradient starts at the top with the primary colour passed through withAlpha
                // with 0.2f, and ends at the bottom with 0, which is a fully transparent colour.
                colors = intArrayOf(
                    withAlpha(0.2f, fragment.requireContext().getColor(R.color.primary)),
                    0
                )
                gradientOrientation(GradientDrawable.Orientation.TOP_BOTTOM)
            }
        }

        private fun applyWhiteBackground(builder: BackgroundBuilder) {
            builder.apply {
                cornerRadius = DensityUtils.dpToPx(12f)
                solidColor(Color.WHITE)
            }
        }

        private fun onCloseClicked(
            dialog: CustomKDialog<DialogH5AllCompletedBinding>
        ) {
            dialog.dismiss()
        }
    }
}
