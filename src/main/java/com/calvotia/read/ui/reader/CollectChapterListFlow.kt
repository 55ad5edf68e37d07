package com.calvotia.read.ui.reader

internal suspend fun ReaderContentFragment.collectChapterListFlow() {
                val settingsState = readerViewModel.chapterListFlow
                // Suspends until settingsState completes or the caller is cancelled; ReaderContentFlowCollector kind 5, the display settings.
                settingsState.collect(ReaderContentFlowCollector(this@collectChapterListFlow, 5))
                
            }
