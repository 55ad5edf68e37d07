package com.calvotia.read.ui.reward

/**
 * Forwards each emitted preload task list to applyPreloadTasks on the fragment.
 */
internal suspend fun TabRewardsFragmentV2.collectPreloadTasks() {
    missionsViewModel.preloadTasks.collect { preloadTasks ->
        applyPreloadTasks(preloadTasks)
    }
}
