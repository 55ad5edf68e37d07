/*
 * Handles clicks on the rewards screen: type 0 closes the host activity, and any other type opens
 * the rewards description dialog unless one is already showing.
 */
package com.calvotia.read.ui.reward

import android.app.Dialog
import android.view.View
import com.calvotia.common.view.CustomKDialog
import com.calvotia.common.view.showDialogSafely
import kotlin.jvm.internal.Ref

class RewardClickListener(
    val fragment: TabRewardsFragmentV2,
    val type: Int
) : View.OnClickListener{
    override fun onClick(view: View) {
        when (type) {
            0 -> fragment.activity?.finish()
            else -> {
                // A null dialog counts as not showing, so the first click always proceeds.
                if (fragment.customDialog?.isShowing != true) {
                    val dialogRef = Ref.ObjectRef<Dialog?>()
                    if (fragment.showDialogSafely(
                            "TabRewardsFragmentV2",
                            DialogFactoryFunction(dialogRef, fragment)
                        )
                    ) {
                        // Stored only when showing succeeded; the cast throws if the built dialog
                        // is not a CustomKDialog.
                        fragment.customDialog = dialogRef.element as CustomKDialog<*>?
                    }
                }
            }
        }
    }
}
