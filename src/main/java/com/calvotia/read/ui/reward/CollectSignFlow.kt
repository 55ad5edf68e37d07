package com.calvotia.read.ui.reward

/**
 * Forwards each emitted sign calendar to renderSignCalendar on the fragment.
 */
internal suspend fun TabRewardsFragmentV2.collectSignFlow() {
    signViewModel.signCalendar.collect { calendar ->
        renderSignCalendar(calendar)
    }
}
