/*
 * Handles two-argument callbacks by kind. Kind 0 treats the target as the feed activity and
 * commits a drag-to-seek on the current episode's player. Any other kind treats the target as the
 * feed adapter and refreshes one item with a payload. A seek is only committed once a frame has
 * rendered, the player is prepared and not terminal, and the duration is known.
 */
package com.calvotia.read.ui.drama

import android.os.SystemClock
import com.aliyun.player.IPlayer
import kotlin.math.roundToLong

class ShortDramaDragHandler(val target: Any, val kind: Int) : (Any?, Any?) -> Unit {
  override fun invoke(param: Any?, param2: Any?) {
    when (kind) {
      0 -> {
        val activity = target as ShortDramaFeedActivity
        val item = param as ShortDramaFeedItem
        val progress = param2 as Float
        if (activity.isCurrentEpisode(item)) {
          val player = activity.player
          val progressState = player.currentPosition()
          if (player.playbackState.value.hasRenderedFrame && player.prepared && !player.isTerminal()) {
            val total = progressState.durationMs
            if (total > 0L) {
              player.recordPosition()
              player.applyPendingSeek()
              // Progress outside 0..1 is clamped, so 0.5 of a 120000 ms episode gives targetMs
              // 60000.
              val ratio = progress.coerceIn(0f, 1f)
              val targetMs = (ratio * total).roundToLong()
              val seekProgress = ShortDramaPlayerController.PlaybackProgress(
                positionMs = targetMs,
                durationMs = progressState.durationMs,
              )
              // A drag to the very end pauses and seeks to one millisecond before the duration,
              // for example 119999 for 120000, instead of recording a pending seek.
              if (progress >= 1f) {
                DebugLog.logDebug("拖动到本集结尾：${player.currentSource?.let(::describeSource)}, sessionId=${player.sessionId}, durationMs=$total")
                player.getRequiredPlayer().pause()
                player.getRequiredPlayer()
                  .seekTo((total - 1L).coerceAtLeast(0L), IPlayer.SeekMode.Accurate)
                player.downgradeMemory()
              } else {
                // The pending seek and the progress flow are set before seekTo, so observers
                // already see the target position while the player is still seeking.
                player.seekRequest = PendingSeek(
                  progress = seekProgress,
                  requestedAt = SystemClock.elapsedRealtime(),
                  completed = false,
                )
                player.checkPlaybackBuffer()
                player.progressFlow.value = EpisodeProgress(
                  episodeId = player.currentSource?.episodeId,
                  progress = seekProgress,
                )
                player.getRequiredPlayer().seekTo(targetMs, IPlayer.SeekMode.Accurate)
                player.updateProgressSampling()
                DebugLog.logDebug("提交拖动：${player.currentSource?.let { describeSource(it) }}, sessionId=${player.sessionId}, targetMs=$targetMs, durationMs=$total")
              }
            }
          }
        }
      }

      else -> {
        val adapter = target as ShortDramaFeedAdapter
        val episodeId = param as String
        // An unknown id gives -1 and is skipped; param2 is passed as the change payload, so only a
        // partial rebind of that item is requested.
        val position = adapter.items.indexOfFirst { it.episodeId == episodeId }
        if (position >= 0)
          adapter.notifyItemChanged(position, param2)
      }
    }
  }

}
