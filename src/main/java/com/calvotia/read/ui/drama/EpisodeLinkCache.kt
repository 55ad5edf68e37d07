/*
 * Caches up to 32 episode-to-video-id links in access order, so both reads and writes refresh an
 * entry. resolveLink answers from the supplied map rather than from the cache, and on a hit it
 * stores every non-blank pair of that map.
 */
package com.calvotia.read.ui.drama

internal class EpisodeLinkCache {
    private val capacity = 32
    private val cache = LinkedHashMap<String, String>(capacity, 0.75f, true)

    fun resolveLink(
        episodeId: String,
        fallbackVideoId: String?,
        values: Map<String, String>
    ): String? {
        val videoId = values[episodeId]?.takeIf { it.isNotBlank() }
        if (videoId == null) {
            // On a miss, the cached link is dropped only when it equals fallbackVideoId.
            if (cache[episodeId] == fallbackVideoId) {
                cache.remove(episodeId)
            }
            return null
        }
        putAll(values)
        return videoId
    }

    fun getCached(episodeId: String): String? = cache[episodeId]

    fun clear() {
        cache.clear()
    }

    fun remove(episodeId: String) {
        cache.remove(episodeId)
    }

    fun putAll(values: Map<String, String>) {
        values.forEach { (episodeId, videoId) ->
            if (episodeId.isNotBlank() && videoId.isNotBlank()) {
                cache[episodeId] = videoId
            }
        }
        // Evict least recently accessed entries beyond capacity
        while (cache.size > capacity) {
            val firstKey = cache.keys.firstOrNull() ?: break
            cache.remove(firstKey)
        }
    }
}
