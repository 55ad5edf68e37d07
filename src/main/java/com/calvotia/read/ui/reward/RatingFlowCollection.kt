/*
 * Each successful rating result plays the success animation with a fixed 500, and failures are
 * ignored.
 */
package com.calvotia.read.ui.reward

/**
 * 收集评分奖励流
 */
internal suspend fun TabRewardsFragmentV2.collectRatingFlow() {
    ratingViewModel.ratingResultFlow.collect { result ->
        result.onSuccess { message ->
            // 显示成功动画
            showSuccessAnimation(500)
        }
    }
}
