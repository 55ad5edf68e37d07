package com.calvotia.read.ui.reader

internal suspend fun ReaderContentFragment.collectFlow6() {
                val storeNodes = readerViewModel.storeInfo
                // storeNodes also feeds collectFlow10, so each change reaches two collectors.
                storeNodes.collect(ReaderContentFlowCollector(this@collectFlow6, 9))
                
            }
