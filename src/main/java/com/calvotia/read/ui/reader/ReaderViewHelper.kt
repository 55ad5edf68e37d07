package com.calvotia.read.ui.reader

import androidx.recyclerview.widget.RecyclerView

/**
 * False when lines is null or no line has the Ad type.
 */
fun ReaderUiState.containsAdLine(): Boolean {
    return lines?.any {
        it.type == TextLineType.Ad
    } == true
}

fun ReaderTouchView.bindAreaClickListener(readerViewModel: ReaderViewModel, recyclerView: RecyclerView) {
    val areaClickHandler = AreaClickListener(
        recyclerView = recyclerView,
        readerViewModel = readerViewModel,
    )
    setOnAreaClickListener(areaClickHandler)
}
