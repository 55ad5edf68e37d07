package com.calvotia.read.ui.reader

internal suspend fun ReaderContentFragment.collectFlow4() {
                val settingsState = readerViewModel.settingsState
                // Suspends until settingsState completes or the caller is cancelled; tag 4.
                settingsState.collect(ReaderContentFragmentCollector(this@collectFlow4, 4))
                
            }
