/*
 * Loads the Discover channel list and reports it in two ways: the non-empty list goes to
 * loadState, and a load-state callback class goes to uiState.
 */
package com.calvotia.read.ui.discover

import androidx.lifecycle.viewModelScope
import app.util.LogUtils
import com.calvotia.common.view.loadsir.callback.Callback
import com.calvotia.common.view.loadsir.callback.ErrorCallback
import com.calvotia.common.view.loadsir.callback.SuccessCallback
import com.calvotia.read.data.remote.asFlow
import com.calvotia.read.data.remote.waitForLoadState
import com.calvotia.read.model.entity.ChannelInfoBean
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

internal fun DiscoverViewModel.getChannelList() {
    viewModelScope.launch {
        this@getChannelList.discoverRepository.getChannels()
            .asFlow()
            .flatMapLatest { result ->
                val channelList: List<ChannelInfoBean> = result.b() ?: ArrayList()
                if (channelList.isNotEmpty()) {
                    // Waits on loadState before emitting. The tryEmit result is logged because a
                    // failed emit returns false instead of suspending.
                    this@getChannelList.loadState.waitForLoadState()
                    this@getChannelList.loadState.tryEmit(channelList)
                        .also {
                            LogUtils.logDebug("channelList tryEmit = $it channelList = ${channelList.size}")
                        }
                }

                // An empty or null list selects ErrorCallback and the error page, even though the
                // request completed. flatMapLatest drops work for a superseded result.
                val callback: Class<out Callback> = if (channelList.isEmpty()) {
                    ErrorCallback::class.java
                } else {
                    SuccessCallback::class.java
                }

                flowOf(callback)
            }
            .collect { callback -> this@getChannelList.uiState.emit(callback) }
    }
}
