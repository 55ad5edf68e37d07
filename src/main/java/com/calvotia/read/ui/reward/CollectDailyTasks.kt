/*
 * Forwards each emitted daily task list to applyDailyTasks on the fragment.
 */
package com.calvotia.read.ui.reward

internal suspend fun TabRewardsFragmentV2.collectDailyTasks() {
    missionsViewModel.dailyTasks.collect { dailyTasks ->
        applyDailyTasks(dailyTasks)
    }
}
