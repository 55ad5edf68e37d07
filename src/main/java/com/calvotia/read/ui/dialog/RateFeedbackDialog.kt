/*
 * Shows a non-cancelable dialog for free-text feedback, with a styled input capped at
 * FEEDBACK_MAX_LENGTH characters. A RateFeedbackTextWatcher built with this dialog is attached to
 * the input. renderSubmitState enables the continue button only for text of at least
 * FEEDBACK_MIN_LENGTH characters after trimming. Submitting re-checks the trimmed text, dismisses,
 * tracks a click event and passes the trimmed text to onSubmit; closing only dismisses.
 */
package com.calvotia.read.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.support.v4.media.session.a_2
import android.text.InputFilter
import com.calvotia.common.view.CustomKDialog
import com.calvotia.read.R
import com.calvotia.read.databinding.DialogRateFeedbackBinding
import com.calvotia.read.model.withAlpha
import app.track.ButtonClickEvent
import app.track.PopupExposureEvent
import app.util.DensityUtils
class RateFeedbackDialog(
    context: Context,
    private val onSubmit: (String) -> Unit = {},
) : CustomKDialog<DialogRateFeedbackBinding>(context) {
    override fun initializeViews() {
        super.initializeViews()
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        PopupExposureEvent("rating_popup_low", "", "", null).track()

        // 样式化背景
        a_2.a0(binding.clContent) { it.apply {
            cornerRadius = DensityUtils.dp(12f)
            solidColor(Color.parseColor("#FFFFFF"))
        } }
        // 样式化背景
        a_2.a0(binding.etFeedback) { it.apply {
            solidColor(Color.parseColor("#FBFBFB"))
            strokeColor = Color.parseColor("#F3F4F5")
            strokeWidth = DensityUtils.dp(1f)
            cornerRadius = DensityUtils.dp(12f)
        } }
        // 最多支持 2000 个字符
        binding.etFeedback.filters = arrayOf(InputFilter.LengthFilter(FEEDBACK_MAX_LENGTH))
        binding.etFeedback.addTextChangedListener(RateFeedbackTextWatcher(this))
        // 样式化背景
        a_2.a0(binding.ivDecorate) { it.apply {
            cornerRadius = DensityUtils.dp(12f)
            colors = intArrayOf(withAlpha(0.2f, this@RateFeedbackDialog.context.getColor(R.color.color_playlet_main_bg)), Color.TRANSPARENT)
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
        } }
        binding.ivClose.setOnClickListener { onCloseClicked() }
        binding.tvContinue.setOnClickListener { onSubmitClicked() }
        // Starts from empty text, so the button is disabled and dimmed until input is checked.
        renderSubmitState("")
    }

    // 点击关闭按钮
    fun onCloseClicked() {
        dismiss()
    }

    // 点击提交按钮，记录事件并回调反馈文本。
    fun onSubmitClicked() {
        // A null text becomes empty, and surrounding whitespace is dropped before both the length
        // check and the callback.
        val feedback = binding.etFeedback.text?.toString().orEmpty().trim()
        // Checked again here, so a direct call with short text does nothing; "  hello  " trims to
        // 5 characters and is rejected.
        if (feedback.length < FEEDBACK_MIN_LENGTH) return
        dismiss()
        ButtonClickEvent("mission_center_rating_submit_feedback", null).track()
        onSubmit(feedback)
    }

    // 更新文本输入变更后的提交按钮状态。
    fun renderSubmitState(feedback: String) {
        // Twelve spaces trim to length 0 and keep the button disabled; exactly 10 non-blank
        // characters enable it.
        val enabled = feedback.trim().length >= FEEDBACK_MIN_LENGTH
        binding.tvContinue.isEnabled = enabled
        binding.tvContinue.alpha = if (enabled) 1f else 0.3f
    }

    companion object {
        /**
         * The minimum is tested after trimming, while the maximum limits the raw typed characters,
         * whitespace included.
         */
        private const val FEEDBACK_MIN_LENGTH = 10
        private const val FEEDBACK_MAX_LENGTH = 2000
    }
}
