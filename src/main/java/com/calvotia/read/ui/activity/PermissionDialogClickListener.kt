/*
 * Handles taps on the ProfileMenuDialog options. Action 0 only dismisses, and action 1 asks for
 * camera permission before running ProfileAvatarUploader with 1. Any other action picks from the
 * gallery, using the system photo picker when available and ProfileAvatarUploader with 0
 * otherwise.
 */
package com.calvotia.read.ui.activity

import android.os.Build
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

class PermissionDialogClickListener(private val dialog: ProfileMenuDialog, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // 取消
                dialog.dismiss()
            }

            1 -> {
                // 拍照模式
                dialog.dismiss()
                val activity = dialog.activity
                val permissions = ArrayList<String>()
                permissions.add("android.permission.CAMERA")
                // Storage write permission is requested only below API 33.
                if (Build.VERSION.SDK_INT < 33) {
                    permissions.add("android.permission.WRITE_EXTERNAL_STORAGE")
                }
                // The uploader runs only through the permission callback, after the request
                // completes.
                activity.requestRuntimePermissions(permissions.toTypedArray()) { ProfileAvatarUploader(activity, 1).runAction() }
            }

            else -> {
                // 从相册选择
                dialog.dismiss()
                val activity = dialog.activity
                // Without the system photo picker, the code falls back to ProfileAvatarUploader.
                // Below API 33 it first requests storage permission.
                if (!ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(activity)) {
                    if (Build.VERSION.SDK_INT < 33) {
                        activity.requestRuntimePermissions(arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")) { ProfileAvatarUploader(activity, 0).runAction() }
                        return
                    }
                    ProfileAvatarUploader(activity, 0).runAction()
                    return
                }
                // The picker is limited to images, and the result goes to the activity's
                // resultLauncher.
                activity.resultLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            }
        }
    }
}
