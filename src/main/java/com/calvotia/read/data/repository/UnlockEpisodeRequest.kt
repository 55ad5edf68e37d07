/*
 * Unlocks one episode by its id, with the drama id in the body, sent as a number such as 42 when
 * it parses, else as a string.
 */
package com.calvotia.read.data.repository

import com.calvotia.read.data.remote.toRequestBody

internal suspend fun ShortDramaRepository.unlockEpisodeRequest(
    episodeId: String,
    dramaId: String
) = apiService.unlockPlaylet(
    episodeId,
    mapOf("playlet_id" to (dramaId.toLongOrNull() ?: dramaId)).toRequestBody()
)
