/*
 * Opens a new ClaimSuccessDialog for each adRewardEvents result, suspending until collection ends
 * or is cancelled.
 */
package com.calvotia.read.ui.reward

internal suspend fun TabRewardsFragment.collectBonuses() {
    missionsViewModel.adRewardEvents.collect { claimResult ->
        ClaimSuccessDialog(claimResult.bonus, this, claimResult.completedTask, requireContext()).show()
    }
}
