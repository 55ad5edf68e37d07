/*
 * Routes the discover view-model's flows, plus one store view-model flow, into collectors bound to
 * the fragment. Each flow gets its own coroutine because collect suspends until its flow ends, so
 * one shared coroutine would stall the later flows.
 */
package com.calvotia.read.ui.discover

import androidx.work.impl.constraints.g_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.util.LogUtils

// Starts one collector coroutine per view-model flow in this scope.
fun CoroutineScope.observeDiscoverFlows(fragment: TabDiscover3Fragment) {
    launch {
        LogUtils.logDebug("-----begin collect  uiState")
        // The integer tells apart the four uses of DiscoverUiEventCollector: 0 here, then 1 to 3
        // below.
        fragment.discoverViewModel.uiState.collect(DiscoverUiEventCollector(fragment, 0))
    }
    launch {
        LogUtils.logDebug("-----begin collect  channels")
        // Unlike the other collectors, this one also receives the launching coroutine's scope.
        fragment.discoverViewModel.channels.collect(g_2(1, fragment, this))
    }
    launch {
        fragment.discoverViewModel.limitedTimeComics.collect(DiscoverLimitedTimeCollector(fragment))
    }
    launch {
        fragment.discoverViewModel.pendingOpenChannelId.collect(DiscoverUiEventCollector(fragment, 1))
    }
    launch {
        fragment.discoverViewModel.pendingOpenComicId.collect(DiscoverUiEventCollector(fragment, 2))
    }
    launch {
        // This id is read from storeViewModel, not discoverViewModel.
        fragment.storeViewModel.pendingOpenPageId.collect(DiscoverUiEventCollector(fragment, 3))
    }
}
