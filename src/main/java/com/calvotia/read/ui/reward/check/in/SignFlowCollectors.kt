/*
 * Launches one coroutine per flow of the fragment's signViewModel, so that each collects
 * independently in the caller's scope: message events are shown as a toast or snackbar, the list
 * goes to a DefaultSignListCollector, and each of the six kind flows gets a GreenDaoSignCollector
 * tagged 1 to 6.
 */
package com.calvotia.read.ui.reward.check.`in`

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.collectSignFlows(
    fragment: RewardSignModuleFragment
) {
    // Separate launches matter because collect suspends until its flow ends.
    launch {
        fragment.signViewModel.messageEvent.collect { event ->
            when (event) {
                is SignMessageEvent.Toast ->
                    fragment.requireContext().toast(event.message)
                is SignMessageEvent.Snackbar ->
                    fragment.binding.root.showSnack(event.message)
            }
        }
    }
    launch { fragment.signViewModel.signList.collect(DefaultSignListCollector(fragment)) }
    launch { fragment.signViewModel.kind1Flow.collect(GreenDaoSignCollector(fragment, 1)) }
    launch { fragment.signViewModel.kind2Flow.collect(GreenDaoSignCollector(fragment, 2)) }
    launch { fragment.signViewModel.kind3Flow.collect(GreenDaoSignCollector(fragment, 3)) }
    launch { fragment.signViewModel.kind4Flow.collect(GreenDaoSignCollector(fragment, 4)) }
    launch { fragment.signViewModel.kind5Flow.collect(GreenDaoSignCollector(fragment, 5)) }
    launch { fragment.signViewModel.kind6Flow.collect(GreenDaoSignCollector(fragment, 6)) }
}
