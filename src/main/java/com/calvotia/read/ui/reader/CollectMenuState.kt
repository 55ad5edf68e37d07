/*
 * Collects the view model's menu state through a ReaderFlowCollector with index 5.
 */
package com.calvotia.read.ui.reader

suspend fun collectMenuState(fragment: ReaderContentFragment) {
    fragment.readerViewModel.menuState.collect(ReaderFlowCollector(fragment, 5))
}
