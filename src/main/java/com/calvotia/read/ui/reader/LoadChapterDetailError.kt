/*
 * Handles a failed chapter load by clearing the loading flag and, only for the current chapter,
 * switching the UI to the empty state.
 */
package com.calvotia.read.ui.reader

import com.calvotia.common.view.loadsir.callback.EmptyCallback
import kotlinx.coroutines.flow.FlowCollector

private class LoadChapterDetailError(private val viewModel: ReaderViewModel, private val chapterPageDataType: ChapterPageDataType) {

    suspend operator fun invoke(collector: FlowCollector<ChapterResult>, e: Throwable) {
        viewModel.isLoading = false
        if (chapterPageDataType == ChapterPageDataType.Current) {
            viewModel.uiState.tryEmit(EmptyCallback::class.java)
        }
    }
}
