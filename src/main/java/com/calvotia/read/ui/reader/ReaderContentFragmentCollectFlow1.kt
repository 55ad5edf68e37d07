package com.calvotia.read.ui.reader

internal suspend fun ReaderContentFragment.collectFlow1() {
                val uiState = readerViewModel.loadingCallbackState
                // Suspends until uiState completes or the calling coroutine is cancelled; ReaderContentFlowCollector kind 7, the load state.
                uiState.collect(ReaderContentFlowCollector(this@collectFlow1, 7))
                
            }
