/*
 * Fetches the unlock options for a drama from apiService.getPlayletUnlockOptions.
 */
package com.calvotia.read.data.repository

internal suspend fun ShortDramaRepository.getUnlockOptionsRequest(dramaId: String) =
    apiService.getPlayletUnlockOptions(dramaId)
