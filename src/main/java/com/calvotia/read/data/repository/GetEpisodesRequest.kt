/*
 * Fetches a drama's episode list through apiService.getPlayletEpisodes, keyed by drama id.
 */
package com.calvotia.read.data.repository

internal suspend fun ShortDramaRepository.getEpisodesRequest(dramaId: String) =
    apiService.getPlayletEpisodes(dramaId)
