/*
 * Each time the fragment's view lifecycle reaches STARTED, this launches parallel coroutines:
 * helper routines given the fragment, and collectors feeding the missions view model's watch-ads,
 * daily, one-time, weekly and rewards flows back into it. repeatOnLifecycle cancels every child
 * when the view drops below STARTED and relaunches them on the next start, suspending the caller
 * until the view lifecycle is destroyed.
 */
package com.calvotia.read.ui.reward

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

/**
 * Collects the view model's flows in parallel while the fragment's view is at least STARTED.
 */
internal suspend fun observeWhileStarted(fragment: TabRewardsFragmentV2) {
    // Each child gets its own launch so that one endless collect cannot block the others.
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch { initializeViewsPart1(fragment) }
        launch { initializeViewsPart2(fragment) }
        launch { initializeViewsPart3(fragment) }
        launch { initializeViewsPart4(fragment) }
        launch {
            // The view model is looked up again on each restart of this block.
            fragment.getMissionsViewModel().watchAdsFlow.collect(
                WatchAdsCollector(fragment),
            )
        }
        launch {
            fragment.getMissionsViewModel().dailySectionFlow.collect(
                DailySectionCollector(fragment),
            )
        }
        launch {
            fragment.getMissionsViewModel().oneTimeSectionFlow.collect(
                OneTimeSectionCollector(fragment),
            )
        }
        launch {
            fragment.getMissionsViewModel().weeklySectionFlow.collect(
                WeeklySectionCollector(fragment),
            )
        }
        launch {
            fragment.getMissionsViewModel().rewardsFlow.collect(
                RewardsFlowCollector(fragment, 8),
            )
        }
        launch { initializeViewsPart10(fragment) }
        launch { initializeViewsPart11(fragment) }
        launch { initializeViewsPart12(fragment) }
        launch { initializeViewsPart13(fragment) }
        launch { initializeViewsPart14(fragment) }
        launch { initializeViewsPart15(fragment) }
    }
}
