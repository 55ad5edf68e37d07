package com.calvotia.read.ui.reward

/**
 * Shows a check on the rating button once the five-star reward is claimed.
 */
internal suspend fun TabRewardsFragmentV2.collectRatingFlow() {
    ratingViewModel.ratingState.collect { state ->
        binding.btnRatingStar.text = if (state.hasClaimedFiveStarReward) "✅" else "⭐"
    }
}
