/*
 * Gives the short drama feed view model a suspend helper that forwards unlock option requests for
 * a drama to the repository unchanged.
 */
package com.calvotia.read.ui.drama

import com.calvotia.read.data.remote.v2.ApiResult
import com.calvotia.read.model.ShortDramaUnlockOptionsResponse

internal suspend fun ShortDramaFeedViewModel.fetchUnlockOptions(
    dramaId: String
): ApiResult<ShortDramaUnlockOptionsResponse> {
    return repository.getUnlockOptions(dramaId)
}
