/*
 * Plays one short-drama episode at a time on a player slot, can pre-render one nearby episode, and
 * preloads up to three other episodes of the same drama. Player callbacks, foreground changes,
 * playlist updates and a one-second sampling loop all lead to updatePlaybackStatus. That method
 * sets the status published on playbackState, feeds the watch-time tracker, then re-checks
 * progress sampling and the buffer gate that allows preloading. The resume position lives in
 * resumePosition and reaches onCheckpoint only once it is confirmed, with a checkpoint counter
 * that restarts each session. sessionId and playerGeneration are raised on episode switches and
 * source errors, so isCurrentSession and isCurrentPlayerEvent drop late callbacks and retry jobs
 * from an older player.
 */
package com.calvotia.read.ui.drama

import android.content.Context
import android.os.SystemClock
import android.view.Surface
import android.view.TextureView
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.AliPlayerGlobalSettings
import com.aliyun.player.IPlayer
import com.aliyun.player.nativeclass.TrackInfo
import com.aliyun.private_service.PrivateService
import com.cicada.player.utils.Logger
import com.calvotia.read.model.ShortDramaCheckpointReason
import com.calvotia.read.model.ShortDramaPlaybackCheckpoint
import com.calvotia.read.track.event.DramaPlaybackEndReason
import app.track.DramaPlaybackStart
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * The scope runs the sampling loop, retry jobs and the premium-state collector. refreshPlaybackUrl
 * is called during network recovery to get a fresh URL, and a null result ends in a player error.
 * onStartResolved receives the episode id once a pending resume seek has been applied.
 */
