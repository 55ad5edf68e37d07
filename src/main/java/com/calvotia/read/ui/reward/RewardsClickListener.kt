/*
 * A click listener that finishes the host activity for type 0 and, for any other type, shows the
 * rewards description dialog.
 */
package com.calvotia.read.ui.reward

import android.app.Dialog
import android.view.View
import com.calvotia.common.view.CustomKDialog
import com.calvotia.common.view.showDialogSafely
import kotlin.jvm.internal.Ref

class RewardsClickListener(
    private val fragment: TabRewardsFragmentV2,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> fragment.activity?.finish()
            else -> {
                // If a description dialog is already showing, the tap is ignored, so repeated taps
                // don't stack dialogs.
                if (fragment.customDialog?.isShowing == true) return

                val dialogRef = Ref.ObjectRef<Dialog?>()
                // The factory fills dialogRef while it builds, and customDialog is assigned only
                // when showDialogSafely returns true, so a failed show leaves the field untouched.
                if (fragment.showDialogSafely("TabRewardsFragmentV2", RewardDialogFactory(dialogRef, fragment))) {
                    fragment.customDialog = dialogRef.element as CustomKDialog<*>?
                }
            }
        }
    }
}
