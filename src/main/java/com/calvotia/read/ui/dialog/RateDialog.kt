/*
 * Shows a non-cancelable five-star rating dialog. Tapping a star stores its 1-based position in
 * selectedScore, redraws the stars and refreshes the continue button, which stays disabled until a
 * score exists. Submitting tracks the score as JSON, dismisses, then hands the score to
 * onScoreSelected; closing dismisses, then calls onClose.
 */
package com.calvotia.read.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.support.v4.media.session.a_2
import android.widget.ImageView
import com.calvotia.common.view.CustomKDialog
import com.calvotia.read.R
import com.calvotia.read.databinding.DialogRateBinding
import com.calvotia.read.model.withAlpha
import org.json.JSONObject
import app.track.ButtonClickEvent
import app.track.PopupExposureEvent
import app.util.DensityUtils
class RateDialog(
    context: Context,
    private val onScoreSelected: (Int) -> Unit,
    private val onClose: () -> Unit = {},
) : CustomKDialog<DialogRateBinding>(context) {
    // Zero means no star has been chosen yet. Both the button state and the submit guard test this
    // value.
    private var selectedScore = 0

    override fun initializeViews() {
        super.initializeViews()
        PopupExposureEvent("rating_popup_initial", "", "", null).track()
        // With cancel and outside taps turned off, only the close and continue actions leave the
        // dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // 样式化背景
        a_2.a0(binding.clContent) { it.apply {
            cornerRadius = DensityUtils.dp(12f)
            solidColor(Color.parseColor("#FFFFFF"))
        } }
        // 样式化背景
        a_2.a0(binding.ivDecorate) { it.apply {
            cornerRadius = DensityUtils.dp(12f)
            colors = intArrayOf(withAlpha(0.2f, this@RateDialog.context.getColor(R.color.color_playlet_main_bg)), Color.TRANSPARENT)
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
        } }
        binding.ivClose.setOnClickListener { onCloseClicked() }

        val stars =
            listOf<ImageView>(
                binding.ivStar1,
                binding.ivStar2,
                binding.ivStar3,
                binding.ivStar4,
                binding.ivStar5,
            )
        // Index + 1 maps the first star to score 1 and the fifth to 5.
        stars.forEachIndexed { index, imageView ->
            imageView.setOnClickListener { updateScore(index + 1, stars) }
        }
        binding.tvContinue.setOnClickListener { onSubmitClicked() }
        // Runs once at setup, while selectedScore is still 0, so the button starts disabled and
        // dimmed.
        renderContinueState()
    }

    // 点击关闭按钮
    fun onCloseClicked() {
        dismiss()
        onClose()
    }

    // 点击提交按钮
    fun onSubmitClicked() {
        // Repeats the button's rule, so a direct call made before any score is chosen does
        // nothing.
        if (selectedScore <= 0) return
        val args =
            JSONObject()
                .apply {
                    // For score 4 the tracked args string is {"score":4}.
                    put("score", selectedScore)
                }.toString()
        ButtonClickEvent(
            "mission_center_rating_submit_score",
            args,
        ).track()
        dismiss()
        onScoreSelected(selectedScore)
    }

    // 更新选中的评分值
    fun updateScore(score: Int, stars: List<ImageView>) {
        selectedScore = score
        // Score 3 fills the stars at indices 0 to 2 and empties 3 and 4, so lowering a score
        // clears the stars above it.
        stars.forEachIndexed { index, imageView ->
            imageView.setImageResource(if (index < score) R.drawable.ic_rate_star_filled else R.drawable.ic_rate_star_empty)
        }
        renderContinueState()
    }

    // 更新提交按钮的禁用启用状态
    private fun renderContinueState() {
        binding.tvContinue.isEnabled = selectedScore > 0
        binding.tvContinue.alpha = if (selectedScore > 0) 1f else 0.3f
    }
}
