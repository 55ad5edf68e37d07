package com.calvotia.read.ui.reward

/**
 * Forwards each emitted sign rewards value to renderSignRewards on the fragment.
 */
internal suspend fun TabRewardsFragmentV2.collectSignRatingFlow() {
    signViewModel.signRewards.collect { rewards ->
        renderSignRewards(rewards)
    }
}
