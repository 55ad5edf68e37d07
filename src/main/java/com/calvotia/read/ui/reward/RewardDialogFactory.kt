/*
 * Builds a dialog on the owner activity according to a type code. It stores the dialog in the
 * shared ref so the caller can read it back after showing, and attaches a DialogDismissListener
 * that clears the matching fragment field. Code 0 builds the rating dialog, code 1 the
 * rating-success dialog, and any other code the rewards description dialog. The two-argument
 * constructor fixes code 2 and is used by RewardsClickListener.
 */
package com.calvotia.read.ui.reward

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import app.util.LogUtils
import com.calvotia.common.view.CustomKDialog
import com.calvotia.read.ui.dialog.RateDialog
import com.calvotia.read.ui.dialog.RateSuccessDialog
import kotlin.jvm.internal.Ref

class RewardDialogFactory(
    private val fragment: TabRewardsFragmentV2,
    private val dialogRef: Ref.ObjectRef<Dialog?>,
    private val type: Int
) : Function1<FragmentActivity, Dialog> {
    constructor(
        dialogRef: Ref.ObjectRef<Dialog?>,
        fragment: TabRewardsFragmentV2
    ) : this(fragment, dialogRef, 2)

    override fun invoke(ownerActivity: FragmentActivity): Dialog {
        return when (type) {
            0 -> {
                LogUtils.logDebugTagged("TabRewardsFragmentV2", "showAppRatingDialog 展示时先写入中断时间")
                // The break time is written before the dialog exists, and the dialog's close
                // callback (action 1) writes it again.
                fragment.ratingViewModel.updateRateBreakTime()
                val dialog = RateDialog(
                    ownerActivity,
                    fragment.ratingViewModel::onScoreSelected,
                    { RewardsActionCallback(fragment, 1).invoke() }
                )
                dialogRef.element = dialog
                dialog.setOnDismissListener(DialogDismissListener(fragment, type = 0))
                dialog
            }

            1 -> {
                val dialog = RateSuccessDialog(
                    ownerActivity
                ) { RewardsActionCallback(fragment, 2).invoke() }
                dialogRef.element = dialog
                dialog.setOnDismissListener(DialogDismissListener(fragment, type = 1))
                dialog
            }

            else -> {
                // Rewards description dialog, bound only to the hosting activity
                val dialog = RewardsDescDialog(ownerActivity)
                dialogRef.element = dialog
                // Dismiss code 3 clears customDialog, the field RewardsClickListener checks before
                // showing another description dialog.
                dialog.setOnDismissListener(DialogDismissListener(fragment, type = 3))
                dialog
            }
        }
    }
}
