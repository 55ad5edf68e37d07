package com.calvotia.read.ui.reader

internal suspend fun ReaderContentFragment.collectStoreInfo() {
                val storeNodes = readerViewModel.storeInfo
                // storeNodes also feeds collectAccessProgressAndStore, so each change reaches two collectors.
                storeNodes.collect(ReaderContentFlowCollector(this@collectStoreInfo, 9))
                
            }
