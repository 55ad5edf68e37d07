/*
 * Puts every emitted rating text straight into the rating layout.
 */
package com.calvotia.read.ui.reward

/**
 * 收集评分文本流
 */
internal suspend fun TabRewardsFragmentV2.collectRatingTextFlow() {
    ratingViewModel.ratingTextFlow.collect { text ->
        binding.ratingLayout.setRatingText(text)
    }
}
