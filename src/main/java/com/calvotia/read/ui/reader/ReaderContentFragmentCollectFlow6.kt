package com.calvotia.read.ui.reader

internal suspend fun ReaderContentFragment.collectFlow6() {
                val storeNodes = readerViewModel.storeNodes
                // storeNodes also feeds collectFlow10, so each change reaches two collectors.
                storeNodes.collect(ReaderContentFragmentCollector(this@collectFlow6, 6))
                
            }
