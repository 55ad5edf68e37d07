package com.calvotia.read.ui.reader

internal suspend fun ReaderContentFragment.collectFlow4() {
                val settingsState = readerViewModel.chapterListFlow
                // Suspends until settingsState completes or the caller is cancelled; ReaderFlowCollector3 kind 5, the display settings.
                settingsState.collect(ReaderFlowCollector3(this@collectFlow4, 5))
                
            }
