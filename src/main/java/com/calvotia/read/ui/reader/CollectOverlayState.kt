/*
 * Collects the view model's overlay state through a ReaderFlowCollector with index 6.
 */
package com.calvotia.read.ui.reader

suspend fun collectOverlayState(fragment: ReaderContentFragment) {
    fragment.readerViewModel.overlayState.collect(ReaderFlowCollector(fragment, 6))
}
