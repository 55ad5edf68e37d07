package com.calvotia.read.ui.reader

internal suspend fun ReaderContentFragment.collectLoadingCallbackState() {
                val uiState = readerViewModel.loadingCallbackState
                // Suspends until uiState completes or the calling coroutine is cancelled; ReaderContentFlowCollector kind 7, the load state.
                uiState.collect(ReaderContentFlowCollector(this@collectLoadingCallbackState, 7))
                
            }
