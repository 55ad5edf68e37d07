/*
 * Dialog that explains bonus records. initializeViews gives the root a solid white 12dp rounded
 * background and gives the title area a top-to-bottom gradient. Both go through a_2.a0 callbacks
 * that fill a BackgroundBuilder. The OK button dismisses the dialog through the companion's
 * private ok helper.
 */
package com.calvotia.read.ui.me.bonus.records

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.support.v4.media.session.a_2
import android.view.Gravity
import androidx.core.graphics.toColorInt
import android.content.Context
import com.calvotia.common.view.CustomKDialog
import com.calvotia.read.databinding.DialogBonusRecordInfoBinding
import background.BackgroundBuilder
import app.util.DensityUtils
/**
 * @description
 * 功能描述：奖励记录说明弹窗
 */
class BonusRecordInfoStyle(host: Context) :
    CustomKDialog<DialogBonusRecordInfoBinding>(host, 0.8f, 0.0f, Gravity.CENTER){
    companion object {
        fun applyGradientBackground(builder: BackgroundBuilder) {
            // The gradient runs from the first color to white, so the header fades into the white
            // body below it.
            builder.colors = intArrayOf("#33fe12a4".toColorInt(), Color.WHITE)
            builder.orientation = GradientDrawable.Orientation.TOP_BOTTOM
            // Two of the four corner radii are 12dp and two are 0, so the header is rounded on one
            // side only, matching the root's 12dp radius.
            builder.cornerRadii(DensityUtils.dpToPx(12f), DensityUtils.dpToPx(12f), 0f, 0f)
        }

        fun applySolidBackground(builder: BackgroundBuilder) {
            builder.solidColor(Color.WHITE)
            builder.cornerRadius = DensityUtils.dpToPx(12f)
        }
        private fun ok(o: BonusRecordInfoStyle) {
            o.dismiss()
        }

    }

    override fun initializeViews() {
        super.initializeViews()

        // Both styling functions are passed as function references, so a_2.a0 decides when the
        // builder is applied to each view.
        a_2.a0(binding.root, BonusRecordInfoStyle.Companion::applySolidBackground)
        a_2.a0(binding.titleBgView, BonusRecordInfoStyle.Companion::applyGradientBackground)

        binding.tvOk.setOnClickListener { ok(this) }

    }

}
