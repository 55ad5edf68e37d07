/*
 * Forwards each collected class into the view model's uiState. It suspends in
 * RemoteFlows.awaitSubscribers first, because uiState has no replay and a tryEmit with no
 * collector loses the value.
 */
package com.calvotia.read.ui.discover

import com.calvotia.read.data.remote.RemoteFlows
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2

class UiStateCollector(private val viewModel: DiscoverViewModel) : FlowCollector<Class<*>> {


    override suspend fun emit(value: Class<*>) {
        emitUiState(value)
    }

    private suspend fun emitUiState(value: Class<*>) {
        // 先挂起等待 uiState，再 tryEmit
        RemoteFlows.awaitSubscribers(viewModel.uiState)
        val tryEmit = viewModel.uiState.tryEmit(value)
        Logger2.log("uiState tryEmit = $tryEmit  uiState =${value}")
    }

}
