/*
 * Renders each weekly section, then refreshes the weekly tab buttons to match it.
 */
package com.calvotia.read.ui.reward

internal suspend fun TabRewardsFragmentV2.collectWeeklySections() {
    viewModel.weeklySectionFlow.collect { weeklySection ->
        sectionCardViewManager.renderWeeklySection(weeklySection)
        refreshWeeklyTabButtons()
    }
}
