package com.calvotia.read.data.repository

/**
 * Fetches page [page] of the collection, 100 entries of type 2.
 */
internal suspend fun ShortDramaRepository.uncollectDramaResultRequest(page: Int) =
    apiService.getBookshelfEntries(page, 100, 2)
