package com.calvotia.read.ui.reader

// The collector's index selects which branch handles the emitted values.
suspend fun collectContentState(fragment: ReaderContentFragment) {
    // Suspends for as long as contentState keeps emitting values.
    fragment.readerViewModel.contentState.collect(ReaderFlowCollector(fragment, 0))
}
