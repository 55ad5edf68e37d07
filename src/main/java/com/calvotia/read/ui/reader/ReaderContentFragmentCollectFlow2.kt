package com.calvotia.read.ui.reader

internal suspend fun ReaderContentFragment.collectFlow2() {
                val chapterState = readerViewModel.chapterPageState
                // Suspends until chapterState completes or the caller is cancelled; tag 2.
                chapterState.collect(ReaderContentFlowCollector(this@collectFlow2, 2))
                
            }
