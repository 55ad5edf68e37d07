/*
 * A dismiss listener whose type code picks what to clear: codes 0 to 3 null out one of the
 * fragment's dialog fields, and any other code treats the target as a ref holding a coroutine job.
 */
package com.calvotia.read.ui.reward

import android.content.DialogInterface
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

class DialogDismissListener(
    private val target: Any,
    private val type: Int
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        when (type) {
            // For codes 0 to 3 the target must be the fragment, or the cast throws.
            0 -> (target as TabRewardsFragmentV2).rateDialog = null
            1 -> (target as TabRewardsFragmentV2).rateSuccessDialog = null
            2 -> (target as TabRewardsFragmentV2).rateFeedbackDialog = null
            3 -> (target as TabRewardsFragmentV2).customDialog = null
            else -> {
                // Cancel the job tied to the dismissed dialog
                val ref = target as Ref.ObjectRef<Job?>
                ref.element?.cancel()
                // Because the ref is cleared after cancelling, a second dismiss finds null and
                // does nothing.
                ref.element = null
            }
        }
    }
}
