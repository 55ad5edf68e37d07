package com.calvotia.read.ui.me.bonus.records

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.support.v4.media.session.b0
import android.view.Gravity
import androidx.fragment.app.M_2
import com.calvotia.common.view.CustomKDialog
import com.calvotia.read.databinding.DialogBonusRecordInfoBinding
import app.util.DensityUtils

/**
 * Info dialog for the bonus records page.
 */
class BonusRecordInfoDialog(
    host: M_2
) : CustomKDialog<DialogBonusRecordInfoBinding>(
    host,
    0.8f,
    0f,
    Gravity.CENTER
) {

    override fun initializeViews() {
        super.initializeViews()
        // The card background and the title gradient are drawn here in code.
        binding.root.b0 {
            solidColor = Color.WHITE
            cornerRadius = DensityUtils.dpToPx(12f)
        }
        binding.titleBgView.b0 {
            gradientStartColor = Color.parseColor("#33fe12a4")
            gradientEndColor = Color.WHITE
            gradientOrientation = GradientDrawable.Orientation.TOP_BOTTOM
            // Two of the four corners get the card's 12dp radius and the other two stay square, so
            // the gradient sits flush inside the card.
            setCornerRadii(
                DensityUtils.dpToPx(12f),
                DensityUtils.dpToPx(12f),
                0f,
                0f
            )
        }
        binding.tvOk.setOnClickListener { dismiss() }
    }
}
