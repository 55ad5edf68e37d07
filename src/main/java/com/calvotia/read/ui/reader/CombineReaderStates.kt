/*
 * Packs the view model's reader, text and store-item states into Triples and hands each Triple to
 * a ReaderFlowCollector with index 3.
 */
package com.calvotia.read.ui.reader

import kotlinx.coroutines.flow.combine

suspend fun combineReaderStates(fragment: ReaderContentFragment) {
    // combine emits nothing until all three flows have emitted, then emits the latest trio
    // whenever any one of them changes.
    val flow = combine(
        fragment.readerViewModel.readerState,
        fragment.readerViewModel.textState,
        fragment.readerViewModel.storeItemsState
    ) { state, text, storeItems ->
        Triple(state, text, storeItems)
    }
    flow.collect(ReaderFlowCollector(fragment, 3))
}
