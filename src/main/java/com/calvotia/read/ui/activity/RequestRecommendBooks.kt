/*
 * Fetches nine recommendations for a book, collected by RecommendBooksCollector.
 */
package com.calvotia.read.ui.activity

internal suspend fun BookDetailsRecommendViewModel.requestRecommendBooks(bookId: String) {
    bookRepository.getRecommendBooks(
        9,
        bookId
    ).collect(RecommendBooksCollector(this))
}
