/*
 * Exposes episode loading to the short drama feed view model by handing the drama id straight to
 * the repository.
 */
package com.calvotia.read.ui.drama

import com.calvotia.read.data.remote.v2.ApiResult
import com.calvotia.read.model.ShortDramaEpisodeResponse

internal suspend fun ShortDramaFeedViewModel.fetchEpisodes(
    dramaId: String
): ApiResult<List<ShortDramaEpisodeResponse>> {
    return repository.getEpisodes(dramaId)
}
