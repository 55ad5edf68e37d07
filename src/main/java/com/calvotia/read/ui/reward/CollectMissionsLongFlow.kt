/*
 * Renders long mission groups on success; on error, shows a retry empty state and clears both
 * mission lists.
 */
package com.calvotia.read.ui.reward

internal suspend fun TabRewardsFragmentV2.collectMissionsLongFlow() {
    missionsViewModel.missionsLongResult.collect { state ->
        when (state) {
            is TabRewardsMissionsViewModel.MissionsGroupsState.Loading -> Unit
            is TabRewardsMissionsViewModel.MissionsGroupsState.Success -> renderLongMissionGroups(state.groups)
            is TabRewardsMissionsViewModel.MissionsGroupsState.Error -> {
                emptyLongTitle = getString(com.calvotia.read.R.string.tab_rewards_v2_long_missions_fetch_failed)
                emptyLongSubtitle = getString(com.calvotia.read.R.string.tab_rewards_v2_long_missions_tap_retry)
                // Both adapters are emptied so that old missions do not stay visible under the
                // failure message.
                missionsAdapter.setMissions(emptyList())
                missionSectionsAdapter.submit(emptyList())
                applyLongListMode()
                updateEmpty()
            }
        }
    }
}
