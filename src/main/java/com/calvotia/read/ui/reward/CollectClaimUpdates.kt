/*
 * Suspends while collecting claim results; only a success acts, marking the reward row claimed,
 * refreshing the level reward state and showing a toast.
 */
package com.calvotia.read.ui.reward

import com.calvotia.read.R

internal suspend fun TabRewardsFragment.collectClaimUpdates() {
    missionsViewModel.claimUpdates.collect {
        when (it) {
            is ClaimState.Idle -> {

            }

            is ClaimState.Loading -> {

            }
            is ClaimState.Success -> {
                // The row index is the uid minus one, so uid 3 reads position 2; a missing row
                // gives null.
                val item = rewardsAdapter.getItemAt(it.item.uid.toInt() - 1)
                val newItem = item?.copy(isClaimed = true)
                rewardsAdapter.submitList(rewardsAdapter.replaceItem(it.item.uid.toInt() - 1, newItem))
                updateLevelRewardState(it.item.uid.toInt(), levelsData, username)
                ToastUtils.showCustomLongToast(binding.root, getString(R.string.reward_claim_success))
            }

            is ClaimState.Failure -> {

            }
        }
    }
}
