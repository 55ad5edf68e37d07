/*
 * Removes a bookshelf entry by the entry's own id, not a drama id, with type 2.
 */
package com.calvotia.read.data.repository

import com.calvotia.read.model.ShortDramaBookshelfEntry

internal suspend fun ShortDramaRepository.uncollectDramaRemovalRequest(entry: ShortDramaBookshelfEntry) =
    apiService.deleteBookshelf(entry.id, 2)
