/*
 * Fetches the playback URLs for one episode via apiService.getPlayUrls, keyed by episode id.
 */
package com.calvotia.read.data.repository

internal suspend fun ShortDramaRepository.getPlayUrlsRequest(episodeId: String) =
    apiService.getPlayUrls(episodeId)
