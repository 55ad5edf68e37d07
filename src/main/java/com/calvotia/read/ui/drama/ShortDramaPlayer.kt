/*
 * Wraps one AliPlayer for a single playback source, set up in init to stay muted, not loop and
 * wait for an explicit start. Playback begins only when two things meet: requestStart stores the
 * position and marks a start pending, and attachSurface supplies a Surface. Whichever comes second
 * runs startPlaybackIfReady, which sets the data source and prepares. bindTextureView routes
 * TextureView events through SurfaceCallbackListener, which reads and updates the internal fields.
 * Release is one-way: afterwards the bind, start, stop and pause calls return at once.
 */
package com.calvotia.read.ui.drama

import android.content.Context
import android.graphics.SurfaceTexture
import android.os.SystemClock
import android.view.Surface
import android.view.TextureView
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.nativeclass.PlayerScene
import com.aliyun.player.source.UrlSource

/**
 * 封装阿里云 AliPlayer 的短剧播放器，负责初始化、配置与 Surface 绑定。
 */
class ShortDramaPlayer(context: Context, internal val source: ShortDramaPlaybackSource, internal val urlRecovery: PlaybackUrlRefresher, policy: ShortDramaPlayerPolicy) {
    internal val player: AliPlayer
    internal val trackObserver: AdaptiveBitrateController
    /**
     * Taken from source.url in init; matchesSource and each prepare use it.
     */
    private var url: String
    internal var textureView: TextureView? = null
    internal var surface: Surface? = null

    internal var surfaceTexture: SurfaceTexture? = null
    private val surfaceListener = SurfaceCallbackListener(this)
    private var startPositionMs = 0L
    /**
     * Set by requestStart and cleared when prepare is issued, so a start can wait for a Surface.
     */
    private var startPending = false
    internal var prepared = false
    /**
     * True from issuing prepare until stop(). Meanwhile requestStart is ignored, so a second start
     * while loading is dropped.
     */
    private var loading = false
    internal var prepareStartTime = 0L
    internal var frameRendered = false
    internal var frameCount = 0L
    internal var released = false
    internal var autoResume = false

    // Surface 绑定后触发
    var onSurfaceReady: (() -> Unit)? = null

    var onSurfaceReleased: (() -> Unit)? = null

    // 有画面帧更新时触发
    var onFrameRendered: (() -> Unit)? = null

    init {
        val player = AliPlayerFactory.createAliPlayer(context.applicationContext)
        player.setPlayerScene(PlayerScene.SHORT)
        player.setAutoPlay(false)
        // Needs the policy flag and a store value that is not false; a null store value still
        // allows it.
        val preRender = policy.preRender && ShortDramaPremiumStore.state.value.preRender != false
        if (preRender) player.setOption(5, 5000)
        player.setLoop(false)
        player.setMute(true)
        player.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT)
        player.enableHardwareDecoder(true)
        player.setOption(2, if (preRender) 1 else 0)
        // The config is read, edited in place and written back by setConfig below.
        val config = player.config
        config.apply {
            // 起播缓冲 500ms
            mStartBufferDuration = 500
            mHighBufferDuration = 5000
            mMaxBufferDuration = 50000 // 50秒
            // 向后缓冲 5 秒
            mMaxBackwardBufferDurationMs = 5000
            mStartBufferLimit = 3000
            mStopBufferLimit = 1500
            // 网络超时 6 秒，重试 2 次
            mNetworkTimeout = 6000
            mNetworkRetryCount = 2
            mEnableHttp3 = policy.http3
            mEnableLocalCache = true
            mEnableStrictAuthMode = true
            // 停止时保留最后一帧
            mClearFrameWhenStop = false
        }
        player.setConfig(config)
        this.player = player

