/*
 * Pushes feed state into the views of one short-drama feed item. The page kind picks the backdrop
 * and the error or completion overlay. Player status and control-panel state pick which controls,
 * progress bar, spinner and unlock button show, and playback progress and like/collect counts fill
 * the text. Each method only writes to the binding, so a caller can rerun any one when that part
 * of the state changes, and the drag handler reuses bindProgress on its own.
 */
package com.calvotia.read.ui.drama

import android.view.View
import com.calvotia.read.R
import com.calvotia.read.databinding.ItemShortDramaFeedBinding
import java.util.Locale

object ShortDramaBinder {

    /**
     * Picks visibility from the page kind (video, end, error, locked, loading) and the panel
     * flags; expansion only counts for the current episode, so a neighbouring page never shows the
     * enlarged layout.
     */
    fun bindPlaybackState(
        binding: ItemShortDramaFeedBinding,
        panelState: ControlPanelState,
        pageState: AdapterState,
        isCurrentEpisode: Boolean
    ) {
        val playerStatus = (pageState as? ShortDramaVideoState)?.status
        val hasPlaybackState = playerStatus == ShortDramaPlayerStatus.PLAYING ||
            playerStatus == ShortDramaPlayerStatus.PAUSED ||
            playerStatus == ShortDramaPlayerStatus.BUFFERING
        val expanded = panelState.expanded
        val effectiveExpanded = expanded && isCurrentEpisode
        val expandedCurrent = effectiveExpanded
        val completedPage = pageState is EndOfEpisodes
        val errorPage = pageState is ErrorPage
        val lockedPage = pageState is LockedPage
        // Title, description and action bar hide while the current page is expanded and on the end
        // and error pages.
        val showMetaActions = panelState.visible && !expandedCurrent && !completedPage && !errorPage
        // The spinner replaces the progress line only on the current, non-expanded page while it
        // loads or buffers.
        val currentLoading = isCurrentEpisode && !expandedCurrent && (
            pageState is LoadingPage || playerStatus == ShortDramaPlayerStatus.BUFFERING
        )
        // && binds tighter than ||, so this reads: playback state with the panel visible or
        // expanded, or loading, or completed, or locked with the panel visible.
        val showProgress = (panelState.visible || expandedCurrent) && hasPlaybackState || currentLoading || completedPage || lockedPage && panelState.visible

        binding.llShortDramaActionBar.visibility = if (showMetaActions) View.VISIBLE else View.INVISIBLE
        binding.llShortDramaInfo.visibility = if (showMetaActions) View.VISIBLE else View.INVISIBLE
        // The episode chip stays visible on completed pages and while expanded even with the panel
        // hidden, but never on the error page.
        binding.clShortDramaEpisode.visibility = if (errorPage || !panelState.visible && !expandedCurrent && !completedPage) View.INVISIBLE else View.VISIBLE
        binding.ivShortDramaPlayState.visibility = if (showMetaActions && hasPlaybackState && isCurrentEpisode && panelState.visible) View.VISIBLE else View.GONE
        binding.flShortDramaProgress.visibility = if (showProgress) View.VISIBLE else View.INVISIBLE
        binding.viewShortDramaProgress.visibility = if (currentLoading) View.GONE else View.VISIBLE
        val progressView = binding.viewShortDramaProgress
        val showFill = !lockedPage
        // The drag thumb needs real playback on the current page; a locked page draws the track
        // without fill.
        val showThumb = isCurrentEpisode && hasPlaybackState && !currentLoading
        // Redraw only when one of the flags changed
        if (progressView.showFill != showFill || progressView.showThumb != showThumb || progressView.thumbEnlarged != expandedCurrent) {
            progressView.showFill = showFill
            progressView.showThumb = showThumb
            progressView.thumbEnlarged = expandedCurrent
            progressView.invalidate()
        }
        binding.viewShortDramaLoading.setLoading(currentLoading)
        binding.tvShortDramaPlaybackTime.visibility = if (expandedCurrent && hasPlaybackState) View.VISIBLE else View.GONE
        binding.clShortDramaUnlock.visibility = if (lockedPage && !expandedCurrent) View.VISIBLE else View.GONE
        // While an unlock is in flight the button is disabled and shows the loading text, so
        // repeated taps do nothing.
        val lockedPageUnlocking = (pageState as? LockedPage)?.unlocking == true
        binding.btnShortDramaUnlock.isEnabled = !lockedPageUnlocking
        binding.btnShortDramaUnlock.setText(
            if (lockedPageUnlocking) {
                R.string.short_drama_unlock_loading
            } else {
                R.string.short_drama_unlock_action
            }
        )

        val paused = playerStatus == ShortDramaPlayerStatus.PAUSED
        binding.ivShortDramaPlayState.setImageResource(if (paused) R.drawable.ic_vip_pause else R.drawable.ic_vip_play)
        binding.ivShortDramaPlayState.contentDescription = if (paused) "Play" else "Pause"
    }

