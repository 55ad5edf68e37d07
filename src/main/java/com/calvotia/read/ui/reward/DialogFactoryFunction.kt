/*
 * Builds one of three reward dialogs for a host, chosen by type. Each branch stores the new dialog
 * in the shared reference, so the caller can reach it after the builder runs, and attaches a
 * dismiss listener tied back to the fragment.
 */
package com.calvotia.read.ui.reward

import android.app.Dialog
import androidx.fragment.app.M_2
import com.calvotia.read.ui.dialog.RateDialog
import com.calvotia.read.ui.dialog.RateSuccessDialog
import kotlin.jvm.internal.Ref
import logging.Logger2
class DialogFactoryFunction(
    val fragment: TabRewardsFragmentV2,
    val dialogRef: Ref.ObjectRef<Dialog?>,
    val type: Int
) : Function1<M_2, Dialog> {

    /**
     * Fixes type at 2, which falls to the else branch and builds a RewardsDescDialog.
     */
    constructor(
        dialogRef: Ref.ObjectRef<Dialog?>,
        fragment: TabRewardsFragmentV2
    ) : this(fragment, dialogRef, 2)

    override fun invoke(host: M_2): Dialog {
        when (type) {
            0 -> {
                Logger2.log(
                    "TabRewardsFragmentV2",
                    "showAppRatingDialog 展示时先写入中断时间"
                )
                // Saves the interrupt time before the rating dialog exists; its close callback
                // (RewardActionCallback type 1) saves it again.
                fragment.getRatingViewModel().saveInterruptTime(null)
                val dialog = RateDialog(
                    host,
                    ShownRatingDialog(fragment.getRatingViewModel()),
                    RewardActionCallback(fragment, 1)
                )
                // Filled in every branch so RewardClickListener can read the dialog back once
                // showDialogSafely returns.
                dialogRef.element = dialog
                dialog.setOnDismissListener(RewardDismissListener(fragment, 0))
                return dialog
            }

            1 -> {
                val dialog = RateSuccessDialog(
                    host,
                    RewardActionCallback(
                        fragment,
                        2
                    )
                )
                dialogRef.element = dialog
                dialog.setOnDismissListener(RewardDismissListener(fragment, 1))
                return dialog
            }

            else -> {
                val dialog = RewardsDescDialog(host)
                dialogRef.element = dialog
                dialog.setOnDismissListener(RewardDismissListener(fragment, 3))
                return dialog
            }
        }
    }
}