        trackObserver = AdaptiveBitrateController(player, policy.adaptiveBitrate)
        url = source.url
    }

    private fun clearListeners() {
        onSurfaceReady = null
        onSurfaceReleased = null
        onFrameRendered = null
        player.setOnPreparedListener(null)
        player.setOnRenderingStartListener(null)
        player.setOnCompletionListener(null)
        player.setOnSeekCompleteListener(null)
        player.setOnErrorListener(null)
        player.setOnLoadingStatusListener(null)
        player.setOnInfoListener(null)
        player.setOnAVNotSyncStatusListener(null)
    }


    fun bindTextureView(target: TextureView) {
        if (released) return
        // Rewiring happens only for a different view. The old view loses its listener first, so
        // its later callbacks cannot reach this player.
        if (textureView !== target) {
            textureView?.surfaceTextureListener = null
            textureView = null
            releaseSurface()
            textureView = target
            target.surfaceTextureListener = surfaceListener
        }

        // A texture that is already available won't fire onSurfaceTextureAvailable for a listener
        // set now, so it is attached here directly.
        target.surfaceTexture?.let { if (target.isAvailable) attachSurface(it) }
    }

    internal fun attachSurface(surfaceTexture: SurfaceTexture) {
        // Attaching the current texture again is a no-op, so repeated binds of one view keep the
        // same Surface.
        if (released || this.surfaceTexture === surfaceTexture) return
        releaseSurface()
        this.surfaceTexture = surfaceTexture
        surface = Surface(surfaceTexture).also { player.setSurface(it) }
        // 已准备好的实例在新 Surface 上重绘当前帧
        if (prepared) player.redraw()
        startPlaybackIfReady()
        onSurfaceReady?.invoke()
    }

    internal fun releaseSurface() {
        if (surface == null) return

        // Pauses before the Surface goes away; during release this returns early because released
        // is already set.
        muteAndPause()
        player.setSurface(null)
        surface?.release()
        surface = null
        surfaceTexture = null
        // A frame has to be seen again on whatever Surface is attached next.
        frameRendered = false
        onSurfaceReleased?.invoke()
    }

    // 同一来源仅播放地址被刷新时也视为匹配
    fun matchesSource(source: ShortDramaPlaybackSource): Boolean =
        this.source == source || this.source.copy(url = url) == source

    internal fun isSameSource(source: ShortDramaPlaybackSource): Boolean = matchesSource(source)

    fun requestStart(startPositionMs: Long) {
        if (released || loading) return
        this.startPositionMs = startPositionMs
        startPending = true
        startPlaybackIfReady()
    }


    /** Stops the source so the slot can prepare again, as after a failed attempt. */
    fun stop() {
        if (released) return
        player.stop()
        // Clearing loading lets the next requestStart prepare again.
        prepared = false
        loading = false
        frameRendered = false
    }

    fun muteAndPause() {
        if (released) return
        player.setMute(true)
        if (prepared) player.pause()
    }


    private fun startPlaybackIfReady() {
        // If any condition fails, a pending start stays pending until requestStart or
        // attachSurface calls again.
        if (!startPending || surface == null || loading || released) return

        // Cleared before preparing, so a later Surface attach cannot prepare the same request
        // twice.
        startPending = false
        loading = true
        prepareStartTime = SystemClock.elapsedRealtime()
        // 登记播放地址
        MediaCacheManager.registerUrl(url)
        player.setDataSource(UrlSource().also { it.setUri(url) })
        // A position of 0 or less plays from the beginning without a start seek.
        if (startPositionMs > 0L) player.setStartTime(startPositionMs, IPlayer.SeekMode.Accurate)
        player.prepare()
        val sceneSource = describeSource(source)
        DebugLog.logDebug("实例准备：$sceneSource, startPositionMs=$startPositionMs, 预渲染授权=${ShortDramaPremiumStore.state.value.preRender}")
    }

    /**
     * 释放播放器和 Surface。
     */
    fun release() {
        if (released) return
        // Set first, so calls made during teardown return early.
        released = true

        if (!trackObserver.released) {
            trackObserver.released = true
            trackObserver.player.setOnTrackChangedListener(null)
        }
        // Callbacks are cleared before releaseSurface, so onSurfaceReleased does not fire during
        // release.
        clearListeners()
        player.setOnUrlExpiredListener(null)
        urlRecovery.cancel()
        player.stop()
        textureView?.surfaceTextureListener = null
        textureView = null
        releaseSurface()
        player.releaseAsync()
        DebugLog.logDebug("异步释放实例：${
            describeSource(source)}")
    }
}

/** The player pool's names (androidx.work.impl.model.l_2): its slots are the feed's players. */
typealias PlayerSlot = ShortDramaPlayer
typealias DramaPlayerSlot = ShortDramaPlayer
