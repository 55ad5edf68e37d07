/*
 * Sets up the bonus record info dialog's views: the root and the title background each get a
 * builder configured through a_2.a0, and the OK text dismisses the dialog.
 */
package com.calvotia.read.ui.me.bonus.records

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.content.Context
import android.support.v4.media.session.a_2
import android.view.Gravity
import com.calvotia.common.view.CustomKDialog
import com.calvotia.read.databinding.DialogBonusRecordInfoBinding
import app.util.DensityUtils

/**
 * Info dialog for the bonus records page.
 */
class BonusRecordInfoDialog(
    host: Context
) : CustomKDialog<DialogBonusRecordInfoBinding>(
    host,
    0.8f,
    0f,
    Gravity.CENTER
) {

    /**
     * Runs the superclass setup before any binding views are styled.
     */
    override fun initializeViews() {
        super.initializeViews()
        a_2.a0(binding.root) { builder ->
            builder.solidColor(Color.WHITE)
            builder.cornerRadius = DensityUtils.dpToPx(12f)
        }
        a_2.a0(binding.titleBgView) { builder ->
            builder.colors = intArrayOf(Color.parseColor("#33fe12a4"), Color.WHITE)
            builder.orientation = GradientDrawable.Orientation.TOP_BOTTOM
            // Only the first two radii are 12dp and the last two are zero, so the title gradient
            // rounds just part of its corners, matching the root's 12dp radius.
            builder.cornerRadii(
                DensityUtils.dpToPx(12f),
                DensityUtils.dpToPx(12f),
                0f,
                0f
            )
        }
        // No result is returned; tapping OK only dismisses.
        binding.tvOk.setOnClickListener { dismiss() }
    }
}
