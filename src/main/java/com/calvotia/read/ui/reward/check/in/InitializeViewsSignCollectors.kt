/*
 * Starts the sign module's collectors on the caller's scope, each in its own child coroutine, so a
 * collect that keeps suspending does not hold up the others; all are cancelled with the scope.
 */
package com.calvotia.read.ui.reward.check.`in`

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.launchSignCollectors(
    fragment: RewardSignModuleFragment,
) {
    launch { fragment.observeSignState() }
    launch {
        fragment.signViewModel.signList.collect(SignListCollector(fragment))
    }
    launch {
        // The number differs for each flow (1 through 6), so one collector type serves all six
        // flows.
        fragment.signViewModel.signState.collect(SignFlowCollector(fragment, 1))
    }
    launch {
        fragment.signViewModel.signStatus.collect(SignFlowCollector(fragment, 2))
    }
    launch {
        fragment.signViewModel.point.collect(SignFlowCollector(fragment, 3))
    }
    launch {
        fragment.signViewModel.balance.collect(SignFlowCollector(fragment, 4))
    }
    launch {
        fragment.signViewModel.reward.collect(SignFlowCollector(fragment, 5))
    }
    launch {
        fragment.signViewModel.extra.collect(SignFlowCollector(fragment, 6))
    }
}