class ShortDramaPlayerController internal constructor(
    context: Context,
    internal val scope: CoroutineScope,
    internal val refreshPlaybackUrl: suspend (ShortDramaPlaybackSource) -> String?,
    private val onCheckpoint: (ShortDramaPlaybackCheckpoint, ShortDramaCheckpointReason) -> Unit,
    private val onStartResolved: (String) -> Unit,
    internal val checkpointTracker: ShortDramaPlaybackTracker,
    onQualityReport: (PlaybackAttempt, String) -> Unit,
) {

    /** Position and duration of the current episode, in ms. */
    data class PlaybackProgress(val positionMs: Long = 0L, val durationMs: Long = 0L) {
        /**
         * Negative durations read as 0, so an unknown duration never yields a negative value.
         */
        fun clampedDurationMs(): Long = durationMs.coerceAtLeast(0L)

        /**
         * When the duration is known, the position is capped to it: position 61200 with duration
         * 60000 gives 60000. With no duration only the lower bound applies: position -5 with
         * duration 0 gives 0.
         */
        fun clampedPositionMs(): Long = if (durationMs > 0L) positionMs.coerceIn(0L, durationMs) else positionMs.coerceAtLeast(0L)

        companion object {
            val EMPTY = PlaybackProgress()
        }
    }


    internal val policy = ShortDramaPlayerPolicy(0)
    /**
     * Written only by this controller; the UI observes the read-only playbackState view below.
     */
    internal val playbackStateFlow = MutableStateFlow(PlayerState())
    val playbackState: StateFlow<PlayerState> = playbackStateFlow.asStateFlow()
    /**
     * Carries the episode id together with the progress shown to the UI. While a seek is pending
     * it shows the seek target rather than the player position.
     */
    internal val progressFlow = MutableStateFlow(EpisodeProgress())
    val progressState: StateFlow<EpisodeProgress> = progressFlow.asStateFlow()
    /**
     * Kept within 0.5 to 2.0 by updatePlaybackSpeed. It scales how much buffer counts as "ahead"
     * in checkPlaybackBuffer.
     */
    internal var playbackSpeed = 1f
    internal val playbackStats = PlaybackStats({ SystemClock.elapsedRealtime() }, onQualityReport)
    private val quality = playbackStats
    private val recoveryController = ShortDramaPlaybackRecovery(scope, refreshPlaybackUrl)
    /**
     * Holds the last trusted resume progress, the baseline playback must pass before progress is
     * trusted, and the confirmed flag that gates every checkpoint.
     */
    internal val resumePosition = PositionTracker()
    /**
     * Throttles pre-render attempts for one candidate source and is replaced with a fresh instance
     * whenever the candidate changes.
     */
    internal var switchStability = PreloadBackoff()
    /** Episode id of the next episode whose preloaded player has drawn its first frame. */
    internal val surfaceFlow = MutableStateFlow<String?>(null)
    val surfaceState: StateFlow<String?> = surfaceFlow.asStateFlow()
    internal val preloadController = ShortDramaMediaPreloader(scope)
    private val renderGate = PlayerFlags()
    /**
     * Start time for the select-to-first-frame duration that onFirstFrame logs.
     */
    internal var sessionCreatedAtRealtimeMs = SystemClock.elapsedRealtime()
    internal var selectedEpisodeId: String? = null

    // Error code of a failure that is retried once the page is in the foreground again.
    internal var retryUrl: String? = null
    /**
     * The episode this controller is playing. A null value makes most entry points return early,
     * and emitCheckpoint reports nothing.
     */
    var currentSource: ShortDramaPlaybackSource? = null
    /**
     * Raised by switchEpisode. Callbacks and retry jobs capture it and compare it through
     * isCurrentSession, so work from an earlier episode is ignored.
     */
    internal var sessionId = 0L
    /**
     * Raised on each source error. Listeners capture it in bindPlayerListeners, so events from the
     * stopped player no longer pass isCurrentPlayerEvent.
     */
    internal var playerGeneration = 0L
    internal var playlist: ShortDramaPreloadWindow? = null
    /**
     * Mirrors the current slot's prepared flag in onPlayerPrepared. currentPosition only reads the
     * player when this is true, which also keeps getRequiredPlayer from failing on a missing slot.
     */
    internal var prepared = false
    internal var foreground = false
    /**
     * A user pause. It keeps the player muted and paused in onPlayerPrepared and yields the PAUSED
     * status.
     */
    internal var userPaused = false
    /**
     * Set while a source error is being retried. It keeps the status at BUFFERING and blocks
     * preloading and pre-rendering.
     */
    internal var recovering = false
    internal var released = false
    private var progressJob: Job? = null
    /**
     * An in-flight user seek. While set, recordPosition does not sample, and the sampling loop
     * checks it for completion or a 10-second timeout.
     */
    internal var seekRequest: PendingSeek? = null
    private var checkpointIndex = 0L
    /**
     * Resume start that is still to be applied for this episode. It is cleared by applyPendingSeek
     * once playback actually reaches the target.
     */
    internal var pendingSeek: ShortDramaPlaybackStart? = null
    /**
     * True once the resume seekTo has been issued, so onPlayerPrepared does not seek again and
     * recordPosition knows to watch for the resume.
     */
    internal var seekPending = false
    internal var currentSlot: ShortDramaPlayer? = null
    internal var preloadSlot: ShortDramaPlayer? = null
    /**
     * The next-episode source and the view offered for pre-rendering. bindPreloadedPlayer uses it
     * only while the source is still in the playlist and the view is attached.
     */
    internal var pendingTextureViewPair: Pair<ShortDramaPlaybackSource, TextureView>? = null
    /**
     * The last pre-render candidate. A different source resets switchStability.
     */
    private var lastCandidate: ShortDramaPlaybackSource? = null
    internal var firstFrameReported = false
    /**
     * Set by downgradeMemory and cleared when the page returns to the foreground. While set,
     * preloading and pre-rendering are off.
     */
    private var memoryDowngraded = false
    internal var textureView: TextureView? = null

    init {
        val applicationContext = context.applicationContext
        // The player SDK is configured once per process.
        synchronized(FeatureToggles.INSTANCE) {
            if (!FeatureToggles.enabled) {
                val sdkContext = applicationContext.applicationContext
                val logger = Logger.getInstance(sdkContext.applicationContext)
                logger.setLogLevel(Logger.LogLevel.AF_LOG_LEVEL_NONE)
                logger.enableConsoleLog(false)
                logger.setLogOption(Logger.LogOption.FRAME_LEVEL_LOGGING_ENABLED, 0)
                logger.setLogCallback(null)
                PrivateService.setOnPremiumLicenseVerifyCallback(com.google.firebase.h_2(28))
                PrivateService.preInitService(sdkContext)
                AliPlayerGlobalSettings.setUseHttp2(true)
                AliPlayerGlobalSettings.enableEnhancedHttpDns(true)
                AliPlayerGlobalSettings.enableAdaptiveIpDegrade(true)
                AliPlayerGlobalSettings.setOption(3, "{\"scene\":\"kiki-drama\"}")
                AliPlayerGlobalSettings.setOption(7, 1)
                AliPlayerGlobalSettings.setOption(5, 1)
                AliPlayerGlobalSettings.setOption(4, 1)
                AliPlayerGlobalSettings.setOption(12, 1)
                AliPlayerGlobalSettings.setOption(13, 2)
                AliPlayerGlobalSettings.enableNetworkBalance(true)
                AliPlayerGlobalSettings.enableEnhancedNetworkBalance(true)
                MediaCacheManager.init(sdkContext)
                // The flag is set only after all global settings are applied, so later controllers
                // skip the whole block.
                FeatureToggles.enabled = true
                val sdkVersion = AliPlayerFactory.getSdkVersion()
                DebugLog.logDebug("播放器SDK初始化完成：version=$sdkVersion, 测试日志=false")
                DebugLog.logDebug("播放器网络策略：增强HTTPDNS=${true}, HTTP2=${true}, HTTP3=${true}；进程初始化后生效")
            }
        }
    }

    /**
     * Declared after the init block, and Kotlin runs initializers in declaration order, so this is
     * created only after the SDK has been configured.
     */
    internal val resources = androidx.work.impl.model.l_2(PlayerFactoryFunction(context, this))
    /**
     * Each emission of the premium state re-runs refreshPreloadCache, so a change in capability
     * can start or cancel preloading. The job lives as long as the scope.
     */
    private val capabilityJob: Job = scope.launch { ShortDramaPremiumStore.state.collect { refreshPreloadCache() } }

    /**
     * Checks three things so that a callback counts only if it comes from the live slot, from the
     * player generation it was bound under, and from the current episode session.
     */
    fun isCurrentPlayerEvent(slot: ShortDramaPlayer, generation: Long, session: Long): Boolean =
        currentSlot === slot && generation == playerGeneration && isCurrentSession(session)

    /**
     * Pre-render callbacks are acted on only while this exact slot is still the preload slot, the
     * page is visible and the slot has not been released.
     */
    fun isPreloadActive(slot: ShortDramaPlayer): Boolean =
        !released && foreground && preloadSlot === slot && !slot.released

    /**
     * The RELEASE checkpoint is sent before switchEpisode clears currentSource, because
     * emitCheckpoint returns without reporting when no source is set.
     */
    fun exitPlayback() {
        if (released) return
        playbackStats.endAttempt("exit")
        val progress = currentPosition()
        checkpointTracker.endSession(DramaPlaybackEndReason.EXIT, progress.positionMs, progress.durationMs)
        reportCheckpoint(ShortDramaCheckpointReason.RELEASE)
        switchEpisode()
        releasePreloadSlot()
        preloadController.cancelAll()
        val pool = resources
        @Suppress("UNCHECKED_CAST")
        for (player in (pool.c as LinkedHashMap<Any?, ShortDramaPlayer>).values.toList()) {
            pool.v(player)
        }
        currentSlot = null
        textureView = null
        pendingTextureViewPair = null
        // Publishes a blank state that still carries the new sessionId raised by switchEpisode.
        playbackStateFlow.value = PlayerState(sessionId = sessionId)
        progressFlow.value = EpisodeProgress()
    }

    fun stopProgressSampling() {
        progressJob?.cancel()
        progressJob = null
    }

    /**
     * Works out which episodes should be loaded ahead, cancels tasks that are no longer wanted and
     * queues new ones. It does nothing while muted, in the background, after a memory downgrade or
     * a terminal status, or while the preloader is paused.
     */
    fun refreshPreloadCache() {
        val preloader = preloadController
        if (!policy.mediaPreload) {
            preloader.cancelAll()
            return
        }
        if (renderGate.muted) return
        val current = currentSource ?: return
        if (!foreground || memoryDowngraded || isTerminal()) return
        val sources = playlist?.sources ?: emptyList()
        val currentKey = currentSlot?.source?.let { dramaSourceKey(it) }
        val preloadKey = preloadSlot?.source?.let { dramaSourceKey(it) }
        val excluded = setOfNotNull(currentKey, preloadKey)
        val tasks = preloader.tasks
        if (preloader.paused) return
        // When the preloader reports no availability, the wanted set is empty, and the code below
        // cancels every existing task.
        val wanted: Map<String, ShortDramaPlaybackSource> = if (!preloader.availability()) {
            emptyMap()
        } else {
            // Picks the first three playlist entries of the same drama, skipping the current
            // episode and any source already held by the current or preload slot.
            sources
                .filter {
                    it.dramaId == current.dramaId &&
                        !excluded.contains(dramaSourceKey(it)) &&
                        dramaSourceKey(it) != dramaSourceKey(current)
                }
                .take(3)
                .associateBy { dramaSourceKey(it) }
        }
        // A task is stale if its key is no longer wanted, or if the key now maps to a different
        // source object.
        val stale = tasks.values.toList().filter { wanted[dramaSourceKey(it.source)] != it.source }
        for (task in stale) {
            preloader.tasks.remove(dramaSourceKey(task.source))
            val taskId = task.taskId
            if (taskId != null) {
                preloader.loader.value.cancelTask(taskId)
            }
        }
        for (source in wanted.values) {
            if (tasks[dramaSourceKey(source)] == null) {
                // Later episodes get a longer preload than earlier ones.
                val preloadMs = if (source.episodeNumber > current.episodeNumber) 5000 else 2000
                tasks[dramaSourceKey(source)] = PreloadEntry(source, preloadMs)
            }
        }
        preloader.drainQueue()
    }

    /**
     * Runs once until the next return to the foreground. It drops the pre-render slot, pending
     * pre-render view and preload tasks, and passes only the current slot to resources.w.
     */
    fun downgradeMemory() {
        if (released || memoryDowngraded) return
        memoryDowngraded = true
        pendingTextureViewPair = null
        releasePreloadSlot()
        preloadController.cancelAll()
        resources.w(setOfNotNull(currentSlot))
        DebugLog.logDebug("播放器内存降级：仅保留当前集，返回前台后恢复相邻预热")
    }

    /**
     * Decides whether the current playback is healthy enough to allow pre-rendering and
     * preloading. If it is, it binds the pre-render player and refreshes the cache; if not, it
     * pauses the preloader and frees the pre-render slot.
     */
    fun checkPlaybackBuffer() {
        val slot = currentSlot
        val canPreload = foreground && !released && !memoryDowngraded && !isTerminal() && prepared && !userPaused &&
            !recovering && seekRequest == null && playbackState.value.hasRenderedFrame && getSurface() != null
        val progress = slot?.player?.currentPosition ?: 0L
        val buffered = slot?.player?.bufferedPosition ?: 0L
        val duration = slot?.player?.duration ?: 0L
        val speed = playbackSpeed
        val flags = renderGate
        val autoPlay: Boolean
        if (flags.muted) {
            autoPlay = false
        } else {
            val rawBufferedMs = buffered - progress
            // Buffer ahead is measured in playback time: buffered 9000, position 6000 and speed
            // 2.0 give (9000 - 6000) / 2 = 1500 ms. Negative differences count as 0.
            val bufferedAheadMs = (if (rawBufferedMs < 0L) 0L else rawBufferedMs) / speed.coerceIn(0.5f, 2.0f)
            // Once the whole episode is buffered, the amount ahead no longer matters.
            val endOfContent = duration > 0L && buffered >= duration
            // Once preloading is allowed, a smaller buffer keeps it allowed.
            val requiredBufferedMs = if (flags.autoPlay) 1500 else 3000
            // For example, with 1500 ms ahead, preloading starts only if it was already on, since
            // the threshold to switch it on is 3000 ms.
            autoPlay = canPreload && (endOfContent || bufferedAheadMs >= requiredBufferedMs)
            flags.autoPlay = autoPlay
        }
        val preloader = preloadController
        if (!autoPlay) {
            preloader.setPaused(true)
            releasePreloadSlot()
            return
        }
        bindPreloadedPlayer()
        refreshPreloadCache()
        preloader.setPaused(false)
    }

    /**
     * Sampling continues while paused if a seek is pending, so the seek's completion or timeout is
     * still detected. Only one sampling job runs at a time.
     */
    fun updateProgressSampling() {
        if (foreground && prepared && !isTerminal() && (!userPaused || seekRequest != null)) {
            if (progressJob?.isActive == true) return
            progressJob = scope.launch {
                while (isActive) {
                    delay(1_000L)
                    updateProgressSamplingLoop()
                }
            }
            return
        }
        stopProgressSampling()
    }

    /**
     * Samples the position first so the checkpoint carries the latest confirmed progress.
     */
    fun reportCheckpoint(reason: ShortDramaCheckpointReason) {
        recordPosition()
        emitCheckpoint(reason)
    }

    /**
     * Ends the current session: sends the switch statistics and the EPISODE_CHANGE checkpoint
     * while currentSource is still set, then raises sessionId and resets every piece of state tied
     * to the episode. The slot itself is stopped but kept.
     */
    fun switchEpisode() {
        playbackStats.endAttempt("switch")
        val progress = currentPosition()
        checkpointTracker.endSession(DramaPlaybackEndReason.SWITCH, progress.positionMs, progress.durationMs)
        reportCheckpoint(ShortDramaCheckpointReason.EPISODE_CHANGE)
        val source = currentSource
        if (source != null) {
            DebugLog.logDebug(
                "结束当前播放会话：${describeSource(source)}, sessionId=$sessionId, status=${playbackState.value.status}, positionMs=${progressState.value.progress.positionMs}",
            )
        }
        // From here on, callbacks and retry jobs that captured the old session fail
        // isCurrentSession.
        sessionId += 1L
        // The checkpoint counter starts again at 0 for each session.
        checkpointIndex = 0L
        val tracker = resumePosition
        tracker.progress = PlaybackProgress.EMPTY
        tracker.baselineMs = 0L
        tracker.confirmed = false
        pendingSeek = null
        seekPending = false
        currentSource = null
        playlist = null
        renderGate.autoPlay = false
        renderGate.muted = false
        preloadController.setPaused(true)
        lastCandidate = null
        switchStability = PreloadBackoff()
        currentSlot?.stop()
        currentSlot?.let { it.urlRecovery.cancel() }
        retryUrl = null
        val recovery = recoveryController
        recovery.cancel()
        recovery.attempt = 0
        stopProgressSampling()
        seekRequest = null
        prepared = false
        userPaused = false
        recovering = false
    }

    /**
     * Clears the pre-render slot and the first-frame signal in surfaceFlow even when the slot is
     * shared with the current player.
     */
    fun releasePreloadSlot() {
        val slot = preloadSlot
        if (slot != null) {
            // The current player is never released as a preload player.
            slot.takeIf { it !== currentSlot }?.let { resources.v(it) }
        }
        preloadSlot = null
        surfaceFlow.value = null
    }

    /**
     * The ENDED status set at the end makes isTerminal true, so later calls to
     * updatePlaybackStatus, recordPosition and this method return early.
     */
    fun onPlaybackComplete() {
        if (isTerminal()) return
        playbackStats.endAttempt("complete")
        val endProgress = currentPosition()
        checkpointTracker.endSession(DramaPlaybackEndReason.COMPLETE, endProgress.positionMs, endProgress.durationMs)
        // A resume still pending when the episode finishes is resolved now, so onStartResolved is
        // still told about it.
        applyPendingSeek()
        seekRequest = null
        stopProgressSampling()
        val progress = currentPosition()
        val tracker = resumePosition
        val durationMs = progress.clampedDurationMs()
        // The completed resume point is the duration itself: duration 60000 stores 60000 of 60000.
        // An unknown duration stores EMPTY and leaves the progress unconfirmed.
        val completedMs = PlaybackProgress(progress.clampedPositionMs(), durationMs).clampedDurationMs()
        val completedResume = if (completedMs <= 0L) PlaybackProgress.EMPTY else PlaybackProgress(completedMs, durationMs)
        tracker.progress = completedResume
        tracker.confirmed = completedResume.durationMs > 0L
        emitCheckpoint(ShortDramaCheckpointReason.COMPLETED)
        progressFlow.value = EpisodeProgress(currentSource?.episodeId, tracker.progress)
        playbackStateFlow.value = playbackState.value.copy(status = ShortDramaPlayerStatus.ENDED)
        DebugLog.logDebug(
            "播放完成：${currentSource?.let { describeSource(it) }}, sessionId=$sessionId, durationMs=${progressState.value.progress.durationMs}",
        )
    }

    /**
     * Sends a checkpoint only for a confirmed position. Each checkpoint gets the next index of the
     * current session, and it is flagged as finished when the reason is COMPLETED or the status is
     * already ENDED.
     */
    fun emitCheckpoint(reason: ShortDramaCheckpointReason) {
        val source = currentSource ?: return
        val tracker = resumePosition
        if (!tracker.confirmed) return
        val progress = tracker.progress
        checkpointIndex += 1L
        onCheckpoint(
            ShortDramaPlaybackCheckpoint(
                source.dramaId,
                source.episodeId,
                source.episodeNumber,
                sessionId,
                checkpointIndex,
                progress.clampedPositionMs(),
                progress.clampedDurationMs(),
                reason == ShortDramaCheckpointReason.COMPLETED || playbackState.value.status == ShortDramaPlayerStatus.ENDED,
            ),
            reason,
        )
    }

    /**
     * Ends playback of the current source for good: closes statistics and the tracker session,
     * then sets the ERROR status with the code and stops every player, retry and preload activity.
     */
    fun handlePlaybackError(code: String?) {
        playbackStats.endAttempt("error")
        retryUrl = null
        // Before prepare, the player has no usable position, so the last confirmed resume progress
        // is reported instead.
        val errorProgress = if (prepared) currentPosition() else resumePosition.progress
        checkpointTracker.endSession(DramaPlaybackEndReason.ERROR, errorProgress.positionMs, errorProgress.durationMs)
        // Runs before the ERROR status is set, because recordPosition skips sampling once the
        // status is terminal.
        reportCheckpoint(ShortDramaCheckpointReason.ERROR)
        releasePreloadSlot()
        prepared = false
        seekRequest = null
        stopProgressSampling()
        playbackStateFlow.value = playbackState.value.copy(
            status = ShortDramaPlayerStatus.ERROR,
            failure = PlaybackFailureInfo(ShortDramaPlaybackFailure.Reason.PLAYER, "播放失败", code),
        )
        val preloader = preloadController
        preloader.setPaused(true)
        recoveryController.cancel()
        currentSlot?.let { it.urlRecovery.cancel() }
        currentSlot?.muteAndPause()
        preloader.cancelAll()
        DebugLog.logDebug(
            "播放失败：${currentSource?.let { describeSource(it) }}, sessionId=$sessionId, code=$code, positionMs=${progressState.value.progress.positionMs}",
        )
    }

    /**
     * Clears the resume only when it names an episode; otherwise pendingSeek stays as it is.
     */
    fun applyPendingSeek() {
        val seek = pendingSeek ?: return
        val episodeId = seek.episodeId ?: return
        pendingSeek = null
        seekPending = false
        onStartResolved(episodeId)
    }

    /**
     * Throws if there is no current slot, so callers must check prepared or the slot first.
     */
    fun getRequiredPlayer(): AliPlayer = requireNotNull(currentSlot).player

    fun getSurface(): Surface? = currentSlot?.surface

    /**
     * For an error code that the retry policy allows, this stops the player and keeps a resume
     * point. In the foreground it schedules a delayed URL refresh and restart; in the background
     * it leaves retryUrl set so onForegroundChanged tries again.
     */
    fun handleSourceError(code: String?) {
        val source = currentSource ?: return
        playbackStats.currentAttempt?.errorMessage = code
        // A code with no delay even for the first attempt is treated as fatal right away.
        if (RetryDelayPolicy.retryDelayMs(0, code) == null) {
            handlePlaybackError(code)
            return
        }
        if (pendingSeek == null) {
            // An existing resume target is kept, so repeated errors do not overwrite the original
            // start position.
            pendingSeek = ShortDramaPlaybackStart(source.episodeId, resumePosition.progress.clampedPositionMs(), pausedByUser = userPaused)
        }
        seekPending = false
        seekRequest = null
        // Makes listeners bound to the stopped player stale before it is stopped.
        playerGeneration += 1L
        currentSlot?.stop()
        currentSlot?.let { it.urlRecovery.cancel() }
        prepared = false
        recovering = true
        retryUrl = code
        preloadController.setPaused(true)
        stopProgressSampling()
        releasePreloadSlot()
        updatePlaybackStatus()
        if (foreground) {
            val session = sessionId
            val isCurrent = { isCurrentSession(session) }
            val restart = PlaybackStarter(this, source, session)
            val fail = { handlePlaybackError(code) }
            val recovery = recoveryController
            val retryJob = recovery.retryJob
            // Only one retry runs at a time; another error during an active retry changes only the
            // state set above.
            if (retryJob == null || !retryJob.isActive) {
                val delayMs = RetryDelayPolicy.retryDelayMs(recovery.attempt, code)
                if (delayMs != null) {
                    // The counter goes up before the delay is used for logging, and the next error
                    // asks the policy for the delay of this higher attempt. Once the policy
                    // returns null, the error becomes final.
                    recovery.attempt++
                    val description = describeSource(source)
                    recovery.log("播放网络恢复：$description, 第${recovery.attempt}次, delayMs=$delayMs, code=$code")
                    recovery.retryJob = recovery.scope.launch {
                        delay(delayMs)
                        // The session is checked both before and after the URL refresh, because
                        // either suspension may outlast an episode switch or a release.
                        if (!isCurrent()) return@launch
                        val refreshed = recovery.refreshPlaybackUrl(source)
                        if (!isCurrent()) return@launch
                        if (refreshed != null) restart(refreshed) else fail()
                    }
                    return
                }
                handlePlaybackError(code)
                return
            }
        }
    }

    /**
     * Every listener captures this session and the current playerGeneration, so events from this
     * player are ignored after a switch or a source error.
     */
    fun bindPlayerListeners(session: Long, slot: ShortDramaPlayer) {
        val player = slot.player
        val generation = playerGeneration
        val listener = CurrentEpisodePlayerListener(this, slot, session, generation)
        player.setOnPreparedListener(listener)
        player.setOnRenderingStartListener(listener)
        // A new surface lets a prepared player start; losing it pauses playback.
        slot.onSurfaceReady = { if (isCurrentPlayerEvent(slot, generation, session)) onPlayerPrepared() }
        slot.onSurfaceReleased = { if (isCurrentPlayerEvent(slot, generation, session)) updatePlaybackStatus() }
        player.setOnAVNotSyncStatusListener(AvNotSyncListener(this, slot, generation, session))
        player.setOnCompletionListener(listener)
        player.setOnSeekCompleteListener(listener)
        player.setOnErrorListener(listener)
        player.setOnLoadingStatusListener(object : IPlayer.OnLoadingStatusListener {
            override fun onLoadingBegin() {
                if (isCurrentPlayerEvent(slot, generation, session)) updatePlaybackStatus()
            }

            override fun onLoadingProgress(percent: Int, netSpeed: Float) = Unit

            override fun onLoadingEnd() {
                if (isCurrentPlayerEvent(slot, generation, session)) updatePlaybackStatus()
            }
        })
        player.setOnInfoListener(listener)
    }

    /**
     * True only if the session id matches and the slot still holds the same source as
     * currentSource in a non-terminal state.
     */
    fun isCurrentSession(session: Long): Boolean {
        if (!released && currentSource != null && sessionId == session) {
            val slotKey = currentSlot?.source?.let { dramaSourceKey(it) }
            val currentKey = currentSource?.let { dramaSourceKey(it) }
            if (slotKey == currentKey && !isTerminal()) return true
        }
        return false
    }

    fun isTerminal(): Boolean {
        val state = playbackState
        return state.value.status == ShortDramaPlayerStatus.ENDED || state.value.status == ShortDramaPlayerStatus.ERROR
    }

    /**
     * Mutes the slot before switchEpisode stops it, then detaches the slot and view and publishes
     * blank state for the new session.
     */
    fun resetPlayback() {
        if (released || currentSource == null) return
        currentSlot?.muteAndPause()
        switchEpisode()
        currentSlot = null
        textureView = null
        playbackStateFlow.value = PlayerState(sessionId = sessionId)
        progressFlow.value = EpisodeProgress()
    }

    /**
     * Starts or reuses a second player that renders the pending next episode into its own view. It
     * runs only while the current episode has drawn a frame, the buffer gate is open and no
     * recovery is in progress.
     */
    fun bindPreloadedPlayer() {
        if (!policy.preRender || !renderGate.autoPlay || !foreground || released || memoryDowngraded || !prepared ||
            !playbackState.value.hasRenderedFrame || recovering
        ) return
        val update = pendingTextureViewPair ?: return
        val source = update.first
        val view = update.second
        val sources = playlist?.sources ?: emptyList()
        if (!sources.contains(source) || !view.isAttachedToWindow) return
        if (lastCandidate != source) {
            lastCandidate = source
            switchStability = PreloadBackoff()
        }
        val backoff = switchStability
        val now = SystemClock.elapsedRealtime()
        // Gives up on a candidate after more than two attempts, or waits until the backoff time
        // set in switchStability.
        if (backoff.attempts > 2 || now < backoff.nextAttemptAtMs) return
        val existing = preloadSlot
        // Reusing a matching player only moves it to the new view and avoids preparing it again.
        if (existing != null && existing.matchesSource(source)) {
            existing.bindTextureView(view)
            return
        }
        releasePreloadSlot()
        val slot = resources.l(source, currentSlot)
        preloadSlot = slot
        val player = slot.player
        val config = player.config
        // Caps the pre-render player's buffer at 5000 ms so it does not compete with the current
        // episode.
        config.mMaxBufferDuration = 5000
        player.config = config
        surfaceFlow.value = null
        val listener = NextEpisodePlayerListener(source, this, slot)
        player.setOnPreparedListener(listener)
        player.setOnRenderingStartListener(listener)
        // A preload player that loses its surface is given up.
        slot.onSurfaceReleased = { if (isPreloadActive(slot)) releasePreloadSlot() }
        player.setOnErrorListener(listener)
        player.setOnInfoListener(listener)
        // Runs after preloadSlot is set, so the pre-rendered source is left out of the preload
        // tasks.
        refreshPreloadCache()
        slot.bindTextureView(view)
        slot.requestStart(0L)
    }

    /**
     * Status is PREPARING before prepare, PLAYING only when visible, not paused, not recovering,
     * with a rendered frame and a surface, BUFFERING otherwise while visible and unpaused, and
     * PAUSED in every other case.
     */
    fun updatePlaybackStatus() {
        if (released || currentSource == null || isTerminal()) return
        val status = if (!prepared) {
            ShortDramaPlayerStatus.PREPARING
        } else if (foreground && !userPaused) {
            if (!recovering && playbackState.value.hasRenderedFrame && getSurface() != null) {
                ShortDramaPlayerStatus.PLAYING
            } else {
                ShortDramaPlayerStatus.BUFFERING
            }
        } else {
            ShortDramaPlayerStatus.PAUSED
        }
        if (playbackState.value.status != status) {
            DebugLog.logDebug(
                "播放状态变化：${currentSource?.let { describeSource(it) }}, sessionId=$sessionId, ${playbackState.value.status} -> $status, positionMs=${progressState.value.progress.positionMs}, speed=$playbackSpeed",
            )
        }
        playbackStateFlow.value = playbackState.value.copy(status = status)
        val active = foreground && !userPaused && getSurface() != null
        val position = currentPosition()
        val playing = status == ShortDramaPlayerStatus.PLAYING
        val positionMs = position.positionMs
        val durationMs = position.durationMs
        val tracker = checkpointTracker
        val trackedSource = tracker.activeSession
        // Closes the running watch-time segment: the time since segmentStartMs is added, with
        // negative clock jumps counted as 0.
        if (trackedSource != null) {
            val now = tracker.clockMillis()
            val playingSince = tracker.segmentStartMs
            if (playingSince != null) {
                val elapsed = now - playingSince
                tracker.accumulatedMs += if (elapsed < 0L) 0L else elapsed
            }
            tracker.segmentStartMs = null
            if (durationMs > 0L) {
                tracker.durationMs = durationMs
            }
            if (positionMs >= 0L && durationMs > 0L) {
                tracker.lastPositionMs = positionMs.coerceIn(0L, durationMs)
            }
            // The start event is sent once per tracked session, on the first PLAYING status whose
            // metadata is available.
            if (playing && tracker.currentMetadata == null) {
                val session = tracker.metadataProvider(trackedSource)
                tracker.currentMetadata = session
                val startMs = tracker.startPositionMs
                val knownDurationMs = tracker.durationMs.takeIf { it > 0L } ?: tracker.startPositionMs
                // The start position is capped at the known duration: start 70000 with duration
                // 60000 reports 60000. With no duration, the start position itself is the cap.
                if (session != null) tracker.onStart(DramaPlaybackStart(session, tracker.durationMs, if (startMs > knownDurationMs) knownDurationMs else startMs))
            }
            // A new segment opens only while playing with metadata, so paused and buffering time
            // is never added.
            tracker.segmentStartMs = if (playing && tracker.currentMetadata != null) now else null
        }
        // The sampling job and the buffer gate both depend on the status just set, so they are
        // re-checked last.
        updateProgressSampling()
        checkPlaybackBuffer()
    }

    /**
     * Runs once per second: re-checks the buffer, resolves a pending seek, then records the
     * position and sends a PERIODIC checkpoint.
     */
    fun updateProgressSamplingLoop() {
        val progress = currentPosition()
        if (currentSlot?.player != null) {
        }
        checkPlaybackBuffer()
        val pending = seekRequest
        if (pending != null) {
            // A seek counts as done when the player reports completion and lands within 750 ms of
            // the target: target 30000 and position 30500 qualify.
            val seekComplete = pending.completed && abs(progress.positionMs - pending.progress.positionMs) <= 750L
            val seekTimedOut = SystemClock.elapsedRealtime() - pending.requestedAt >= 10000L
            val tracker = resumePosition
            // A completed seek becomes the new baseline and is confirmed at once, because it was
            // an explicit user choice.
            if (seekComplete) {
                seekRequest = null
                val positionMs = progress.clampedPositionMs()
                tracker.progress = PlaybackProgress(positionMs, progress.clampedDurationMs())
                tracker.baselineMs = positionMs
                tracker.confirmed = true
                emitCheckpoint(ShortDramaCheckpointReason.SEEK)
            } else if (seekTimedOut) {
                seekRequest = null
                progressFlow.value = EpisodeProgress(currentSource?.episodeId, tracker.progress)
                return
            }
        }
        recordPosition()
        emitCheckpoint(ShortDramaCheckpointReason.PERIODIC)
        progressFlow.value = EpisodeProgress(currentSource?.episodeId, seekRequest?.progress ?: progress)
    }

    /**
     * EMPTY until the player is prepared and knows its duration, so callers never see a position
     * without a duration.
     */
    fun currentPosition(): PlaybackProgress =
        if (prepared && getRequiredPlayer().duration > 0L) {
            PlaybackProgress(getRequiredPlayer().currentPosition, getRequiredPlayer().duration)
        } else {
            PlaybackProgress.EMPTY
        }

    /**
     * Updates the trusted resume progress from the player. Nothing is sampled during a user seek,
     * before prepare, or after a terminal status.
     */
    fun recordPosition() {
        if (seekRequest != null || !prepared || isTerminal()) return
        val progress = currentPosition()
        val canResumePlay = foreground && !userPaused && !recovering && playbackState.value.hasRenderedFrame && getSurface() != null
        val seek = pendingSeek
        val tracker = resumePosition
        if (seek != null) {
            // A resume counts as started once playback is visible and past 0. That position
            // becomes the new baseline and the resume is cleared.
            if (seekPending && canResumePlay && progress.durationMs > 0L && progress.positionMs > 0L) {
                val resumeMs = progress.clampedPositionMs()
                tracker.progress = PlaybackProgress(resumeMs, progress.clampedDurationMs())
                tracker.baselineMs = resumeMs
                DebugLog.logDebug(
                    "短剧续播已开始：episodeId=${currentSource?.episodeId}, sessionId=$sessionId, actualMs=${progress.positionMs}",
                )
                applyPendingSeek()
            }
            return
        }
        if (progress.durationMs > 0L && progress.positionMs >= 0L) {
            val resumeMs = progress.clampedPositionMs()
            val durationProgress = PlaybackProgress(resumeMs, progress.clampedDurationMs())
            // Progress is only trusted once playback moved past the last known position.
            if (canResumePlay && resumeMs > tracker.baselineMs) tracker.confirmed = true
            if (tracker.confirmed) tracker.progress = durationProgress
        }
    }

    /**
     * Reports the first frame once, only while visible with a surface. The time is measured from
     * the attempt's switchedAtMs, and a negative value is stored as 0.
     */
    fun onFirstFrame(preRendered: Boolean) {
        if (firstFrameReported || !foreground || getSurface() == null) return
        firstFrameReported = true
        val session = playbackStats.currentAttempt
        if (session != null && playbackStats.firstFrameMs == null) {
            val elapsed = playbackStats.timeProvider() - session.switchedAtMs
            playbackStats.firstFrameMs = if (elapsed < 0L) 0L else elapsed
        }
        DebugLog.logDebug(
            "选集到首帧：${currentSource?.let { describeSource(it) }}, sessionId=$sessionId, elapsedMs=${SystemClock.elapsedRealtime() - sessionCreatedAtRealtimeMs}, 预渲染命中=$preRendered",
        )
    }

    /**
     * The BACKGROUND checkpoint is sampled before foreground turns false, while the visibility
     * check in recordPosition still passes.
     */
    fun onForegroundChanged(isForeground: Boolean) {
        if (released || foreground == isForeground) return
        if (!isForeground) reportCheckpoint(ShortDramaCheckpointReason.BACKGROUND)
        foreground = isForeground
        if (isForeground) {
            // A return to the foreground lifts the memory downgrade, so adjacent preloading can
            // resume.
            memoryDowngraded = false
            val code = retryUrl
            if (code != null) {
                // A source error deferred while hidden is retried now instead of resuming the old
                // player.
                handleSourceError(code)
            } else {
                onPlayerPrepared()
            }
        } else {
            recoveryController.cancel()
            currentSlot?.let { it.urlRecovery.cancel() }
            releasePreloadSlot()
            preloadController.cancelAll()
            currentSlot?.muteAndPause()
            stopProgressSampling()
            updatePlaybackStatus()
        }
        DebugLog.logDebug(
            "播放页前后台切换：${currentSource?.let { describeSource(it) }}, sessionId=$sessionId, foreground=$isForeground, 用户主动暂停=$userPaused",
        )
    }

    /**
     * Values outside 0.5 to 2.0 are clamped: 3.0 becomes 2.0. The buffer gate is re-checked
     * because buffer ahead is scaled by speed.
     */
    fun updatePlaybackSpeed(playbackSpeed: Float) {
        this.playbackSpeed = playbackSpeed.coerceIn(0.5f, 2.0f)
        val speed = this.playbackSpeed
        currentSlot?.player?.setSpeed(speed)
        checkPlaybackBuffer()
        DebugLog.logDebug(
            "设置播放倍速：${currentSource?.let { describeSource(it) }}, sessionId=$sessionId, speed=${this.playbackSpeed}",
        )
    }

    /**
     * Windows anchored to another episode are ignored. A null window clears the playlist and drops
     * any pre-render slot or pending view it no longer covers.
     */
    fun updatePlaylist(preloadWindow: ShortDramaPreloadWindow?) {
        if (released) return
        val source = currentSource ?: return
        if (preloadWindow != null && preloadWindow.anchorEpisodeId != source.episodeId) return
        playlist = preloadWindow
        val preloadPlayer = preloadSlot
        if (preloadPlayer != null) {
            val sources = preloadWindow?.sources ?: emptyList()
            if (sources.none { preloadPlayer.matchesSource(it) }) releasePreloadSlot()
        }
        val sources = preloadWindow?.sources ?: emptyList()
        val candidate = pendingTextureViewPair?.first
        if (candidate == null || !sources.contains(candidate)) {
            pendingTextureViewPair = null
        }
        // Passes resources.w the current slot and, if one exists, the preload slot.
        resources.w(setOfNotNull(currentSlot, preloadSlot))
        refreshPreloadCache()
    }

    /**
     * Called on prepare and when a surface appears or the page returns to the foreground. It
     * applies any pending resume seek, then starts or pauses the player depending on visibility
     * and user pause.
     */
    fun onPlayerPrepared() {
        val slot = currentSlot ?: return
        if (released || isTerminal()) return
        prepared = slot.prepared
        val seek = pendingSeek
        if (seek != null && prepared && !isTerminal() && !seekPending) {
            // A target of 0 needs no seek, so the resume is applied right away with the current
            // position as baseline.
            val targetMs = seek.resumePositionMs(getRequiredPlayer().duration)
            if (targetMs == 0L) {
                val progress = currentPosition()
                val tracker = resumePosition
                val resumeMs = progress.clampedPositionMs()
                tracker.progress = PlaybackProgress(resumeMs, progress.clampedDurationMs())
                tracker.baselineMs = resumeMs
                applyPendingSeek()
            } else {
                // The seek is fired once without waiting for its callback; recordPosition later
                // sees playback past 0 and completes the resume.
                seekPending = true
                DebugLog.logDebug(
                    "短剧恢复定位：episodeId=${seek.episodeId}, sessionId=$sessionId, targetMs=$targetMs，提交后按播放条件起播，不等待定位回调",
                )
                getRequiredPlayer().seekTo(targetMs, IPlayer.SeekMode.Accurate)
            }
        }
        if (prepared) {
            val shouldPlay = foreground && !userPaused && getSurface() != null
            getRequiredPlayer().setMute(!shouldPlay)
            if (shouldPlay) {
                val session = sessionId
                val generation = playerGeneration
                slot.player.start()
                // Everything is checked again after start(), so the track setup below runs only if
                // this slot is still the current, visible, unpaused player of this session and
                // generation.
                if (currentSlot !== slot || slot.released || !isCurrentSession(session) || playerGeneration != generation ||
                    !foreground || userPaused || slot.surface == null
                ) return
                val abr = slot.trackObserver
                val log = abr.log
                val player = abr.player
                // Track switching is requested at most once per slot state: a pending switch, a
                // failure or a single-track result stops further requests.
                if (abr.enabled && !abr.switchPending && abr.status != "failed" && abr.status != "single_track") {
                    val trackInfos = player.mediaInfo?.trackInfos
                    val videoTracks = (trackInfos ?: emptyList())
                        .filter { it.mType == TrackInfo.Type.TYPE_VIDEO && it.index >= 0 }
                        .distinctBy { it.index }
                    if (videoTracks.isNotEmpty()) {
                        abr.trackCount = videoTracks.size
                        val currentTrack = player.currentTrack(TrackInfo.Type.TYPE_VIDEO)
                        abr.lastBitrate = currentTrack?.videoBitrate?.takeIf { it > 0 }
                        if (videoTracks.size < 2) {
                            abr.status = "single_track"
                            log("当前播放源只有单视频轨，保持原码流")
                        } else {
                            abr.switchPending = true
                            abr.status = "requested"
                            player.selectTrack(-1)
                            log("已请求动态自适应码率：视频轨数=${videoTracks.size}")
                        }
                    }
                }
            } else {
                slot.muteAndPause()
            }
        }
        // Covers a frame drawn before the surface or foreground conditions held, so it is still
        // reported.
        if (playbackState.value.hasRenderedFrame) {
            onFirstFrame(false)
        }
        updatePlaybackStatus()
        bindPreloadedPlayer()
    }
}
