/*
 * A dialog over the reader that explains ad-based free unlocking and fills its two descriptions
 * with the total and daily limits from the unlock settings. Its views are wired in
 * initializeViews, which also logs a popup exposure for the current book. The companion holds
 * static functions: the tap handlers only dismiss the dialog, and the gradient functions set two
 * colors and a corner radius on a background builder.
 */
package com.calvotia.read.ui.reader

import android.graphics.Color
import android.view.View
import background.BackgroundBuilder
import android.support.v4.media.session.a0
import androidx.fragment.app.FragmentActivity
import com.calvotia.common.view.CustomKDialog
import com.calvotia.read.R
import com.calvotia.read.databinding.DialogBookFreeConfirmBinding
import com.calvotia.read.model.UnlockSetting
import androidx.work.impl.model.f_2
import app.track.PopupExposureEvent
import app.util.DensityUtils

/**
 * host supplies the colors and the activity; fragment supplies the book id, strings and resources.
 */
class GuideAdUnlockDialog(
    private val host: FragmentActivity,
    private val fragment: ReaderContentFragment,
    private val unlockSettings: UnlockSetting,
) : CustomKDialog<DialogBookFreeConfirmBinding>(host) {

    companion object {
        /** The close and confirm taps (UnlockAdClickListener kinds 0 and 1); both only dismiss. */
        @JvmStatic
        fun onCloseClick(dialog: GuideAdUnlockDialog, view: View) = with(dialog) {
                dismiss()
        }

        @JvmStatic
        fun onConfirmClick(dialog: GuideAdUnlockDialog, view: View) = with(dialog) {
                dismiss()
        }

        /** The confirm button's gradient (UnlockAdDialogFunction kind 0). */
        @JvmStatic
        fun configureLargeGradient(dialog: GuideAdUnlockDialog, builder: BackgroundBuilder): Any = with(dialog) { builder.run {
                colors = intArrayOf(
                    host.getColor(R.color.fl_f2ff82),
                    host.getColor(R.color.fl_6FEEFF)
                )

                cornerRadius = DensityUtils.dp(40f)
        } }

        /** The first description's gradient (kind 1). */
        @JvmStatic
        fun configureSoftGradient(dialog: GuideAdUnlockDialog, builder: BackgroundBuilder): Any = with(dialog) { builder.run {
                colors = intArrayOf(
                    Color.parseColor("#fdf2FF"),
                    host.getColor(android.R.color.white)
                )

                cornerRadius = DensityUtils.dp(12f)
        } }

        /** The second description's gradient (kind 2). */
        @JvmStatic
        fun configureSoftGradientAlt(dialog: GuideAdUnlockDialog, builder: BackgroundBuilder): Any = with(dialog) { builder.run {
                // Sets the same colors and radius as configureSoftGradient.
                colors = intArrayOf(
                    Color.parseColor("#fdf2FF"),
                    host.getColor(android.R.color.white)
                )

                cornerRadius = DensityUtils.dp(12f)
        } }
    }

    override fun initializeViews() {
        super.initializeViews()
        // Sent on each initialization, with a null book id if bookDetailsState has no value yet.
        PopupExposureEvent("unlockup_description_popup", "", fragment.readerViewModel.bookDetailsState.value?.id, null).track()
        binding.run {
            // The second argument distinguishes the close tap (0) from the confirm tap (1).
            ivClose.setOnClickListener(UnlockAdClickListener(this@GuideAdUnlockDialog, 0))

            tvConfirm.setOnClickListener(UnlockAdClickListener(this@GuideAdUnlockDialog, 1))

            // Kinds 0, 1 and 2 pick the confirm, first description and second description
            // backgrounds.
            tvConfirm.a0 { UnlockAdDialogFunction(this@GuideAdUnlockDialog, 0).invoke(this) }

            tvDesc1.a0 { UnlockAdDialogFunction(this@GuideAdUnlockDialog, 1).invoke(this) }

            tvDesc2.a0 { UnlockAdDialogFunction(this@GuideAdUnlockDialog, 2).invoke(this) }

            // The total limit is inserted into the first description and highlighted in
            // R.color.fl_6FEEFF, the same color that ends the confirm gradient.
            tvDesc1.text = f_2.r(fragment.getString(R.string.txt_book_free_unlock_confirm_desc_one),
                1f, true, fragment.resources.getColor(R.color.fl_6FEEFF), "${unlockSettings.limitTotal}"
            )

            // The second description does the same with the daily limit.
            tvDesc2.text = f_2.r(fragment.getString(R.string.txt_book_free_unlock_confirm_desc_two),
                1f, true, fragment.resources.getColor(R.color.fl_6FEEFF), "${unlockSettings.limitPerDay}"
            )

        }
    }
}
