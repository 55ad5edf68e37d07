/*
 * Immutable snapshot of the bookshelf-editing screen: the loaded books, the chosen IDs, the load
 * status and whether a removal is running.
 */
package com.calvotia.read.ui.activity

import com.calvotia.read.model.entity.BookInfoBean

data class EditBookshelfUiState(
    val books: List<BookInfoBean> = emptyList(),
    val selectedBookIds: List<String> = emptyList(),
    val loadState: ViewState = IdleState.instance,
    val isDeleting: Boolean = false,
)
