package com.calvotia.read.ui.reader

/**
 * The pages of one laid-out chapter: Current replaces the list, Forward appends, Backward prepends.
 */
data class ChapterPageResult(val type: ChapterPageDataType, val pages: List<ReaderUiState>)
