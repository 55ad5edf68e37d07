/*
 * Builds the selection state for one episode from a Ready feed, with each episode's index and
 * locked flag copied into a new list.
 */
package com.calvotia.read.ui.drama

internal fun observeShortDramaEpisodeSelection(
    state: ShortDramaFeedState,
    episodeId: String?
): EpisodeSelectionState? {
    // Returns null when the feed is not Ready, has no items, or no item has the given episodeId.
    val ready = state as? Ready ?: return null
    val items = ready.items ?: return null
    val item = items.firstOrNull { it.episodeId == episodeId } ?: return null
    return EpisodeSelectionState(item.episodeIndex, item.dramaId, ArrayList(items.map { EpisodeItem(it.episodeIndex, it.locked) }))
}
