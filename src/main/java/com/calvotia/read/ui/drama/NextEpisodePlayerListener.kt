/*
 * Follows the preloaded next-episode player through its shared ShortDramaPlayer state. Preparing
 * only sets state.prepared. The first frame on a live surface records its time and publishes the
 * episode id through surfaceFlow. An error delays the next try through the controller's
 * switchStability, frees the preload slot and refreshes the preload cache, while low-memory
 * notices ask the controller to downgrade memory.
 */
package com.calvotia.read.ui.drama

import android.os.SystemClock
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.bean.InfoBean
import com.aliyun.player.bean.InfoCode

/**
 * Listener for the preloaded next-episode player. Every callback first checks
 * owner.isPreloadActive(state), so callbacks from a player that is no longer the current preload
 * are dropped.
 */
class NextEpisodePlayerListener(
    private val source: ShortDramaPlaybackSource,
    private val owner: ShortDramaPlayerController,
    private val state: ShortDramaPlayer
) : IPlayer.OnPreparedListener,
    IPlayer.OnRenderingStartListener,
    IPlayer.OnErrorListener,
    IPlayer.OnInfoListener {

    override fun onPrepared() {
        if (!owner.isPreloadActive(state)) return
        state.prepared = true
        DebugLog.logDebug("下一集提前准备完成：${describeSource(source)}, prepareMs=${SystemClock.elapsedRealtime() - state.prepareStartTime}")
    }

    override fun onRenderingStart() {
        if (!owner.isPreloadActive(state)) return
        if (!state.released && state.surface != null) {
            state.frameRendered = true
            if (state.frameCount == 0L) {
                state.frameCount = SystemClock.elapsedRealtime()
            }
        }
        // surfaceFlow changes only when a frame really rendered on a live surface; a render
        // without a surface leaves it as it was.
        if (state.frameRendered) {
            owner.surfaceFlow.value = source.episodeId
            // firstFrameMs is the first render time minus the prepare start, for example 12500 -
            // 12000 = 500 ms.
            DebugLog.logDebug(
                "下一集真实首帧已准备：${
                    describeSource(
                        source
                    )
                }, firstFrameMs=${state.frameCount - state.prepareStartTime}"
            )
        }
    }

    override fun onError(errorInfo: ErrorInfo?) {
        if (!owner.isPreloadActive(state)) return
        val code = errorInfo?.code?.toString()
        val currentSource = source
        DebugLog.logError("下一集准备失败，选中时重新起播：${describeSource(currentSource)}, code=$code")
        val stability = owner.switchStability
        val now = SystemClock.elapsedRealtime()
        // 每次失败把下次重试时间推迟 失败次数 × 1 秒
        stability.nextAttemptAtMs = ++stability.attempts * 1000L + now
        owner.releasePreloadSlot()
        owner.refreshPreloadCache()
    }

    override fun onInfo(infoBean: InfoBean?) {
        if (!owner.isPreloadActive(state)) return
        val info = infoBean!!
        if (info.code == InfoCode.LowMemory) {
            owner.downgradeMemory()
        }
    }
}
