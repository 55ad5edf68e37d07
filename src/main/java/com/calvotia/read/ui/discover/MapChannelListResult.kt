/*
 * Turns the channel list response into a load-state callback class: a non-empty list is pushed to
 * channelListState and yields SuccessCallback, while a null or empty list yields ErrorCallback.
 */
package com.calvotia.read.ui.discover

import com.calvotia.common.view.loadsir.callback.Callback
import com.calvotia.common.view.loadsir.callback.ErrorCallback
import com.calvotia.common.view.loadsir.callback.SuccessCallback
import com.calvotia.read.data.remote.RemoteFlows
import com.calvotia.read.model.entity.ChannelInfoBean
import com.calvotia.read.model.entity.HttpResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import logging.Logger2
internal suspend fun mapChannelListResult(
    viewModel: DiscoverViewModel,
    result: HttpResult<List<ChannelInfoBean>>
): Flow<Class<out Callback>> {
    val channelList = result.data ?: ArrayList<ChannelInfoBean>()
    if (channelList.isNotEmpty()) {
        // Waits until channelListState has subscribers so the list is not emitted before anyone
        // collects it; tryEmit's result is only logged.
        RemoteFlows.waitForSubscribers(viewModel.channelListState)
        val isSuccess = viewModel.channelListState.tryEmit(channelList)
        Logger2.log("channelList tryEmit = $isSuccess channelList = ${channelList.size}")
    }
    return flowOf(if (channelList.isEmpty()) ErrorCallback::class.java else SuccessCallback::class.java)
}
