/*
 * Suspends while collecting mission updates; on success it makes the status hint visible and shows
 * completed over total, so 3 of 5 reads 3/5.
 */
package com.calvotia.read.ui.reward

import androidx.core.view.isVisible

internal suspend fun TabRewardsFragment.collectMissionUpdates() {
    missionsViewModel.missionUpdates.collect {
        when (it) {
            is SignInState.Idle -> {

            }
            is SignInState.Success -> {
                binding.tvStatusHint.isVisible = true
                binding.tvStatusHint.setProgressText("${it.completedCount}/${it.totalCount}")
            }

            is SignInState.Canceled -> {

            }

            is SignInState.Failure -> {

            }
        }
    }
}
