/*
 * Shows a bottom sheet reporting a failed transfer, with one button that dismisses it.
 * initializeViews styles the views and initializeData sets the texts and the click handler.
 * onStart then restyles the sheet container, which is only reachable once the dialog exists. Dark
 * colors are used only when the host is Reader4Activity and the reader's pageBg setting equals 3.
 */
package com.calvotia.read.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.support.v4.media.session.a_2
import android.view.View
import background.BackgroundBuilder
import app.util.DensityUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calvotia.read.R
import com.calvotia.read.databinding.DialogItemNotFoundBinding
import com.calvotia.read.model.db.ReadConfigManager
import com.calvotia.read.model.withAlpha
import com.calvotia.read.ui.common.FitFullScreenBottomSheet
import com.calvotia.read.ui.reader.Reader4Activity

/**
 * 皮套不存在提示 BottomSheet。
 */
class ItemNotFoundBottomSheet : FitFullScreenBottomSheet<DialogItemNotFoundBinding>() {

    /**
     * Computed once on first access and reads activity, so it must be evaluated while attached; a
     * Reader4Activity host with pageBg 3 gives true, any other host gives false whatever pageBg
     * is.
     */
    private val isDarkMode by lazy {
        activity is Reader4Activity && ReadConfigManager.getInstance().pageBg == 3
    }

    companion object {
        /**
         * Repeats the isDarkMode test without caching, so each call reflects the sheet's current
         * activity and setting.
         */
        @JvmStatic
        fun provideLazyValue(sheet: ItemNotFoundBottomSheet) =
            sheet.activity is Reader4Activity && ReadConfigManager.getInstance().pageBg == 3
    }


    override fun initializeViews() {
        super.initializeViews()
        val ctx = requireContext()

        // 按钮背景
        a_2.b0(binding.tvBtn) { applyDefaultSheetStyle(ctx, it) }

        // 标题装饰图
        a_2.b0(binding.ivDecorate) { applyDecorStyle(ctx, it) }

        // Title and message each choose between a dark-mode and a light-mode color resource based
        // on isDarkMode.
        binding.tvTitle.setTextColor(ctx.getColor(if (isDarkMode) R.color.white else R.color.color_333333))
        binding.tvMessage.setTextColor(ctx.getColor(if (isDarkMode) R.color.color_b0b0b0 else R.color.color_808080))
    }


    override fun initializeData() {
        super.initializeData()

        binding.tvTitle.text = requireContext().getString(R.string.skinitemtransfer_skin_transfer_failed_popup_title)
        binding.tvMessage.text = requireContext().getString(R.string.skinitemtransfer_skin_transfer_failed_popup_content)
        binding.tvBtn.setText(R.string.defaultswitch_error_ok)

        binding.tvBtn.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the design_bottom_sheet container is looked up through dialog;
        // if the dialog or the view is null, no styling or behavior change happens.
        dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let { view ->
            a_2.b0(view) { applyStartStyle(view, it) }
        }
    }

    // 按钮背景：圆角 24
    private fun applyDefaultSheetStyle(ctx: Context, builder: BackgroundBuilder) {
        builder.apply {
            cornerRadius = DensityUtils.dpToPx(24f) // 圆角24
            // The button fill uses the same color resource as the start of the decoration
            // gradient.
            solidColor(ctx.getColor(2131099773))
        }
    }

    // 装饰图背景：圆角 12 + 渐变
    private fun applyDecorStyle(ctx: Context, builder: BackgroundBuilder) {
        builder.apply {
            // Rounds the first two corners by 12 dp and leaves the last two square, in
            // cornerRadii's parameter order.
            cornerRadii(
                DensityUtils.dpToPx(12f),
                DensityUtils.dpToPx(12f),
                0f,
                0f,
            )
            // Fades from the shared color at 0.2 alpha to 0, which as an ARGB int is fully
            // transparent.
            colors = intArrayOf(
                withAlpha(0.2f, ctx.getColor(2131099773)), // 20% 透明度
                0, // 尾部透明
            )
            orientation = GradientDrawable.Orientation.TOP_BOTTOM // 从上往下渐变
        }
    }

    // 弹层背景：圆角 20，颜色随深色模式切换，并设置弹层行为
    private fun applyStartStyle(view: View, builder: BackgroundBuilder) {
        builder.apply {
            cornerRadii(
                DensityUtils.dpToPx(20f),
                DensityUtils.dpToPx(20f),
                0f,
                0f,
            )
            // Dark mode gets a fixed #222222 fill, light mode white.
            solidColor(if (isDarkMode) Color.parseColor("#222222") else Color.WHITE)
        }
        // Keeps the sheet fully expanded and stops it from being dragged down by swipe.
        val behavior = BottomSheetBehavior.from(view)
        behavior.isDraggable = false
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }


}
