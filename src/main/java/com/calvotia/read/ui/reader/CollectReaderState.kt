/*
 * Collects the view model's reader state through a ReaderFlowCollector with index 2.
 */
package com.calvotia.read.ui.reader

suspend fun collectReaderState(fragment: ReaderContentFragment) {
    fragment.readerViewModel.readerState.collect(ReaderFlowCollector(fragment, 2))
}
