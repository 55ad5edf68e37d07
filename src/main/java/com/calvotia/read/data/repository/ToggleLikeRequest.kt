/*
 * Sends a like request for the drama id through apiService.likePlaylet.
 */
package com.calvotia.read.data.repository

internal suspend fun ShortDramaRepository.toggleLikeRequest(dramaId: String) =
    apiService.likePlaylet(dramaId)
