package com.calvotia.read.ui.reader

import android.content.Context
import android.view.View
import com.calvotia.common.view.CustomKDialog
import com.calvotia.read.databinding.DialogAdUnlockLimitBinding
import com.calvotia.read.ui.activity.Task2Activity

/**
 * Shown when today's ad unlocks are used up; it can send the reader to the missions page for coins.
 */
class AdUnlockLimitDialog(context: Context) : CustomKDialog<DialogAdUnlockLimitBinding>(context) {
    companion object {
        /** The fetch-more-coins button's click (ReaderClickListener kind 2). */
        @JvmStatic
        fun onActionClick(dialog: AdUnlockLimitDialog, view: View) = with(dialog) {
            dismiss()
            Task2Activity.start(context)
        }
    }

    override fun initializeViews() {
        super.initializeViews()
        binding.ivClose.setOnClickListener { dismiss() }
        binding.tvFetchMoreCoins.setOnClickListener(ReaderClickListener(this, 2))
    }
}
