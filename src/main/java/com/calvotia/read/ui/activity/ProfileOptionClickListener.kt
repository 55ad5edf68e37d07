package com.calvotia.read.ui.activity

import android.view.View

/**
 * Click of ProfileOptionsDialog's options: action 0 cancels, 1 takes a photo, any other value picks
 * from the gallery, each as ProfileMenuDialog's PermissionDialogClickListener does for the activity.
 */
class ProfileOptionClickListener(private val dialog: ProfileOptionsDialog, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
        PermissionDialogClickListener(ProfileMenuDialog(dialog.activity, dialog.activity), action).onClick(v)
    }
}
