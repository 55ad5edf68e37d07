/*
 * Wraps five adapter operations behind one Function1: posting or removing a Runnable on the
 * adapter's RecyclerView, or, for a feed item, checking playback, action state or progress.
 */
package com.calvotia.read.ui.drama

/** Adapter callback whose behaviour is selected by [mode]. */
class DramaCallbackFunction(
    private val owner: ShortDramaFeedAdapter,
    private val mode: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                // Modes 0 and 1 do nothing when the adapter has no RecyclerView.
                owner.recyclerView?.postOnAnimation(p1 as Runnable)
                return Unit
            }
            1 -> {
                owner.recyclerView?.removeCallbacks(p1 as Runnable)
                return Unit
            }
            2 -> {
                p1 as ShortDramaFeedItem
                return p1.episodeId == owner.playingEpisodeId
            }
            3 -> {
                p1 as ShortDramaFeedItem
                return owner.actionStateMap[p1.dramaId] ?: DramaItemMapper.toUiModel(p1)
            }
            else -> {
                p1 as ShortDramaFeedItem
                // Every mode other than 0 to 3 lands here, falling back to EMPTY when no progress
                // is stored.
                return owner.playbackProgressMap[p1.episodeId] ?: ShortDramaPlayerController.PlaybackProgress.EMPTY
            }
        }
    }
}
