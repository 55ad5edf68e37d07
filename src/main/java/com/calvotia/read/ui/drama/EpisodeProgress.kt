/*
 * Pairs an optional episode id with a playback progress; with no arguments they default to null
 * and PlaybackProgress.EMPTY.
 */
package com.calvotia.read.ui.drama

/**
 * EpisodeProgress
 *
 * 用于记录当前选集的播放进度信息。
 * - [episodeId]: 当前选集标识。
 * - [progress]: 播放进度基准。
 */
data class EpisodeProgress(
    val episodeId: String? = null,
    val progress: ShortDramaPlayerController.PlaybackProgress =
        ShortDramaPlayerController.PlaybackProgress.EMPTY
) {
    override fun toString(): String =
        "ShortDramaEpisodeProgress(episodeId=$episodeId, progress=$progress)"
}
