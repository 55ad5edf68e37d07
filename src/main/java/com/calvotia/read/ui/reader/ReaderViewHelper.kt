/*
 * Stateless reader helpers: one checks a UI state's lines for an ad line, and one passes gesture
 * binding to ReaderTouchView.
 */
package com.calvotia.read.ui.reader

import androidx.recyclerview.widget.RecyclerView

object ReaderViewHelper {
    fun containsAdLine(state: ReaderUiState): Boolean {
        // Null lines count as containing no ad, because of the == true comparison.
        return state.lines?.any {
            it.textLineType == TextLineType.Ad
        } == true
    }

    fun bindAreaClickListener(view: ReaderTouchView, readerViewModel: ReaderViewModel, recyclerView: RecyclerView) {
        view.bindGestureDetector(readerViewModel, recyclerView)
    }
}
