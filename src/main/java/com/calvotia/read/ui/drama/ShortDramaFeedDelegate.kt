/*
 * Binds one feed page per short-drama item and turns taps and progress-bar drags into callbacks.
 * Each bind fills the text, attaches click listeners tied to the current item and starts the cover
 * load. It then asks the supplied providers for page, panel, active-episode, action and progress
 * state and hands them to ShortDramaBinder. During a drag, updateProgressFromDrag writes the
 * dragged position into the owner's dragProgressByEpisode map, keyed by episode id, and redraws
 * the bar; the touch listener removes that entry when the finger lifts or the gesture is
 * cancelled.
 */
package com.calvotia.read.ui.drama

import ui.click.ItemDelegate
import ui.click.ItemHolder
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import com.bumptech.glide.Priority
import com.calvotia.read.R
import com.calvotia.read.databinding.ItemShortDramaFeedBinding
import com.calvotia.read.ui.dialog.BackgroundStyler2
import kotlin.math.roundToLong

class ShortDramaFeedDelegate(
    private val coverLoader: androidx.work.impl.model.ShortDramaCoverLoader,
    private val panelStateProvider: PagerStateSupplier,
    private val pageStateProvider: (ShortDramaFeedItem) -> AdapterState,
    private val activeEpisodeProvider: DramaCallbackFunction,
    private val actionStateProvider: DramaCallbackFunction,
    private val playbackProgressProvider: DramaCallbackFunction,
    private val progressDragListener: PagerOwnerHolder,
    private val onCollectClick: ShortDramaFeedCallback,
    private val onLikeClick: ShortDramaFeedCallback,
    private val onMoreClick: (ShortDramaFeedItem) -> Unit,
    private val onEpisodeClick: (ShortDramaFeedItem) -> Unit,
    private val onUnlockClick: ShortDramaFeedCallback,
    private val onInfoClick: (ShortDramaFeedItem) -> Unit,
    private val onPlaybackToggleClick: ShortDramaFeedCallback,
    private val onExploreMoreClick: ShortDramaFeedCallback
) : ItemDelegate {
    /**
     * Accepts every item; a non-null item of another type reaches the cast in bindItem and throws
     * ClassCastException.
     */
    override fun matches(item: Any?): Boolean = true

    override fun getLayoutRes(): Int = R.layout.item_short_drama_feed

    override fun isItemClickable(): Boolean = false

    override fun bindItem(holder: ItemHolder, item: Any?, position: Int) {
        // Null items are skipped without touching the views.
        val safeItem = item as ShortDramaFeedItem? ?: return
        val binding = ItemShortDramaFeedBinding.bind(holder.itemView)

        binding.tvShortDramaTitle.setEllipsizedText(safeItem.title, 2, ">", null)
        binding.tvShortDramaDescription.setEllipsizedText(safeItem.description, 3, " ${binding.root.context.getString(R.string.see_more)}", -1)
        binding.tvShortDramaEpisode.text = binding.root.context.getString(R.string.episode_short, "${safeItem.episodeIndex}/${safeItem.totalEpisodes}")
        // Listeners are set on every bind, so a recycled view calls back with the item it now
        // shows, not the one it showed before.
        binding.ivShortDramaPlayState.setOnClickListener { onPlaybackToggleClick.invoke(safeItem) }
        binding.ildShortDramaCompletion.btnExploreMore.setOnClickListener { onExploreMoreClick.invoke(safeItem) }
        binding.llShortDramaCollect.setOnClickListener { onCollectClick.invoke(safeItem) }
        binding.llShortDramaLike.setOnClickListener { onLikeClick.invoke(safeItem) }
        binding.llShortDramaMore.setOnClickListener { onMoreClick.invoke(safeItem) }
        binding.clShortDramaEpisode.setOnClickListener { onEpisodeClick.invoke(safeItem) }
        binding.btnShortDramaUnlock.setOnClickListener { onUnlockClick.invoke(safeItem) }
        binding.tvShortDramaTitle.setOnClickListener { onInfoClick.invoke(safeItem) }
        binding.tvShortDramaDescription.setOnClickListener { onInfoClick.invoke(safeItem) }
        // A new touch listener per bind ties drags to this item and this binding.
        binding.flShortDramaProgress.setOnTouchListener(EpisodeProgressTouchListener(binding, safeItem))
        binding.ivShortDramaCover.setBackgroundColor(Color.BLACK)
        android.support.v4.media.session.a_2.a0(binding.ildShortDramaCompletion.btnExploreMore, BackgroundStyler2(11))
        android.support.v4.media.session.a_2.a0(binding.clShortDramaEpisode, BackgroundStyler2(9))
        android.support.v4.media.session.a_2.a0(binding.btnShortDramaUnlock, BackgroundStyler2(10))

        coverLoader.coverRequest(safeItem, Priority.HIGH).into(binding.ivShortDramaCover)

        ShortDramaBinder.bindPageState(binding, pageStateProvider(safeItem))
        ShortDramaBinder.bindPlaybackState(
            binding,
            panelStateProvider.owner.panelState,
            pageStateProvider(safeItem),
            activeEpisodeProvider.invoke(safeItem) as Boolean
        )
        ShortDramaBinder.bindActionState(binding, actionStateProvider.invoke(safeItem) as ShortDramaFeedActionState)
        ShortDramaBinder.bindProgress(binding, playbackProgressProvider.invoke(safeItem) as ShortDramaPlayerController.PlaybackProgress)
    }

    /**
     * Maps the touch x to a fraction of the bar, clamps it to 0..1 and scales it by the clamped
     * duration, so a fraction of 0.5 on a 120_000 ms episode stores and shows 60_000. With no
     * positive duration it stores and shows the empty progress instead.
     */
    fun updateProgressFromDrag(binding: ItemShortDramaFeedBinding, safeItem: ShortDramaFeedItem, xValue: Float) {
        val progress = playbackProgressProvider.invoke(safeItem) as ShortDramaPlayerController.PlaybackProgress
        val fraction = binding.viewShortDramaProgress.xToFraction(xValue)
        val newProgress = if (progress.clampedDurationMs() <= 0L) {
            ShortDramaPlayerController.PlaybackProgress.EMPTY
        } else {
            ShortDramaPlayerController.PlaybackProgress(
                positionMs = (fraction.coerceIn(0f, 1f) * progress.clampedDurationMs()).roundToLong(),
                durationMs = progress.durationMs
            )
        }
        // The entry stays until the touch listener removes it on up or cancel.
        progressDragListener.owner.dragProgressByEpisode[safeItem.episodeId] =
            ShortDramaPlayerController.PlaybackProgress(newProgress.clampedPositionMs(), newProgress.clampedDurationMs())
        ShortDramaBinder.bindProgress(binding, newProgress)
    }

    /**
     * Handles the drag gesture over the progress area; each handled action updates the position,
     * and any other action returns false.
     */
    private inner class EpisodeProgressTouchListener(
        private val binding: ItemShortDramaFeedBinding,
        private val safeItem: ShortDramaFeedItem
    ) : View.OnTouchListener {
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    updateProgressFromDrag(binding, safeItem, event.x)
                    // Stops ancestor views from intercepting the rest of this gesture, so move
                    // events keep arriving here.
                    view.parent?.requestDisallowInterceptTouchEvent(true)
                    return true
                }
                MotionEvent.ACTION_MOVE -> {
                    updateProgressFromDrag(binding, safeItem, event.x)
                    return true
                }
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    // The final position is applied before the drag entry is removed and ancestors
                    // may intercept again.
                    updateProgressFromDrag(binding, safeItem, event.x)
                    progressDragListener.owner.dragProgressByEpisode.remove(safeItem.episodeId)
                    view.parent?.requestDisallowInterceptTouchEvent(false)
                    return true
                }
            }
            return false
        }
    }
}
