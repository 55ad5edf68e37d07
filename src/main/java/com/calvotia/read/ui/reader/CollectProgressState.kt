/*
 * Collects the view model's progress state through a ReaderFlowCollector with index 4.
 */
package com.calvotia.read.ui.reader

suspend fun collectProgressState(fragment: ReaderContentFragment) {
    fragment.readerViewModel.progressState.collect(ReaderFlowCollector(fragment, 4))
}
