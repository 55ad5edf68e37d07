/*
 * Fetches one drama's details by passing its id to apiService.getPlaylet.
 */
package com.calvotia.read.data.repository

internal suspend fun ShortDramaRepository.getDramaDetailRequest(dramaId: String) =
    apiService.getPlaylet(dramaId)
