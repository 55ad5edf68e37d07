/*
 * Confirmation dialog for deleting the account from SettingsActivity; its buttons are wired in
 * initializeViews after the base initialization runs.
 */
package com.calvotia.read.ui.activity

import android.content.Context
import com.calvotia.common.view.CustomKDialog
import com.calvotia.read.databinding.DialogDeleteAccountBinding
import com.calvotia.read.ui.me.settings.SettingsSwitchListener

/** The old settings screen's delete-account confirmation: close and cancel dismiss it, sure deletes the account. */
class DeleteAccountDialog(context: Context, private val activity: SettingsActivity) : CustomKDialog<DialogDeleteAccountBinding>(context) {

    override fun initializeViews() {
        super.initializeViews()
        // Close and cancel share SettingsSwitchListener and are told apart by 0 and 1.
        binding.ivClose.setOnClickListener(SettingsSwitchListener(this, 0))
        binding.tvCancel.setOnClickListener(SettingsSwitchListener(this, 1))
        binding.tvSure.setOnClickListener {
            // Dismissed before deleteAccount is called, so the dialog is gone whatever the
            // deletion does next.
            dismiss()
            activity.settingsModule.deleteAccount()
        }
    }
}
