/*
 * Suspends while collecting mission state and, only on success, submits the sign-in list to the
 * sign-ins adapter; every other state is ignored.
 */
package com.calvotia.read.ui.reward

internal suspend fun TabRewardsFragment.collectMissionState() {
    missionsViewModel.missionState.collect {
        when (it) {
            is SignInState.Idle -> {

            }
            is SignInState.Success -> {
                signInsAdapter.submitList(it.signinsData)
            }

            is SignInState.Canceled -> {

            }

            is SignInState.Failure -> {

            }
        }
    }
}
