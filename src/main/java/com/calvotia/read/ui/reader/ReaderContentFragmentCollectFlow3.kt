package com.calvotia.read.ui.reader

internal suspend fun ReaderContentFragment.collectFlow3() {
                val pageState = readerViewModel.pageDataState
                // ReaderFlowCollector3 kind 4, the laid-out pages.
                pageState.collect(ReaderFlowCollector3(this@collectFlow3, 4))
                
            }
