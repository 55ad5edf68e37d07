package com.calvotia.read.ui.discover

import androidx.work.impl.constraints.g_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger

// Starts one collecting coroutine per flow of the discover and store view models.
fun CoroutineScope.collectDiscoverFlows(fragment: TabDiscover3Fragment) {
    // Each collect suspends until its flow completes, so every flow gets its own coroutine;
    // collecting them in sequence inside one launch would keep the later flows from ever being
    // collected.
    launch {
        Logger.log("-----begin collect  uiState")
        fragment.discoverViewModel.uiState.collect(DiscoverFlowCollector(fragment, 0))
    }
    launch {
        Logger.log("-----begin collect  channels")
        fragment.discoverViewModel.channels.collect(g_2(1, fragment, this))
    }
    launch {
        fragment.discoverViewModel.bookFlow.collect(DiscoverFlowCollector(fragment, 1))
    }
    launch {
        fragment.discoverViewModel.feedFlow.collect(DiscoverFlowCollector(fragment, 2))
    }
    launch {
        fragment.discoverViewModel.rankFlow.collect(DiscoverFlowCollector(fragment, 3))
    }
    launch {
        fragment.discoverViewModel.recommendFlow.collect(DiscoverFlowCollector(fragment, 4))
    }
    launch {
        fragment.storeViewModel.storeFlow.collect(DiscoverFlowCollector(fragment, 5))
    }
}
