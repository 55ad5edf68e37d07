package com.calvotia.read.ui.reader

internal suspend fun ReaderContentFragment.collectFlow3() {
                val pageState = readerViewModel.pageState
                // Each collector here gets a distinct tag, 0 to 7; this is 3.
                pageState.collect(ReaderContentFragmentCollector(this@collectFlow3, 3))
                
            }
