/*
 * Shows a confirmation dialog in the reader that describes unlock limits. During setup it sends a
 * popup exposure event for the current book, wires the close and confirm buttons, and styles the
 * confirm button and both description views. It then fills the descriptions from the unlock
 * settings' total and per-day limits. Both buttons only dismiss the dialog, so no unlock work
 * happens here.
 */
package com.calvotia.read.ui.reader

import android.graphics.Color
import android.support.v4.media.session.a_2
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.work.impl.model.f_2
import com.calvotia.common.view.CustomKDialog
import com.calvotia.read.R
import com.calvotia.read.databinding.DialogBookFreeConfirmBinding
import com.calvotia.read.model.UnlockSetting
import app.track.event.PopupExposureEvent
import app.util.DensityUtils

class UnlockConfirmDialog(
    private val act: FragmentActivity,
    private val fragment: ReaderContentFragment,
    private val unlockSettings: UnlockSetting
) : CustomKDialog<DialogBookFreeConfirmBinding>(act) {

    override fun initializeViews() {
        super.initializeViews()

        // This value is read once at setup and may be null, in which case the exposure event
        // carries a null id.
        val bookDetails = fragment.readerViewModel.bookDetailsState.value

        PopupExposureEvent(
            "unlockup_description_popup",
            bookDetails?.id
        ).send()

        binding.ivClose.setOnClickListener {
            onCloseClick(it)
        }
        binding.tvConfirm.setOnClickListener {
            onConfirmClick(it)
        }

        // Radii are given in dp and converted to pixels: 40dp for the button and 12dp for each
        // description view.
        a_2.b0(binding.tvConfirm) {
            it.colors = intArrayOf(
                act.getColor(R.color.F86868),
                act.getColor(R.color.EA871F)
            )
            it.cornerRadius = DensityUtils.dpToPx(40f)
        }
        a_2.b0(binding.tvDesc1) {
            it.colors = intArrayOf(
                Color.parseColor("#fdf2FF"),
                act.getColor(android.R.color.white)
            )
            it.cornerRadius = DensityUtils.dpToPx(12f)
        }
        a_2.b0(binding.tvDesc2) {
            it.colors = intArrayOf(
                Color.parseColor("#fdf2FF"),
                act.getColor(android.R.color.white)
            )
            it.cornerRadius = DensityUtils.dpToPx(12f)
        }

        // Each description combines a string resource with one limit turned into text, the total
        // for the first and the per-day limit for the second, with the same highlight color.
        binding.tvDesc1.text = f_2.r(
            fragment.getString(R.string.txt_ad_unlock_reward_description_btn),
            1f,
            true,
            fragment.resources.getColor(R.color.EA871F),
            unlockSettings.limitTotal.toString()
        )
        binding.tvDesc2.text = f_2.r(
            fragment.getString(R.string.txt_ad_unlock_reward_description2),
            1f,
            true,
            fragment.resources.getColor(R.color.EA871F),
            unlockSettings.limitPerDay.toString()
        )
    }


    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * Confirm behaves exactly like close and only dismisses the dialog.
     */
    private fun onConfirmClick(view: View) {
        dismiss()
    }
}
