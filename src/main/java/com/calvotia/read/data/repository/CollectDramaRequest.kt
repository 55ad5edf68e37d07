/*
 * Adds a drama to the bookshelf as type 2; an id like "42" is sent as the number 42, any other id
 * as its string.
 */
package com.calvotia.read.data.repository

import com.calvotia.read.data.remote.toRequestBody

internal suspend fun ShortDramaRepository.collectDramaRequest(dramaId: String) =
    apiService.addBookshelf(
        mapOf(
            "playlet_id" to (dramaId.toLongOrNull() ?: dramaId),
            "type" to 2
        ).toRequestBody()
    )
