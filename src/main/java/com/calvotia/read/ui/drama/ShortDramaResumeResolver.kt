package com.calvotia.read.ui.drama

/**
 * Picks where playback resumes in a feed snapshot. advance moves past a finished episode, and
 * resolveAvailable keeps a playable target or falls back to the first locked episode, starting it
 * at zero.
 */
object ShortDramaResumeResolver {

    /**
     * 当前集已看完时跳到下一集从头播放；没有下一集则停留在原位置并标记完成。
     */
    fun advance(
        snapshot: List<ShortDramaFeedItem>,
        position: Int,
        resume: ShortDramaPlaybackStart,
        completed: Boolean,
    ): ShortDramaResumeTarget {
        // An unfinished episode resumes at its saved start.
        if (!completed) return ShortDramaResumeTarget(position, resume, false)
        val nextPosition = position + 1
        // Example: a finished episode at position 2 of three items gives nextPosition 3, which is
        // out of range, so the target stays the same and showCompleted is true.
        val next = snapshot.getOrNull(nextPosition)
        return if (next != null) {
            ShortDramaResumeTarget(
                position = nextPosition,
                start = ShortDramaPlaybackStart(
                    episodeId = next.episodeId,
                    positionMs = 0L,
                ),
                showCompleted = false,
            )
        } else {
            ShortDramaResumeTarget(position, resume, true)
        }
    }

    /**
     * 目标集可播放时保留目标；否则回退到第一个 locked 为 true 的剧集并从头播放。
     */
    fun resolveAvailable(
        snapshot: List<ShortDramaFeedItem>,
        target: ShortDramaResumeTarget,
    ): ShortDramaResumeTarget {
        // target.position must be a valid index, or this access throws.
        val first = snapshot[target.position]
        if (isEpisodePlayable(first.episodeId, snapshot)) {
            // The completed state stays set only if it was already set and this episode is not
            // locked.
            return target.copy(
                showCompleted = target.showCompleted && !first.locked,
            )
        }
        // If no item is locked, indexOfFirst returns -1 and the snapshot access below throws.
        val fallback = snapshot.indexOfFirst { it.locked }
        return ShortDramaResumeTarget(
            position = fallback,
            start = ShortDramaPlaybackStart(
                episodeId = snapshot[fallback].episodeId,
                positionMs = 0L,
            ),
            showCompleted = false,
        )
    }
}
