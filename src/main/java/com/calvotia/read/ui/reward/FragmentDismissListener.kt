/*
 * A dismiss listener that clears whichever dialog field on the fragment the type names, so the
 * fragment keeps no closed dialog; any other type instead treats the target as a Ref holder,
 * cancels its element and empties it.
 */
package com.calvotia.read.ui.reward

import android.content.DialogInterface
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.n0_2

class FragmentDismissListener(private val target: Any, private val type: Int) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        when (type) {
            0 -> (target as TabRewardsFragmentV2).rateDialog = null
            1 -> (target as TabRewardsFragmentV2).rateSuccessDialog = null
            2 -> (target as TabRewardsFragmentV2).rateFeedbackDialog = null
            3 -> (target as TabRewardsFragmentV2).customDialog = null
            else -> (target as Ref.ObjectRef<n0_2?>).let {
                it.element?.cancel(null)
                it.element = null
            }
        }
    }
}
