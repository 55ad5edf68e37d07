/*
 * Runs seventeen state collectors at the same time while the fragment's view is at least STARTED.
 * repeatOnLifecycle cancels them when the view drops below STARTED and relaunches them on the next
 * start.
 */
package com.calvotia.read.ui.reward

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

private suspend fun TabRewardsFragmentV2.collectStatesWhileStarted() {
    viewLifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
        // Each collector gets its own launch because collecting suspends and would block the ones
        // after it.
        launch { collectState1() }
        launch { collectState2() }
        launch { collectState3() }
        launch { collectState4() }
        launch { collectState5() }
        launch { collectState6() }
        launch { collectState7() }
        launch { collectState8() }
        launch { collectState9() }
        launch { collectState10() }
        launch { collectState11() }
        launch { collectState12() }
        launch { collectState13() }
        launch { collectState14() }
        launch { collectState15() }
        launch { collectState16() }
        launch { collectState17() }
    }
}
