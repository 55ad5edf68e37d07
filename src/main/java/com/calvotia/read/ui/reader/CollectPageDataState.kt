/*
 * Feeds the reader view model's page results into the fragment's page list. Collecting suspends
 * until the flow completes or the caller is cancelled.
 */
package com.calvotia.read.ui.reader

internal suspend fun ReaderContentFragment.collectPageDataState() {
                val pageState = readerViewModel.pageDataState
                // ReaderContentFlowCollector kind 4, the laid-out pages.
                pageState.collect(ReaderContentFlowCollector(this@collectPageDataState, 4))
                
            }
