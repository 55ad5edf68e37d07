/*
 * Fetches the channel list, publishes it through mapChannelListResult and hands the resulting
 * success or error callback class to UiStateCollector.
 */
package com.calvotia.read.ui.discover

import com.calvotia.read.data.remote.RemoteFlows
import kotlinx.coroutines.flow.flatMapLatest

internal suspend fun collectChannelList(viewModel: DiscoverViewModel) {
    RemoteFlows.toResultFlow(viewModel.discoverRepository.apiService.getChannels())
        .flatMapLatest { mapChannelListResult(viewModel, it) }
        .collect(UiStateCollector(viewModel))
}
