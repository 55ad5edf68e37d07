/*
 * Connects TabDiscover3Fragment to its view models by collecting each flow in its own coroutine in
 * the receiver scope, so cancelling that scope stops every collector. A collect call suspends
 * until its flow ends, so collecting these flows one after another in a single coroutine could
 * stall the later ones.
 */
package com.calvotia.read.ui.discover

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger2

// Starts one collecting coroutine per flow of the discover and store view models.
fun CoroutineScope.collectDiscoverFlows(fragment: TabDiscover3Fragment) {
    launch {
        Logger2.log("-----begin collect  uiState")
        // Each flow hands DiscoverFlowCollector a different number, 0 through 5.
        fragment.discoverViewModel.uiState.collect(DiscoverFlowCollector(fragment, 0))
    }
    launch {
        Logger2.log("-----begin collect  channels")
        // Only the channel list uses a lambda, which passes each value straight to showChannels.
        fragment.discoverViewModel.channelListState.collect { fragment.showChannels(it) }
    }
    launch {
        fragment.discoverViewModel.bannerState.collect(DiscoverFlowCollector(fragment, 1))
    }
    launch {
        fragment.discoverViewModel.subscriptionState.collect(DiscoverFlowCollector(fragment, 2))
    }
    launch {
        fragment.discoverViewModel.popupState.collect(DiscoverFlowCollector(fragment, 3))
    }
    launch {
        fragment.discoverViewModel.dialogState.collect(DiscoverFlowCollector(fragment, 4))
    }
    launch {
        // This flow comes from storeViewModel, not discoverViewModel.
        fragment.storeViewModel.errorEvents.collect(DiscoverFlowCollector(fragment, 5))
    }
}
