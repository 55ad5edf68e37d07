/*
 * Hosts a vertically paged feed of short-drama episodes, plays the current page through one player
 * controller, and puts a store sheet over locked episodes. initView builds the player, adapter,
 * control-panel auto-hide and pager controller around the shared feedViewModel, subscribes to
 * view-model and player flows, and then starts loading. currentPageState derives the page shown
 * for the current item from the feed, source, player and unlock states, and refreshPageState
 * pushes that result to the adapter as a payload. onSaveInstanceState writes a versioned snapshot
 * bundle, which parseSnapshot reads back in initView before loadDramaIfNeeded runs; onResume and
 * onPause switch the player, pager and watch recording on and off, and onDestroy tears them down.
 */
package com.calvotia.read.ui.drama

import android.app.Activity
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.Target
import app.track.DramaTrackEvent
import com.calvotia.common.view.BaseActivityV2
import com.calvotia.common.view.EdgeToEdgeConfig
import com.calvotia.common.view.SystemBarIconStyle
import com.calvotia.read.databinding.ActivityShortDramaFeedBinding
import com.calvotia.read.model.ShortDramaCheckpointReason
import com.calvotia.read.model.ShortDramaWatchRecord
import com.calvotia.read.ui.store.StoreBottomSheetFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ShortDramaFeedActivity : Hilt_ShortDramaFeedActivity<ActivityShortDramaFeedBinding>() {

    internal val dramaIdArg by lazy { intent.getStringExtra(PARAM_DRAMA_ID).orEmpty() }
    internal val episodeIdArg by lazy { intent.getStringExtra(PARAM_EPISODE_ID) }
    /**
     * The containsKey check matters because Bundle.getInt returns 0 for a missing key. Without it,
     * an absent extra would be read as episode index 0, and loadDramaIfNeeded would no longer
     * resume from history.
     */
    internal val episodeIndexArg by lazy {
        intent.extras?.takeIf { it.containsKey(PARAM_EPISODE_INDEX) }?.getInt(PARAM_EPISODE_INDEX)
    }
    internal val feedViewModel: ShortDramaFeedViewModel by viewModels()
    internal val unlockViewModel: ShortDramaPackUnlockViewModel by viewModels()
    /**
     * registerForActivityResult must be called before the activity reaches STARTED, and
     * initialising it as a property meets that rule.
     */
    val loginLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ShortDramaFeedResultListener(this, 1)
    )
    internal var autoUnlockEnabled = true
    private val fragmentCallback = ShortDramaFragmentLifecycleCallbacks(this)
    internal lateinit var player: ShortDramaPlayerController
    internal lateinit var controlPanel: ControlPanelAutoHide
    internal lateinit var feedAdapter: ShortDramaFeedAdapter
    internal lateinit var pagerController: DramaFeedController
    internal var tapListener: FeedSwipeDetector? = null
    internal var playbackJob: Job? = null
    /**
     * When true, maybeShowStoreSheet returns before doing any other check.
     */
    @JvmField internal var suppressStoreSheet = false
    private var restoredEpisodeId: String? = null
    /**
     * When non-null, loadDramaIfNeeded passes resumeFromHistory = true.
     */
    internal var restoredSnapshot: PlayerSnapshot? = null
    /**
     * Set just before the store-sheet transaction and cleared in its runOnCommit, so a second call
     * that arrives before the commit cannot add another sheet.
     */
    @JvmField internal var storeSheetOpened = false
    var loadJob: Job? = null
    internal var resumeJob: Job? = null
    internal var pendingSeekMs: String? = null
    internal var enterJob: Job? = null
    internal var ignoreNextEnterInvocation = false

    override fun createBinding(inflater: LayoutInflater) = ActivityShortDramaFeedBinding.inflate(inflater)

    override fun createSystemBarConfig() = EdgeToEdgeConfig(
        enabled = true,
        statusBarIconStyle = SystemBarIconStyle.LIGHT,
        navigationBarIconStyle = SystemBarIconStyle.LIGHT
    )

    override fun initView(savedInstanceState: Bundle?) {
        // Keeps the screen on while the feed is shown; FLAG_SECURE stops screenshots and display
        // on non-secure outputs.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        // Both restored values are read before the player and pager exist; restoredEpisodeId is
        // the fallback in onSaveInstanceState when the pager has no current item yet.
        restoredEpisodeId = savedInstanceState?.getString("short_drama_episode_id")
        restoredSnapshot = parseSnapshot(savedInstanceState?.getBundle("short_drama_playback_snapshot"))

        androidx.work.impl.model.f_2.n(binding.llShortDramaTopBar)
        binding.ivShortDramaBack.setOnClickListener(ShortDramaFeedClickListener(this, 1))
        android.support.v4.media.session.a_2.a0(binding.ildShortDramaPackUnlock.tvUnlockPatchDiscount, ShortDramaFeedCallback(this, 7))
        binding.ildShortDramaPackUnlock.root.setOnClickListener(ShortDramaFeedClickListener(this, 0))

        // The player calls back into feedViewModel to refresh playback URLs, handle checkpoints
        // and consume a pending playback start. The tracker emits play-start and play-end track
        // events, and the trailing lambda ignores both of its arguments.
        player = ShortDramaPlayerController(
            applicationContext,
            lifecycleScope,
            RefreshPlaybackUrlCallback(feedViewModel)::invoke,
            PlaybackCheckpointHandler(feedViewModel),
            ConsumePlaybackStartHandler(feedViewModel),
            ShortDramaPlaybackTracker(
                ElapsedRealtimeProvider,
                PlaybackTrackingContextProvider(feedViewModel),
                { DramaTrackEvent.PlayStart(it).track() },
                { DramaTrackEvent.PlayEnd(it).track() }
            )
        ) { _, _ -> }
        // Speed defaults to 1.0 both when there is no saved state and when the saved bundle lacks
        // the key.
        player.updatePlaybackSpeed(savedInstanceState?.getFloat("short_drama_playback_speed", 1.0f) ?: 1.0f)

        val platformImageLoader = androidx.work.impl.model.ShortDramaCoverLoader(Glide.with(this), binding.root)
        feedAdapter = ShortDramaFeedAdapter(
            platformImageLoader,
            ShortDramaFeedCallback(this, 0),
            ShortDramaFeedCallback(this, 1),
            ShowMoreDialogHandler(this),
            ShowEpisodeSelectionHandler(this),
            ShortDramaFeedCallback(this, 2),
            ShowInfoDialogHandler(this),
            ShortDramaFeedCallback(this, 4),
            ShortDramaFeedCallback(this, 5),
            ShortDramaDragHandler(this, 0),
            ShortDramaFeedCallback(this, 6)
        )

        // The lambda reads player.playbackState at each call, so the panel sees the latest state
        // rather than a value captured at construction.
        controlPanel = ControlPanelAutoHide(
            lifecycleScope,
            { player.playbackState.value },
            ShortDramaFeedCallback(this, 3)
        )

        // The event and preload-window values are also passed as lambdas, so the controller reads
        // the current flow values whenever it needs them.
        pagerController = DramaFeedController(
            binding.vpShortDramaFeed,
            feedAdapter,
            player,
            { feedViewModel.eventFlow.value },
            { feedViewModel.preloadWindowFlow.value },
            EpisodeSelectedHandler(this),
            PlaybackStartLookup(feedViewModel),
            MarkAutoNextHandler(feedViewModel)
        )

        // ViewPager2 hosts its pages in an inner RecyclerView
        val recyclerView = binding.vpShortDramaFeed.getChildAt(0) as RecyclerView
        // The detector receives the pager's inner RecyclerView, the integer list as given, and an
        // action. It asks pagerController whether swiping to the next episode is allowed, and its
        // third lambda is true for any page state other than a playing video, including null.
        // ::finish is passed as its exit action.
        val detector = FeedSwipeDetector(
            recyclerView,
            listOf(
                2131362484, 2131362584, 2131362586, 2131362587, 2131362055,
                2131361972, 2131363485, 2131363481, 2131362260, 2131363484, 2131361970
            ),
            { ShortDramaFeedActionFunction(this, 8).invoke() },
            { pagerController.canSwipeToNextEpisode() },
            { currentPageState() !is ShortDramaVideoState },
            ::finish
        )
        // The attached flag stops the touch listener from being added twice; onDestroy uses the
        // same flag to remove it.
        if (!detector.attached) {
            recyclerView.addOnItemTouchListener(detector.touchListener)
            detector.attached = true
        }
        tapListener = detector

        supportFragmentManager.setFragmentResultListener(
            "short_drama_more_request",
            this,
            ShortDramaFeedResultListener(this, 0)
        )
        supportFragmentManager.setFragmentResultListener(
            "short_drama_episode_selection",
            this,
            ShortDramaFeedResultListener(this, 1)
        )
        // Passing false registers the callbacks for fragments of supportFragmentManager only, not
        // their nested child fragments; they are unregistered in onDestroy.
        supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallback, false)

        collectOnStarted(feedViewModel.accountContext.flow) { handleAccountState(it) }
        collectOnStarted(feedViewModel.feedStateFlow) { handleFeedState(it) }
        collectOnStarted(feedViewModel.eventFlow) { handlePlayerState(it) }
        collectOnStarted(player.playbackState) { handlePlayerSession(it) }
        collectOnStarted(player.progressState) { handleEpisodeProgress(it) }
        collectOnStarted(player.surfaceState) { feedAdapter.renderPreRenderedEpisode(it) }
        collectOnStarted(feedViewModel.unlockPricesFlow) { observeActionStates(it) }
        collectOnStarted(feedViewModel.preloadWindowFlow) { observePreloadWindow(it) }
        collectOnStarted(feedViewModel.playbackStateFlow) { refreshPageState() }
        // feedEvents works as a one-shot slot: the value is reset to null before handling, so a
        // collector that restarts does not handle the same event again, and null values are
        // skipped.
        collectOnStarted(feedViewModel.feedEvents) { event ->
            if (event != null) {
                feedViewModel.feedEvents.value = null
                collectFeedEvent(event)
            }
        }

        DebugLog.logDebug(
            buildString {
                append("进入短剧 Feed：")
                append("dramaId=${getDramaId()}")
                append(", entryPosition=${intent.getStringExtra(PARAM_POSITION)}")
                append(", channelId=${intent.getStringExtra(PARAM_CHANNEL_ID)}")
                append(", lang=${intent.getStringExtra(PARAM_LANGUAGE)}")
                append(", episodeId=${intent.getStringExtra(PARAM_EPISODE_ID)}")
                // Reading the index through extras.get logs null when the extra was never put,
                // instead of a default 0.
                append(", episodeIndex=${intent.extras?.get(PARAM_EPISODE_INDEX)}")
            }
        )

        feedViewModel.ensureUserInfoJob()
        loadDramaIfNeeded()
    }

    /**
     * Decides whether the view model needs a fresh load. A restored snapshot forces
     * resumeFromHistory to true. Without one, it is true only when neither an episode id nor an
     * index was passed: with no arguments the value is true, and with episodeIdArg "e5" it is
     * false.
     */
    private fun loadDramaIfNeeded() {
        val viewModel = feedViewModel
        val requestedDramaId = getDramaId()
        // Without a restored snapshot or an explicit episode, playback resumes from history
        val resumeFromHistory = if (restoredSnapshot == null) {
            episodeIdArg.isNullOrBlank() && episodeIndexArg == null
        } else {
            true
        }
        val uiState = viewModel.feedStates
        // For the same drama, an already Ready feed or a still-active load is kept, so recreating
        // the activity does not reload.
        if (viewModel.dramaId == requestedDramaId) {
            if (uiState.value is Ready) {
                return
            }
            if (viewModel.loadJob?.isActive == true) {
                return
            }
        }
        // Otherwise every piece of view-model state from a previous drama is cleared, and the UI
        // state is set to Empty before the new load begins.
        viewModel.loadJob?.cancel()
        viewModel.cancelPlayback()
        viewModel.selectedEpisodeId.value = null
        viewModel.playbackCache.clear()
        viewModel.dramaId = requestedDramaId
        viewModel.detail = null
        viewModel.events.value = SourceState.Idle
        uiState.value = ShortDramaFeedState.Empty
        // A blank id, which is what a missing extra becomes through orEmpty, ends in an Error
        // state with no network load.
        if (requestedDramaId.isBlank()) {
            DebugLog.logError("加载短剧失败：缺少短剧 ID")
            uiState.value = Error("缺少短剧 ID")
            return
        }
        // The job runs in viewModelScope so it outlives activity recreation, and it is stored so
        // the isActive check above can see it.
        viewModel.loadJob = viewModel.viewModelScope.launch {
            viewModel.loadDrama(this, resumeFromHistory, requestedDramaId, false)
        }
    }

    fun getDramaId(): String = dramaIdArg

    /**
     * Returns null until the feed is Ready and the pager has a current item. The branches are
     * tested in priority order: locked, then completed finale, then source error, then source
     * loading, then player loading or error, then ended finale, then video. For example, a locked
     * item whose id matches the Unlocking state yields LockedPage(true), even while the player
     * reports an error.
     */
    internal fun currentPageState(): AdapterState? {
        if (feedViewModel.feedStateFlow.value !is Ready) {
            return null
        }
        val item = pagerController.currentEpisode() ?: return null
        val sourceState = feedViewModel.eventFlow.value
        val playerState = player.playbackState.value
        val unlockingEpisodeId = (feedViewModel.playbackStateFlow.value as? ShortDramaUnlockState.Unlocking)?.episodeId
        val completedId = feedViewModel.lockedEpisodeId
        val itemEpisodeId = item.episodeId
        val isFinale = item.isLastEpisode
        val seriesStatus = item.seriesStatus
        return when {
            item.locked -> LockedPage(unlockingEpisodeId == itemEpisodeId)
            // A finale matching lockedEpisodeId is shown as ended before any source or player
            // state is checked, with no rendered frame.
            isFinale && completedId == itemEpisodeId -> {
                EndOfEpisodes(
                    seriesStatus,
                    false
                )
            }
            sourceState is SourceErrorState && sourceState.episodeId == itemEpisodeId -> {
                ErrorPage(sourceState.failure)
            }
            // A source that is not ready, or is ready for another episode, keeps the page loading;
            // this covers switching pages before the new source arrives.
            sourceState !is SourceReadyState || sourceState.source.episodeId != itemEpisodeId -> {
                LoadingPage
            }
            playerState.episodeId != itemEpisodeId -> LoadingPage
            playerState.failure != null -> ErrorPage(playerState.failure)
            isFinale && playerState.status == ShortDramaPlayerStatus.ENDED -> {
                EndOfEpisodes(
                    seriesStatus,
                    playerState.hasRenderedFrame
                )
            }
            // Video is shown only once the player has rendered a frame for this episode; until
            // then the page stays loading.
            playerState.hasRenderedFrame -> ShortDramaVideoState(playerState.status)
            else -> LoadingPage
        }
    }

    internal fun isCurrentEpisode(item: ShortDramaFeedItem): Boolean =
        pagerController.currentEpisode()?.episodeId == item.episodeId

    /**
     * Runs only while resumed, with a ready source and a player that is not in error. The pager's
     * current item must be the episode that source belongs to. If that episode is the selected,
     * unlocked one in the current session, the playlist is updated. Neighbours are prepared only
     * when no preparation job is active and at least one neighbour is missing from playbackCache.
     */
    fun prefetchAdjacentEpisodes() {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            return
        }
        val sourceState = feedViewModel.eventFlow.value as? SourceReadyState ?: return
        val source = sourceState.source
        if (player.playbackState.value.status == ShortDramaPlayerStatus.ERROR) {
            return
        }
        val pendingItem = pagerController.currentEpisode()?.takeIf { it.episodeId == source.episodeId } ?: return
        val episodeId = pendingItem.episodeId
        val viewModel = feedViewModel
        if (viewModel.selectedEpisodeId.value == episodeId && !pendingItem.locked && viewModel.isCurrentSession()) {
            val ready = viewModel.feedStates.value as? Ready ?: return
            val items = ready.items ?: return
            val adjacent = EpisodeGroupResolver.findEpisodeGroup(episodeId, items)
            viewModel.updatePlaylist(pendingItem)
            if (viewModel.playbackJob?.isActive == true) {
                return
            }
            // Only start preparing when at least one neighbour has no cached source yet
            if (adjacent.any { viewModel.playbackCache.getCached(it.episodeId) == null }) {
                viewModel.playbackJob = viewModel.viewModelScope.launch {
                    viewModel.prepareAdjacentEpisodes(this, adjacent, pendingItem)
                }
            }
        }
    }

    /**
     * Progress without an episode id, or for a page other than the current one, is dropped.
     */
    fun onItemProgressChanged(progress: EpisodeProgress) {
        val episodeId = progress.episodeId ?: return
        if (episodeId == pagerController.currentEpisode()?.episodeId) {
            feedAdapter.updatePlaybackProgress(episodeId, progress.progress)
        }
    }

    /**
     * An error, whether from the feed or from the page, always shows the top bar. Otherwise the
     * bar is hidden on the end-of-episodes page, when the panel is hidden, or when the panel is
     * expanded. For example, a visible, collapsed panel over a playing video shows the bar.
     */
    internal fun updateTopBarVisibility(panelState: ControlPanelState) {
        val pageState = currentPageState()
        val hasError = feedViewModel.feedStateFlow.value is Error ||
            pageState is ErrorPage
        binding.llShortDramaTopBar.visibility = if (
            !hasError &&
            (pageState is EndOfEpisodes || !panelState.visible || panelState.expanded)
        ) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * The isFinishing guard makes repeat calls a no-op. The checkpoint is reported before the
     * player is backgrounded and exited, so the last position is still saved for the old session.
     */
    internal fun exitForAccountChange() {
        if (isFinishing) {
            return
        }
        DebugLog.logError("短剧账号上下文已变化：保存旧会话并关闭播放页")
        player.reportCheckpoint(ShortDramaCheckpointReason.BACKGROUND)
        player.onForegroundChanged(false)
        pagerController.isActive = false
        player.exitPlayback()
        feedViewModel.setWatchRecording(false)
        finish()
    }

    /**
     * Pages that cannot be controlled (error, locked, end, or an ended video) cancel any seek drag
     * and hide the control panel. A payload is queued only when the playing episode or its page
     * state changed. When moving from episode "a" to "b", both "a" and "b" get a payload, so the
     * old page drops its state; when only the state of "b" changes, only "b" gets one.
     */
    internal fun refreshPageState() {
        val item = pagerController.currentEpisode() ?: return
        val pageState = currentPageState() ?: return
        val shouldExitControlMode = pageState is ErrorPage ||
            pageState is LockedPage ||
            pageState is EndOfEpisodes ||
            (pageState as? ShortDramaVideoState)?.status == ShortDramaPlayerStatus.ENDED
        if (shouldExitControlMode) {
            feedAdapter.cancelSeekDrag()
            controlPanel.state = controlPanel.state.copy(visible = false)
            controlPanel.onRender(controlPanel.state)
        }
        val notifier = feedAdapter.payloadDispatcher
        val currentEpisodeId = item.episodeId
        val pageStateChanged = feedAdapter.playingEpisodeId != currentEpisodeId || feedAdapter.controlState != pageState
        if (pageStateChanged) {
            val previousEpisodeId = feedAdapter.playingEpisodeId
            feedAdapter.playingEpisodeId = currentEpisodeId
            feedAdapter.controlState = pageState
            if (previousEpisodeId != currentEpisodeId) {
                previousEpisodeId?.let {
                    notifier.enqueueChange(it, "page_state_payload")
                }
            }
            notifier.enqueueChange(currentEpisodeId, "page_state_payload")
        }
        updateTopBarVisibility(controlPanel.state)
    }

    override fun onDestroy() {
        DebugLog.logDebug(
            "离开短剧 Feed：" +
                "dramaId=${getDramaId()}" +
                ", episode=${pagerController.currentEpisode()?.episodeIndex}" +
                ", episodeId=${pagerController.currentEpisode()?.episodeId}" +
                ", finishing=$isFinishing" +
                ", recreating=$isChangingConfigurations"
        )
        loadJob?.cancel()
        supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentCallback)
        tapListener?.let { listener ->
            if (listener.attached) {
                listener.recyclerView.removeOnItemTouchListener(listener.touchListener)
                listener.attached = false
            }
        }
        controlPanel.autoHideJob?.cancel()
        controlPanel.activeLocks.clear()

        val controller = pagerController
        // Freezing and deactivating the controller before removing its listeners keeps late
        // callbacks from driving the pager during teardown.
        controller.isFrozen = true
        controller.isActive = false
        controller.pendingSubmit = null
        val recyclerView = controller.feedRecyclerView
        recyclerView.removeCallbacks(controller.deferredUpdateRunnable)
        val pager = controller.pager
        pager.unregisterOnPageChangeCallback(controller.pageChangeListener)
        recyclerView.removeOnChildAttachStateChangeListener(controller.childAttachListener)
        recyclerView.removeOnLayoutChangeListener(controller.layoutChangeListener)
        // Every prefetched cover target is cleared through the Glide RequestManager and the map is
        // emptied before the pager's adapter is detached.
        val imageLoader = controller.adapter.coverLoader
        @Suppress("UNCHECKED_CAST")
        val targets = imageLoader.prefetchTargets as LinkedHashMap<Any, Target<*>>
        val requestManager = imageLoader.requestManager as RequestManager
        for (target in targets.values) {
            requestManager.clear(target)
        }
        targets.clear()
        pager.adapter = null

        // The released flag makes player teardown run once even if onDestroy is reached again, and
        // the preload controller is marked released with it.
        if (!player.released) {
            player.exitPlayback()
            player.released = true
            player.preloadController.released = true
            DebugLog.logError("双实例播放器已释放")
        }
        feedViewModel.setWatchRecording(false)
        super.onDestroy()
    }

    /**
     * Stops resume and prefetch work, and the control panel, pager, seek drag, view-model playback
     * preparation, foreground state and watch recording, all before super.onPause.
     */
    override fun onPause() {
        resumeJob?.cancel()
        playbackJob?.cancel()
        controlPanel.isEnabled = false
        controlPanel.updateAutoHide()
        pagerController.isActive = false
        feedAdapter.cancelSeekDrag()
        feedViewModel.cancelPlayback()
        player.onForegroundChanged(false)
        feedViewModel.setWatchRecording(false)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The session check comes first; if the account changed while paused, the activity closes
        // instead of resuming playback.
        if (!feedViewModel.isCurrentSession()) {
            exitForAccountChange()
            return
        }
        feedViewModel.setWatchRecording(true)
        player.onForegroundChanged(true)
        pagerController.isActive = true
        pagerController.switchToCurrentPage(allowLockedTransition = false)
        controlPanel.isEnabled = true
        controlPanel.updateAutoHide()
        resumeJob?.cancel()
        // Any earlier prefetch job is cancelled and replaced, so only one resume prefetch runs at
        // a time.
        resumeJob = lifecycleScope.launch { prefetchAdjacentEpisodes() }
    }

    /**
     * Builds two candidate snapshots. The first comes from the player's current source; its
     * position is the confirmed resume position clamped, or else the tracker's last position. The
     * second is for the pager's current item and uses the player snapshot only when the episode
     * ids match. Otherwise it falls back to pendingSelection for that episode, then to a default
     * ShortDramaPlaybackStart. Its duration is the player's, then the watch record's, then 0. It
     * counts as completed when the player ended or lockedEpisodeId matches.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putFloat("short_drama_playback_speed", player.playbackSpeed)
        outState.putString(
            "short_drama_episode_id",
            pagerController.currentEpisode()?.episodeId ?: restoredEpisodeId
        )
        val viewModel = feedViewModel
        val tracker = player.checkpointTracker
        val source = player.currentSource
        val playerSnapshot = if (source == null) {
            null
        } else {
            player.recordPosition()
            val resumePoint = ShortDramaPlaybackStart(
                episodeId = source.episodeId,
                positionMs = if (player.resumePosition.confirmed) player.resumePosition.progress.clampedPositionMs() else tracker.lastPositionMs,
                pausedByUser = player.userPaused
            )
            PlayerSnapshot(
                source.dramaId,
                source.episodeId,
                source.episodeNumber,
                resumePoint,
                tracker.durationMs,
                player.playbackState.value.status == ShortDramaPlayerStatus.ENDED
            )
        }
        val item = pagerController.currentEpisode()
        val snapshot = if (item == null) {
            null
        } else {
            val episodeId = item.episodeId
            val matched = playerSnapshot?.takeIf { it.episodeId == episodeId }
            val resumePoint = matched?.start
                ?: viewModel.pendingSelection?.takeIf { it.episodeId == episodeId }
                ?: ShortDramaPlaybackStart(episodeId = episodeId)
            val record: ShortDramaWatchRecord? = viewModel.watchRecord?.takeIf { it.episodeId == episodeId }
            val durationMs = matched?.durationMs ?: record?.durationMs ?: 0L
            val completed = matched?.completed == true || viewModel.lockedEpisodeId == episodeId
            PlayerSnapshot(
                item.dramaId,
                episodeId,
                item.episodeIndex,
                resumePoint,
                durationMs,
                completed
            )
        }
        if (snapshot != null) {
            val bundle = Bundle()
            // Version 1 is the only value parseSnapshot accepts; any other makes it return null.
            bundle.putInt("version", 1)
            bundle.putString("user_id", viewModel.userId)
            bundle.putString("drama_id", snapshot.dramaId)
            bundle.putString("episode_id", snapshot.episodeId)
            bundle.putInt("episode_number", snapshot.episodeNumber)
            val resumePoint = snapshot.start
            bundle.putLong("position_ms", resumePoint.positionMs)
            bundle.putLong("rewind_ms", resumePoint.rewindMs)
            bundle.putLong("duration_ms", snapshot.durationMs)
            bundle.putBoolean("completed", snapshot.completed)
            bundle.putBoolean("paused_by_user", resumePoint.pausedByUser)
            outState.putBundle("short_drama_playback_snapshot", bundle)
        }
        super.onSaveInstanceState(outState)
    }

    @Suppress("DEPRECATION")
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // The isInitialized check guards against trim callbacks before initView assigns the
        // player. TRIM_MEMORY_RUNNING_LOW and every higher level, such as UI hidden or background,
        // trigger the downgrade.
        if (::player.isInitialized && level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
            player.downgradeMemory()
        }
    }

    /**
     * Returns null for a missing bundle, a version other than 1, a blank drama or episode id, a
     * missing or negative position, or a rewind outside 0..1000 ms. A negative duration is coerced
     * to 0. For example, rewind 1500 gives null, while duration -1 with valid other fields gives a
     * snapshot with duration 0.
     */
    private fun parseSnapshot(bundle: Bundle?): PlayerSnapshot? {
        if (bundle == null || bundle.getInt("version") != 1) {
            return null
        }
        val dramaId = bundle.getString("drama_id")?.takeIf { it.isNotBlank() } ?: return null
        val episodeId = bundle.getString("episode_id")?.takeIf { it.isNotBlank() } ?: return null
        if (!bundle.containsKey("position_ms")) {
            return null
        }
        val positionMs = bundle.getLong("position_ms").takeIf { it >= 0L } ?: return null
        val rewindMs = bundle.getLong("rewind_ms").takeIf { it in 0L..1000L } ?: return null
        val episodeNumber = bundle.getInt("episode_number")
        val pausedByUser = bundle.getBoolean("paused_by_user")
        val resumePoint = ShortDramaPlaybackStart(episodeId, positionMs, rewindMs, pausedByUser)
        val durationMs = bundle.getLong("duration_ms").coerceAtLeast(0L)
        val completed = bundle.getBoolean("completed")
        return PlayerSnapshot(dramaId, episodeId, episodeNumber, resumePoint, durationMs, completed)
    }

    companion object {
        private val STORE_SHEET_TAG: String = StoreBottomSheetFragment::class.java.name

        const val PARAM_DRAMA_ID = "extra_drama_id"
        const val PARAM_POSITION = "extra_position"
        const val PARAM_CHANNEL_ID = "extra_channel_id"
        const val PARAM_EPISODE_ID = "extra_episode_id"
        const val PARAM_EPISODE_INDEX = "extra_episode_index"
        const val PARAM_LANGUAGE = "extra_language"

        /**
         * Shows the store sheet only when all of these hold: no playback job is running and sheets
         * are not suppressed; the item is the current, locked page and is not being unlocked; the
         * activity is resumed and alive; and no pack-unlock dialog or store sheet is present or
         * pending. The isStateSaved check avoids committing the show transaction after state is
         * saved, which FragmentManager rejects with an exception.
         */
        @JvmStatic fun maybeShowStoreSheet(activity: ShortDramaFeedActivity, item: ShortDramaFeedItem) {
            if (activity.playbackJob?.isActive == true || activity.suppressStoreSheet) {
                return
            }
            if (!activity.isCurrentEpisode(item)) {
                return
            }
            val price = item.unlockPrice
            if (activity.currentPageState() !is LockedPage ||
                activity.feedViewModel.playbackStateFlow.value is ShortDramaUnlockState.Unlocking ||
                !activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) ||
                activity.isFinishing ||
                activity.isDestroyed
            ) {
                return
            }
            val fragmentManager = activity.supportFragmentManager
            if (fragmentManager.findFragmentByTag("ShortDramaPackUnlockDialog") != null ||
                fragmentManager.isStateSaved ||
                activity.storeSheetOpened ||
                fragmentManager.findFragmentByTag(STORE_SHEET_TAG) != null
            ) {
                return
            }
            activity.storeSheetOpened = true
            fragmentManager.beginTransaction()
                .runOnCommit {
                    activity.storeSheetOpened = false
                }
                .let { transaction ->
                    StoreBottomSheetFragment.newInstance(price, item.dramaId, false).show(transaction, STORE_SHEET_TAG)
                }
            DebugLog.logDebug("展示短剧卡章商城：${describeEpisode(item)}, price=$price, type=2")
        }

        /**
         * For the six listed dialog types, the fragment's tag is added to or removed from the
         * panel's activeLocks, and auto-hide is then re-evaluated. Other fragments and null tags
         * are ignored.
         */
        internal fun trackSheetVisibility(activity: ShortDramaFeedActivity, fragment: Fragment, isVisible: Boolean) {
            val tag = when (fragment) {
                is ShortDramaInfoDialog -> fragment.tag
                is ShortDramaEpisodeSelectionDialogFragment -> fragment.tag
                is ShortDramaUnlockDialog -> fragment.tag
                is PlaybackSpeedDialogFragment -> fragment.tag
                is StoreBottomSheetFragment -> fragment.tag
                is ShortDramaPackUnlockDialogFragment -> fragment.tag
                else -> return
            } ?: return
            val panel = activity.controlPanel
            if (isVisible) {
                panel.activeLocks.add(tag)
            } else {
                panel.activeLocks.remove(tag)
            }
            panel.updateAutoHide()
        }

        fun start(context: Context, dramaId: String?, entryPosition: String?, channelId: String?) {
            start(context, dramaId, entryPosition, channelId, null, null, null)
        }

        fun start(
            context: Context,
            dramaId: String?,
            entryPosition: String?,
            channelId: String?,
            episodeId: String?,
            episodeIndex: Int?,
            language: String?
        ) {
            // The first three extras are always put, as empty strings when null. The index is put
            // only when present, so the containsKey check in episodeIndexArg can tell that it is
            // absent.
            val intent = Intent(context, ShortDramaFeedActivity::class.java).apply {
                putExtra(PARAM_DRAMA_ID, dramaId.orEmpty())
                putExtra(PARAM_POSITION, entryPosition.orEmpty())
                putExtra(PARAM_CHANNEL_ID, channelId.orEmpty())
                putExtra(PARAM_EPISODE_ID, episodeId)
                episodeIndex?.let { putExtra(PARAM_EPISODE_INDEX, it) }
                putExtra(PARAM_LANGUAGE, language)
            }
            // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a context that is
            // not an Activity.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
