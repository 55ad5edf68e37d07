package com.calvotia.read.ui.reader

internal suspend fun ReaderContentFragment.collectFlow3() {
                val pageState = readerViewModel.pageDataState
                // ReaderContentFlowCollector kind 4, the laid-out pages.
                pageState.collect(ReaderContentFlowCollector(this@collectFlow3, 4))
                
            }
