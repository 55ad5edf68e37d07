/*
 * Reports a watched episode for a drama; an episode id "7" goes into the body as 7, a non-numeric
 * id stays a string.
 */
package com.calvotia.read.data.repository

import com.calvotia.read.data.remote.toRequestBody

internal suspend fun ShortDramaRepository.reportWatchRequest(dramaId: String, episodeId: String) =
    apiService.reportPlayletWatch(
        dramaId,
        mapOf("episode_id" to (episodeId.toLongOrNull() ?: episodeId)).toRequestBody()
    )
