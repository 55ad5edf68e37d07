/*
 * Re-renders the daily card with each emitted state plus the cached daily section model.
 */
package com.calvotia.read.ui.reward

internal suspend fun TabRewardsFragmentV2.collectDailyState() {
    viewModel.dailyFlow.collect { state ->
        sectionCardViewManager.renderDailyCard(state, viewModel.cachedSectionModels().daily)
    }
}
