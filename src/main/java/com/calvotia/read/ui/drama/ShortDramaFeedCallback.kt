/*
 * Handles single-argument callbacks from the drama feed, chosen by kind. The cases toggle collect
 * and like, unlock the selected episode, sync control panel state to the adapter, pause or resume
 * playback, leave the feed after the last episode, show the control panel with or without seek,
 * and style a background. The collect and like toggles update the view model's unlock info
 * optimistically and then send the request in viewModelScope. Each toggle keys an id set by drama
 * id, so a second tap is skipped until the first request finishes. The unlock, pause and exit
 * cases act only on the activity's current episode.
 */
package com.calvotia.read.ui.drama

import android.content.Intent
import androidx.lifecycle.viewModelScope
import background.BackgroundBuilder
import com.calvotia.read.MainActivity
import com.calvotia.read.model.ShortDramaCheckpointReason
import com.calvotia.read.R
import message.ResMessage
import kotlinx.coroutines.launch
import app.util.DensityUtils
class ShortDramaFeedCallback(val activity: ShortDramaFeedActivity, val kind: Int) :
  (Any?) -> Unit {
  override fun invoke(param: Any?) {
    when (kind) {
      0 -> {
        val item = param as ShortDramaFeedItem
        activity.feedViewModel
          .also { viewModel ->
            val episodeId = item.dramaId
            // Skip while a collect toggle for this drama is still in flight
            if (viewModel.pendingUnlockEpisodeIds.add(episodeId)) {
              val current = viewModel.getUnlockInfo(item)
              val nextCollected = !current.collected
              // Counts move by one and are floored at zero, so un-collecting with a collectCount
              // of 0 stays at 0 rather than -1.
              val delta = if (nextCollected) 1L else -1L
              viewModel.putUnlockInfo(
                current.copy(
                  collected = nextCollected,
                  collectCount = (current.collectCount + delta).takeIf { it >= 0 } ?: 0L),
              )
              viewModel.viewModelScope.launch {
                // The request receives the pre-toggle info, and the finally block frees the drama
                // id even when the request fails or is cancelled.
                try {
                  viewModel.toggleCollectRequest(nextCollected, item, current)
                } finally {
                  viewModel.pendingUnlockEpisodeIds.remove(item.dramaId)
                }
              }
            }
          }
        // The control panel is shown after the tap whether or not the toggle was skipped.
        activity.controlPanel.show()
      }
      1 -> {
        val item = param as ShortDramaFeedItem
        activity.feedViewModel
          .also { viewModel ->
            // Skip while a like toggle for this drama is still in flight
            if (viewModel.unlockReportedIds.add(item.dramaId)) {
              val current = viewModel.getUnlockInfo(item)
              val nextLiked = !current.liked
              // The like toggle follows the same optimistic pattern, and the like count changes by
              // one without dropping below zero.
              val delta = if (nextLiked) 1L else -1L
              viewModel.putUnlockInfo(
                current.copy(
                  liked = nextLiked,
                  likeCount = (current.likeCount + delta).takeIf { it >= 0 } ?: 0L,
                ),
              )
              viewModel.viewModelScope.launch {
                try {
                  viewModel.toggleLikeRequest(item, current)
                } finally {
                  viewModel.unlockReportedIds.remove(item.dramaId)
                }
              }
            }
          }
        activity.controlPanel.show()
      }
      2 -> {
        val item = param as ShortDramaFeedItem
        if (activity.isCurrentEpisode(item)) {
          DebugLog.logDebug(
            "点击 Unlock：${describeEpisode(item)}, price=${item.unlockPrice}",
          )
          // Any running load job is cancelled first, even when the unlock itself is then ignored.
          activity.loadJob?.cancel()
          val viewModel = activity.feedViewModel
          // An active balanceJob means an unlock request is already running, so repeated taps are
          // dropped.
          val canIgnore = viewModel.balanceJob?.isActive == true
          if (canIgnore) {
            DebugLog.logDebug("忽略重复解锁：${describeEpisode(item)}")
          } else {
            val readyState = viewModel.feedStates.value as? Ready
            if (readyState != null) {
              val items = readyState.items
              val episode = items.firstOrNull {
                it.episodeId == item.episodeId && it.dramaId == item.dramaId
              }
              // Only the selected, still locked episode can be unlocked
              if (episode != null &&
                viewModel.selectedEpisodeId.value == episode.episodeId &&
                episode.locked
              ) {
                // When isEpisodePlayable rejects the episode, the index of the first locked
                // episode is logged and an unlock-failed message is shown, and no request is sent.
                if (!isEpisodePlayable(episode.episodeId, items)) {
                  val firstLockedEpisode = items.firstOrNull { it.locked }
                  DebugLog.logError(
                    "拦截跳集解锁：${describeEpisode(episode)}, firstLockedEpisode=${firstLockedEpisode?.episodeIndex}",
                  )
                  viewModel.showMessage(ResMessage(R.string.drama_unlock_failed))
                } else {
                  // The Unlocking state is published before the request starts. The job is kept in
                  // balanceJob, so the check above blocks re-entry while it runs.
                  viewModel.playbackState.value = ShortDramaUnlockState.Unlocking(episode.episodeId)
                  viewModel.balanceJob = viewModel.viewModelScope.launch {
                    viewModel.requestUnlock(episode)
                  }
                }
              }
            }
          }
        }

      }

      3 -> {
        val it = param as ControlPanelState
        activity.updateTopBarVisibility(it)
        val adapter = activity.feedAdapter
        // Work happens only when the panel state changes, and then every adapter item gets a
        // control_panel_payload change queued.
        if (adapter.panelState != it) {
          adapter.panelState = it
          for (feedItem in adapter.items) {
            adapter.payloadDispatcher.enqueueChange(feedItem.episodeId, "control_panel_payload")
          }
        }
      }

      4 -> {
        val item = param as ShortDramaFeedItem
        if (activity.isCurrentEpisode(item)) {
          val player = activity.player
          if (player.prepared && player.playbackState.value.hasRenderedFrame && !player.isTerminal()) {
            // A checkpoint is reported only on the change from playing to user-paused, before the
            // flag flips.
            if (!player.userPaused) {
              player.reportCheckpoint(reason = ShortDramaCheckpointReason.USER_PAUSE)
            }
            player.userPaused = !player.userPaused
            // Pausing mutes and pauses the current slot, while resuming goes through
            // onPlayerPrepared.
            if (player.userPaused) {
              player.currentSlot?.muteAndPause()
            } else {
              player.onPlayerPrepared()
            }
            player.updatePlaybackStatus()
            DebugLog.logDebug("用户切换播放：${player.currentSource?.let(::describeSource)}, sessionId=${player.sessionId}, paused=${player.userPaused}, positionMs=${player.getRequiredPlayer().currentPosition}")
          }
        }
      }

      5 -> {
        val episode = param as ShortDramaFeedItem
        // The tap opens MainActivity with channel type 2 and closes this activity only when it is
        // on the current episode and the page is in EndOfEpisodes.
        if (
          activity.isCurrentEpisode(episode) && activity.currentPageState() is EndOfEpisodes
        ) {
          activity.startActivity(
            Intent(activity, MainActivity::class.java).apply {
              putExtra(
                "extra_discover_channel_type",
                2,
              )
              // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
              addFlags(603979776)
            },
          )
          activity.finish()
        }
      }

      6 -> {
        val canSeek = param as Boolean
        val controlPanel = activity.controlPanel
        // The panel is always made visible but is expanded only when seeking is allowed; the new
        // state is then rendered and auto-hide is updated.
        val state = controlPanel.state.copy(visible = true, expanded = canSeek)
        controlPanel.state = state
        controlPanel.onRender(state)
        controlPanel.updateAutoHide()
        // Without seek, the player's current progress value is handed to onItemProgressChanged.
        if (!canSeek) {
          activity.onItemProgressChanged(
            activity.player.progressState.value as EpisodeProgress,
          )
        }
      }

      else -> {
        val it = param as BackgroundBuilder
        it.solidColor(activity.getColor(2131099775))
        // A 12dp radius converted to pixels is used for three of the four radii, while the third
        // value passed is zero.
        val episodeRadius = DensityUtils.dpToPx(12.0f).toFloat()
        it.cornerRadii(
          episodeRadius,
          episodeRadius,
          0f,
          episodeRadius,
        )
      }
    }
  }
}
