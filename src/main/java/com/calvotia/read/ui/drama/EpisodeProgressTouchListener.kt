/*
 * Turns horizontal drags on an episode's progress bar into a seek. ACTION_DOWN starts a drag and
 * records the episode as the pending seek target, MOVE updates the shown progress, UP seeks to the
 * released fraction, and CANCEL abandons the drag. All helpers and state come from the feed
 * delegate through the with block. The pending episode id ties the end of a gesture to the episode
 * that started it.
 */
package com.calvotia.read.ui.drama

import android.view.MotionEvent
import android.view.View
import com.calvotia.read.databinding.ItemShortDramaFeedBinding

/** Lets horizontal drags over an episode row seek its playback progress. */
class EpisodeProgressTouchListener(
    private val feedHolder: ShortDramaFeedDelegate,
    private val episodeItem: ShortDramaFeedItem,
    private val binding: ItemShortDramaFeedBinding
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        with(feedHolder) {
            val panelState = panelStateProvider.adapter
            val dragState = progressDragListener.adapter
            // Only a video page that is the active episode takes part; returning false leaves the
            // touch to other handlers.
            if (pageStateProvider(this@EpisodeProgressTouchListener.episodeItem) !is ShortDramaVideoState ||
                !activeEpisodeProvider(this@EpisodeProgressTouchListener.episodeItem)
            ) {
                return false
            }
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    val currentItem = playbackProgressProvider(this@EpisodeProgressTouchListener.episodeItem)
                    // Without a known duration a fraction cannot be mapped to a time, so the
                    // gesture is not claimed.
                    if (currentItem.durationMs <= 0L) return false
                    val episodeId = this@EpisodeProgressTouchListener.episodeItem.episodeId
                    dragState.pendingSeekEpisodeId = episodeId
                    val snapshot = dragState.playbackProgressMap[episodeId]
                    DebugLog.logDebug(
                        "进度拖动开始：${describeEpisode(this@EpisodeProgressTouchListener.episodeItem)}, " +
                            "currentMs=${snapshot?.currentMs}, durationMs=${snapshot?.durationMs}"
                    )
                    dragState.onProgressDragChanged(true)
                    // Stops the parent and its ancestors from intercepting the rest of the
                    // gesture, so a drag is not taken over as a feed scroll.
                    v.parent?.requestDisallowInterceptTouchEvent(true)
                    updateProgressFromDrag(this@EpisodeProgressTouchListener.binding, this@EpisodeProgressTouchListener.episodeItem, event.x)
                    return true
                }
                MotionEvent.ACTION_MOVE -> {
                    // With seeking disabled, moves are still consumed but the progress is left
                    // unchanged.
                    if (panelState.uiState.seekEnabled) {
                        updateProgressFromDrag(this@EpisodeProgressTouchListener.binding, this@EpisodeProgressTouchListener.episodeItem, event.x)
                    }
                    return true
                }
                MotionEvent.ACTION_UP -> {
                    v.parent?.requestDisallowInterceptTouchEvent(false)
                    if (panelState.uiState.seekEnabled) {
                        // The progress view's fraction at the release x is the value later passed
                        // to onProgressSeek.
                        val progress = this@EpisodeProgressTouchListener.binding.viewShortDramaProgress.fractionAt(event.x)
                        updateProgressFromDrag(this@EpisodeProgressTouchListener.binding, this@EpisodeProgressTouchListener.episodeItem, event.x)
                        // Seeks only if this same episode started the drag; clearing the id first
                        // keeps a second UP from seeking again.
                        if (dragState.pendingSeekEpisodeId == this@EpisodeProgressTouchListener.episodeItem.episodeId) {
                            dragState.pendingSeekEpisodeId = null
                            DebugLog.logDebug("进度拖动松手：${describeEpisode(this@EpisodeProgressTouchListener.episodeItem)}, fraction=$progress, targetMs=${dragState.playbackProgressMap[this@EpisodeProgressTouchListener.episodeItem.episodeId]?.currentMs}")
                            dragState.onProgressSeek(this@EpisodeProgressTouchListener.episodeItem, progress)
                            dragState.onProgressDragChanged(false)
                        }
                    } else if (dragState.pendingSeekEpisodeId == this@EpisodeProgressTouchListener.episodeItem.episodeId) {
                        dragState.pendingSeekEpisodeId = null
                        dragState.onProgressDragChanged(false)
                    }
                    return true
                }
                MotionEvent.ACTION_CANCEL -> {
                    v.parent?.requestDisallowInterceptTouchEvent(false)
                    // The id check keeps a cancel on one row from ending a drag that another row
                    // started.
                    if (dragState.pendingSeekEpisodeId == this@EpisodeProgressTouchListener.episodeItem.episodeId) {
                        dragState.cancelSeekDrag()
                    }
                    return true
                }
            }
            // Any other action, such as an extra pointer going down, is not consumed.
            return false
        }
    }
}
