/*
 * Suspends while collecting progress updates; on success it moves the VIP progress bar to the day
 * value and writes a status hint.
 */
package com.calvotia.read.ui.reward

import com.calvotia.read.R

internal suspend fun TabRewardsFragment.collectProgressUpdates() {
    missionsViewModel.progressUpdates.collect {
        when (it) {
            is SignInState.Idle -> {

            }
            is SignInState.Success -> {
                binding.progressVip.setProgress(it.day)
                // Only day 7 exactly shows the completed text; day 3 shows the mission-day label
                // followed by 3/7.
                if (it.day == 7){
                    binding.tvStatusHint.setProgressText(getString(R.string.rewards_completed))
                }else{
                    binding.tvStatusHint.setProgressText("${getString(R.string.rewards_mission_day)} ${it.day}/7")
                }
            }

            is SignInState.Canceled -> {

            }

            is SignInState.Failure -> {

            }
        }
    }
}
