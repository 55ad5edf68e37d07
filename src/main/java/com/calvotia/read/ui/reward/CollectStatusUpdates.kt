/*
 * Suspends while collecting status updates; on success it passes the new sign-in data through
 * substituteForOldData, submits the result, and then shows a status hint.
 */
package com.calvotia.read.ui.reward

import androidx.core.view.isVisible
import com.calvotia.read.R

internal suspend fun TabRewardsFragment.collectStatusUpdates() {
    missionsViewModel.statusUpdates.collect {
        when (it) {
            is SignInState.Idle -> {

            }
            is SignInState.Success -> {
                signInsAdapter.submitList(signInsAdapter.substituteForOldData(it.signinsData))
                binding.tvStatusHint.isVisible = true
                // Zero completed shows the not-signed-in text; otherwise the claimed label is
                // followed by the count, so 2 gives the label and then 2.
                if (it.completedCount == 0){
                    binding.tvStatusHint.setProgressText("${getString(R.string.rewards_today_not_sign_in)}")
                }else{
                    binding.tvStatusHint.setProgressText("${getString(R.string.rewards_today_rewards_claimed)} ${it.completedCount}")
                }
            }

            is SignInState.Canceled -> {

            }

            is SignInState.Failure -> {

            }
        }
    }
}
