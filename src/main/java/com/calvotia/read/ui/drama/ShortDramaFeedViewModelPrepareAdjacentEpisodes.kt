/*
 * Prefetches play URLs for neighboring episodes one by one, caching each result and rebuilding the
 * current item's playlist on success. Work halts once the selection leaves the current item or the
 * session changes.
 */
package com.calvotia.read.ui.drama

import com.calvotia.read.data.remote.v2.ApiSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

internal suspend fun ShortDramaFeedViewModel.prepareAdjacentEpisodes(
    scope: CoroutineScope,
    neighbors: List<ShortDramaFeedItem>,
    currentItem: ShortDramaFeedItem,
) {
    neighbors.forEach { neighbor ->
        if (selectedEpisodeId.value != currentItem.episodeId) {
            // Returns from the whole function, abandoning the remaining neighbors.
            return
        }
        // Episodes whose play URL is already cached are skipped.
        if (playbackCache.getCached(neighbor.episodeId) != null) {
            return@forEach
        }
        playbackUrlKey = neighbor.episodeId
        val result = repository.getPlayUrls(neighbor.episodeId)
        // Throws if the scope was cancelled during the request, before the cache is touched.
        scope.ensureActive()
        if (!isCurrentSession()) {
            return
        }
        when (result) {
            is ApiSuccess -> {
                // A null list gives an empty map, and duplicate episode ids keep the last url.
                val map = (result.data.orEmpty()).associateBy({ it.episodeId }, { it.url })
                playbackCache.putAll(map)
                if (selectedEpisodeId.value == currentItem.episodeId) {
                    updatePlaylist(currentItem)
                }
            }
            else -> {
                DebugLog.logError("相邻集地址预取失败：${describeEpisode(neighbor)}, result=${result.describeResult()}")
            }
        }
    }
}
