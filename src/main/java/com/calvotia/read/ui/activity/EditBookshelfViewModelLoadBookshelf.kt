/*
 * Suspends while refreshBookshelf reloads the bookshelf; does nothing else.
 */
package com.calvotia.read.ui.activity

internal suspend fun EditBookshelfViewModel.loadBookshelfLaunched() {
    refreshBookshelf()
}
