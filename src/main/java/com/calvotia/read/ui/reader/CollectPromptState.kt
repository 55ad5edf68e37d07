/*
 * Collects the view model's prompt state through a ReaderFlowCollector with index 1.
 */
package com.calvotia.read.ui.reader

suspend fun collectPromptState(fragment: ReaderContentFragment) {
    fragment.readerViewModel.promptState.collect(ReaderFlowCollector(fragment, 1))
}
