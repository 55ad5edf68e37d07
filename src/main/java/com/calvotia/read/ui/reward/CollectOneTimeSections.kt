package com.calvotia.read.ui.reward

/**
 * Forwards each emitted list of one-time sections to renderOneTimeSections.
 */
internal suspend fun TabRewardsFragmentV2.collectOneTimeSections() {
    missionsViewModel.oneTimeSections.collect { sections ->
        renderOneTimeSections(sections)
    }
}
