package com.calvotia.read.ui.reader

internal suspend fun ReaderContentFragment.collectFlow4() {
                val settingsState = readerViewModel.chapterListFlow
                // Suspends until settingsState completes or the caller is cancelled; ReaderContentFlowCollector kind 5, the display settings.
                settingsState.collect(ReaderContentFlowCollector(this@collectFlow4, 5))
                
            }
