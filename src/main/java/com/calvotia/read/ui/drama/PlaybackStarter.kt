/*
 * Receives a prepared URL and starts playback on a new player slot, but only while the controller
 * is in the foreground and the token matches the current session. It releases the old slot, then
 * gets a slot for the source with the new URL. It clears the rendered-frame flag, binds listeners
 * and the texture view, and starts at any pending resume position.
 */
package com.calvotia.read.ui.drama

/**
 * PlaybackStarter - 播放启动器
 * 拿到播放地址后，在当前会话仍有效时启动播放
 */
class PlaybackStarter(
    private val player: ShortDramaPlayerController,
    private val source: ShortDramaPlaybackSource,
    private val token: Long
) : (String) -> Unit {
    override fun invoke(preparedUrl: String) {
        val resolvedSource = source.copy(url = preparedUrl)
        val resources = player.resources

        // A late callback from an older session, or one that arrives in the background, returns
        // here before any state changes.
        if (!player.foreground || !player.isCurrentSession(token)) return

        player.playbackStats.currentAttempt?.let { it.retryCount++ }
        player.retryUrl = null
        player.recovering = false
        player.playerGeneration++

        // 释放旧 slot
        player.currentSlot?.let { resources.v(it) }

        // 获取新 slot 并启动播放
        player.currentSource = resolvedSource
        resources.l(resolvedSource, null).also {
            player.currentSlot = it
            it.autoResume = true

            val nextState = player.playbackState.value.copy(
                hasRenderedFrame = false
            )
            player.playbackStateFlow.value = nextState

            DebugLog.logDebug("开始播放 ${describeSource(resolvedSource)}")

            // Listeners are bound to the new slot before start is requested, so they receive its
            // events from the beginning.
            player.bindPlayerListeners(player.sessionId, it)

            // Bind TextureView
            player.textureView?.let { textureView ->
                it.bindTextureView(textureView)
            }

            // With no pending start, or a start of 0, playback begins at the start and
            // seekPending stays false.
            val startMs = player.pendingSeek?.resumePositionMs(0L) ?: 0L
            // For example, a pending resume position of 12000 ms starts there and sets seekPending
            // to true.
            player.seekPending = startMs > 0L
            it.requestStart(startMs)

            it.player.setSpeed(player.playbackSpeed)
            player.onPlayerPrepared()
            player.refreshPreloadCache()
        }
    }
}
