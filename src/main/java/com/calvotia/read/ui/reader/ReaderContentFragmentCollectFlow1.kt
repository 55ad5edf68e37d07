package com.calvotia.read.ui.reader

internal suspend fun ReaderContentFragment.collectFlow1() {
                val uiState = readerViewModel.uiState
                // Suspends until uiState completes or the calling coroutine is cancelled; tag 0.
                uiState.collect(ReaderContentFragmentCollector(this@collectFlow1, 0))
                
            }
