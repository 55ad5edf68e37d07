package com.calvotia.read.ui.reader

import com.calvotia.read.model.entity.BookDetailsBean
import com.calvotia.read.model.entity.ChapterDetailsBean

/**
 * One page of the reader list, as ChapterPaginator lays it out: its kind, the chapter and book it
 * shows, its index in the chapter (0 for the cover) and its text lines.
 */
data class ReaderUiState(
    val type: ChapterPageType,
    val chapter: ChapterDetailsBean?,
    val book: BookDetailsBean?,
    val pageIndex: Int,
    var lines: List<TextLine>?,
) {
    var totalPages = 0
}
