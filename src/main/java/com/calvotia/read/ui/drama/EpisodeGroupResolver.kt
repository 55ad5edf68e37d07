/*
 * Collects the unlocked episodes of the same drama that sit next to the current one in the feed:
 * the one just before it, then up to two after it, leaving out the current item.
 */
package com.calvotia.read.ui.drama

object EpisodeGroupResolver {
    fun findEpisodeGroup(
        currentId: String,
        items: List<ShortDramaFeedItem>,
    ): List<ShortDramaFeedItem> {
        val currentIndex = items.indexOfFirst { it.episodeId == currentId }
        // A missing id gives index -1 and getOrNull returns null, so an absent or locked current
        // episode yields an empty list.
        val currentEpisode = items.getOrNull(currentIndex)?.takeUnless { it.locked } ?: return emptyList()
        val dramaId = currentEpisode.dramaId

        fun matching(candidates: Sequence<ShortDramaFeedItem>, limit: Int): List<ShortDramaFeedItem> {
            // The run stops at the first locked or other-drama item, so a gap cuts off any later
            // matches.
            return candidates.takeWhile { !it.locked && it.dramaId == dramaId }.take(limit).toList()
        }

        val futureEpisodes = matching(items.asSequence().drop(currentIndex + 1), limit = 2)
        val previousEpisode = items.getOrNull(currentIndex - 1)
            ?.takeIf { !it.locked && it.dramaId == dramaId }
        return listOfNotNull(previousEpisode) + futureEpisodes
    }
}
