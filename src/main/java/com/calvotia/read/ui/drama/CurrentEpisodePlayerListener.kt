/*
 * Applies Aliyun player callbacks for the episode on screen to ShortDramaPlayerController and to
 * the shared ShortDramaPlayer state. Preparing marks both as prepared, drops the retry URL and
 * sets the playback speed. The first frame publishes hasRenderedFrame, may pause playback at once,
 * and then binds the preloaded player. Seek completion stores the resume position and marks the
 * seek request completed, while completion, errors and low-memory notices go to the owner.
 */
package com.calvotia.read.ui.drama

import android.os.SystemClock
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.bean.InfoBean
import com.aliyun.player.bean.InfoCode

/**
 * Bound to one session and player generation. Each callback returns early unless
 * owner.isCurrentPlayerEvent matches state, generation and sessionId, so late callbacks from an
 * earlier session or a stopped player are ignored.
 */
class CurrentEpisodePlayerListener(
    private val owner: ShortDramaPlayerController,
    private val state: ShortDramaPlayer,
    private val sessionId: Long,
    private val generation: Long
) : IPlayer.OnPreparedListener,
    IPlayer.OnRenderingStartListener,
    IPlayer.OnCompletionListener,
    IPlayer.OnSeekCompleteListener,
    IPlayer.OnErrorListener,
    IPlayer.OnInfoListener {

    override fun onPrepared() {
        if (!owner.isCurrentPlayerEvent(state, generation, sessionId)) return
        state.prepared = true
        owner.prepared = true
        // A successful prepare ends any URL retry, so the stored retry URL is dropped.
        owner.retryUrl = null
        val player = owner.getRequiredPlayer()
        // Speed is set again on every prepare, so a newly prepared source plays at the
        // controller's current speed.
        player.setSpeed(owner.playbackSpeed)
        owner.onPlayerPrepared()
    }

    override fun onRenderingStart() {
        if (!owner.isCurrentPlayerEvent(state, generation, sessionId)) return
        // A frame counts as rendered only while the player is not released and has a surface;
        // frameCount keeps the time of the first render and later renders do not overwrite it.
        if (!state.released && state.surface != null) {
            state.frameRendered = true
            if (state.frameCount == 0L) {
                state.frameCount = SystemClock.elapsedRealtime()
            }
        }
        owner.onFirstFrame(false)
        owner.playbackStateFlow.value =
            owner.playbackState.value.copy(hasRenderedFrame = state.frameRendered)
        // Rendering can start when the page should not play: if the player is prepared and the app
        // is in the background, the user paused, or there is no surface, playback is paused at
        // once.
        if (owner.prepared && (!owner.foreground || owner.userPaused || owner.getSurface() == null)) {
            owner.getRequiredPlayer().pause()
        }
        owner.updatePlaybackStatus()
        owner.bindPreloadedPlayer()
    }

    override fun onCompletion() {
        if (!owner.isCurrentPlayerEvent(state, generation, sessionId)) return
        owner.onPlaybackComplete()
    }

    override fun onError(errorInfo: ErrorInfo?) {
        if (!owner.isCurrentPlayerEvent(state, generation, sessionId)) return
        // A null errorInfo passes a null code to handleSourceError.
        val code = errorInfo?.code?.toString()
        owner.handleSourceError(code)
    }

    override fun onInfo(infoBean: InfoBean?) {
        if (!owner.isCurrentPlayerEvent(state, generation, sessionId)) return
        val info = infoBean!!
        if (info.code == InfoCode.LowMemory) {
            owner.downgradeMemory()
        }
    }

    override fun onSeekComplete() {
        if (!owner.isCurrentPlayerEvent(state, generation, sessionId)) return
        val resumePosition = owner.currentPosition()

        // 有待处理的定位时按它计算目标位置，否则取定位请求里的进度
        val pendingSeek = owner.pendingSeek
        val pendingExpectedPositionMs = if (pendingSeek != null) {
            pendingSeek.resumePositionMs(resumePosition.positionMs)
        } else {
            owner.seekRequest?.progress?.positionMs
        }

        // A position of 0 leaves the resume position and the pending seek untouched, even while a
        // seek is pending.
        if (owner.seekPending && resumePosition.positionMs > 0 && resumePosition.durationMs >= 0L) {
            owner.resumePosition.progress = ShortDramaPlayerController.PlaybackProgress(
                positionMs = resumePosition.positionMs,
                durationMs = resumePosition.durationMs
            )
            owner.resumePosition.baselineMs = resumePosition.positionMs
            owner.applyPendingSeek()
        }

        // With no seek request this stays null; otherwise only completed changes.
        owner.seekRequest = owner.seekRequest?.copy(
            completed = true
        )

        // The target was read before applyPendingSeek ran, so the log shows the target as it was
        // when the callback arrived, next to the player's actual position.
        DebugLog.logDebug("定位完成回调：${owner.currentSource?.let { describeSource(it) }}, sessionId=${owner.sessionId}, targetMs=${pendingExpectedPositionMs}, actualMs=${owner.getRequiredPlayer().currentPosition}")
        owner.updateProgressSamplingLoop()
    }
}
