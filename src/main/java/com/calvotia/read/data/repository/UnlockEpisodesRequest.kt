/*
 * Asks to unlock a run of a drama's episodes; the body carries start_idx and amount, so start 5
 * with count 3 sends start_idx 5 and amount 3.
 */
package com.calvotia.read.data.repository

import com.calvotia.read.data.remote.toRequestBody

internal suspend fun ShortDramaRepository.unlockEpisodesRequest(
    dramaId: String,
    startEpisode: Int,
    episodeCount: Int
) =
    apiService.requestPlayletUnlock(
        dramaId,
        mapOf(
            "start_idx" to startEpisode,
            "amount" to episodeCount
        ).toRequestBody()
    )
