package com.calvotia.read.ui.reader

import android.graphics.Color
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
 * Explains the free unlock limits, showing the total and per-day values from the settings passed
 * in.
 */
class GuideAdUnlockDialog(
    private val host: FragmentActivity,
    private val fragment: ReaderContentFragment,
    private val unlockSettings: UnlockSetting,
) : CustomKDialog<DialogBookFreeConfirmBinding>(host) {

    override fun initializeViews() {
        super.initializeViews()
        // An exposure event is recorded each time the views initialize, with a null book id if
        // details have not loaded.
        PopupExposureEvent("unlockup_description_popup", "", fragment.readerViewModel.bookDetailsState.value?.id, null).track()
        binding.run {
            ivClose.setOnClickListener {
                dismiss()
            }

            // Confirm and close both only dismiss the dialog.
            tvConfirm.setOnClickListener {
                dismiss()
            }

            tvConfirm.a0 {
                colors = intArrayOf(
                    host.getColor(R.color.fl_f2ff82),
                    host.getColor(R.color.fl_6FEEFF)
                )

                cornerRadius = DensityUtils.dp(40f)
            }

            tvDesc1.a0 {
                colors = intArrayOf(
                    Color.parseColor("#fdf2FF"),
                    host.getColor(android.R.color.white)
                )

                cornerRadius = DensityUtils.dp(12f)
            }

            tvDesc2.a0 {
                colors = intArrayOf(
                    Color.parseColor("#fdf2FF"),
                    host.getColor(android.R.color.white)
                )

                cornerRadius = DensityUtils.dp(12f)
            }

            // The limit values are read from unlockSettings at initialization, so later changes to
            // the settings do not update open text.
            tvDesc1.text = f_2.r(fragment.getString(R.string.txt_book_free_unlock_confirm_desc_one),
                1f, true, fragment.resources.getColor(R.color.fl_6FEEFF), "${unlockSettings.limitTotal}"
            )

            tvDesc2.text = f_2.r(fragment.getString(R.string.txt_book_free_unlock_confirm_desc_two),
                1f, true, fragment.resources.getColor(R.color.fl_6FEEFF), "${unlockSettings.limitPerDay}"
            )

        }
    }
}