    /**
     * Fraction is position over duration, e.g. 30_000 of 120_000 ms gives 0.25 and "00:30/02:00";
     * a zero or negative duration leaves the bar empty.
     */
    fun bindProgress(binding: ItemShortDramaFeedBinding, progress: ShortDramaPlayerController.PlaybackProgress) {
        binding.viewShortDramaProgress.setProgress(
            if (progress.clampedDurationMs() > 0L) {
                (progress.clampedPositionMs().toFloat() / progress.clampedDurationMs().toFloat()).coerceIn(0f, 1f)
            } else {
                0f
            }
        )
        binding.tvShortDramaPlaybackTime.text =
            "${formatDuration(progress.clampedPositionMs())}/${formatDuration(progress.clampedDurationMs())}"
    }

    fun bindActionState(binding: ItemShortDramaFeedBinding, actionState: ShortDramaFeedActionState) {
        binding.ivCollect.setImageResource(if (actionState.collected) R.drawable.ic_short_drama_collected else R.drawable.ic_short_drama_collect)
        binding.icLike.setImageResource(if (actionState.liked) R.drawable.ic_like_selected else R.drawable.ic_like)
        binding.tvCollectNum.text = CountFormatter.formatCount(actionState.collectCount)
        binding.tvLikeNum.text = CountFormatter.formatCount(actionState.likeCount)
    }

    fun bindPageState(binding: ItemShortDramaFeedBinding, pageState: AdapterState) {
        // A finished page that already drew its last frame keeps that frame instead of the cover;
        // the scrim hides only for video states.
        val completedFrameVisible = pageState is EndOfEpisodes && pageState.hasRenderedFrame
        val isVideoState = pageState is ShortDramaVideoState
        val showBackdrop = !isVideoState && !completedFrameVisible
        binding.ivShortDramaCover.visibility = if (showBackdrop) View.VISIBLE else View.GONE
        binding.viewShortDramaCoverScrim.visibility = if (isVideoState) View.GONE else View.VISIBLE

        if (pageState is ErrorPage) {
            binding.ildShortDramaUnavailable.root.visibility = View.VISIBLE
        } else {
            binding.ildShortDramaUnavailable.root.visibility = View.GONE
        }

        if (pageState is EndOfEpisodes) {
            binding.ildShortDramaCompletion.root.visibility = View.VISIBLE
            // Only ONGOING series get the ongoing wording; every other status uses the end title,
            // and the description falls back to fixed text for statuses other than the two named.
            binding.ildShortDramaCompletion.tvCompletionTitle.text = when (pageState.seriesStatus) {
                ShortDramaSeriesStatus.ONGOING -> binding.root.context.getString(R.string.short_drama_complete_ongoing_title)
                else -> binding.root.context.getString(R.string.short_drama_complete_end_title)
            }
            binding.ildShortDramaCompletion.tvCompletionDescription.text = when (pageState.seriesStatus) {
                ShortDramaSeriesStatus.ONGOING -> binding.root.context.getString(R.string.short_drama_complete_ongoing_description)
                ShortDramaSeriesStatus.COMPLETED -> binding.root.context.getString(R.string.short_drama_complete_end_description)
                else -> "You've watched all available episodes."
            }
        } else {
            binding.ildShortDramaCompletion.root.visibility = View.GONE
        }
    }

    /**
     * Floors to whole seconds and shows hours only when nonzero: 3_725_000 ms gives "1:02:05",
     * 65_000 gives "01:05", and negatives give "00:00".
     */
    private fun formatDuration(valueMs: Long): String {
        val safeSeconds = (valueMs / 1_000L).coerceAtLeast(0L)
        val hours = safeSeconds / 3_600L
        val minutes = (safeSeconds % 3_600L) / 60L
        val seconds = safeSeconds % 60L
        return if (hours > 0L) {
            String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.US, "%02d:%02d", minutes, seconds)
        }
    }
}
