/*
 * Re-renders the achievement card with each emitted state plus the cached achievement section
 * model.
 */
package com.calvotia.read.ui.reward

internal suspend fun TabRewardsFragmentV2.collectAchievementState() {
    viewModel.achievementFlow.collect { state ->
        sectionCardViewManager.renderAchievementCard(state, viewModel.cachedSectionModels().achievement)
    }
}
