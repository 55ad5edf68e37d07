/*
 * Pushes each page list emitted by the reader view model into the page adapter.
 */
package com.calvotia.read.ui.reader

internal suspend fun ReaderContentFragment.collectPageFlow() {
    readerViewModel.pageFlow.collect {
        pageAdapter.submitList(it)
    }
}
