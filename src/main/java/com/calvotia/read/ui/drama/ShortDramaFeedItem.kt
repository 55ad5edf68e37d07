/*
 * Immutable data for one feed episode, with drama-level fields such as ids, counts and flags
 * repeated on every episode. copyItem returns a copy with locked set to false and every other
 * field unchanged.
 */
package com.calvotia.read.ui.drama

data class ShortDramaFeedItem(
    val dramaId: String,
    val episodeId: String,
    val title: String,
    val category: String = "",
    val description: String,
    val fullDescription: String,
    val episodeIndex: Int,
    val totalEpisodes: Int,
    val isLastEpisode: Boolean,
    val seriesStatus: ShortDramaSeriesStatus,
    val collectCount: Long,
    val likeCount: Long,
    val viewCount: String,
    val collected: Boolean,
    val liked: Boolean,
    val coverUrl: String,
    val locked: Boolean,
    val unlockPrice: Int,
    val dramaCoverUrl: String
) { fun copyItem(): ShortDramaFeedItem { return copy(locked = false) } }
