/*
 * Shows a non-cancelable dialog with a rate action, a close icon and a hint text, and tracks an
 * exposure event on setup. The close icon and the hint both just dismiss. The rate action tracks a
 * click, dismisses, then calls onRateStoreClick, which is the only callback this dialog invokes.
 */
package com.calvotia.read.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.support.v4.media.session.a_2
import com.calvotia.common.view.CustomKDialog
import com.calvotia.read.R
import com.calvotia.read.databinding.DialogRateSuccessBinding
import com.calvotia.read.model.withAlpha
import app.track.ButtonClickEvent
import app.track.PopupExposureEvent
import app.util.DensityUtils
class RateSuccessDialog(
    context: Context,
    private val onRateStoreClick: () -> Unit,
) : CustomKDialog<DialogRateSuccessBinding>(context) {
    override fun initializeViews() {
        super.initializeViews()
        // Back presses and outside taps are ignored, so one of the three click handlers must end
        // the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        PopupExposureEvent("rating_popup_high", "", "", null).track()

        // 样式化背景
        a_2.a0(binding.clContent) { it.apply {
            cornerRadius = DensityUtils.dp(12f)
            solidColor(Color.parseColor("#FFFFFF"))
        } }
        // 样式化背景
        a_2.a0(binding.ivDecorate) { it.apply {
            cornerRadius = DensityUtils.dp(12f)
            colors = intArrayOf(withAlpha(0.2f, this@RateSuccessDialog.context.getColor(R.color.color_playlet_main_bg)), Color.TRANSPARENT)
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
        } }
        binding.ivClose.setOnClickListener { onCloseClicked() }
        binding.tvRateAction.setOnClickListener { onRateStoreClicked() }
        binding.tvHint.setOnClickListener { onDismissClicked() }
    }

    // 关闭弹窗
    fun onCloseClicked() {
        dismiss()
    }

    // 消除弹窗
    fun onDismissClicked() {
        dismiss()
    }

    // 点击前往应用商店评分
    fun onRateStoreClicked() {
        // The event is tracked before dismissal, and the callback runs last, after the dialog is
        // gone.
        ButtonClickEvent("mission_center_rating_submit_to_store", null).track()
        dismiss()
        onRateStoreClick()
    }
}
