/*
 * Drives a vertical ViewPager2 feed of short-drama episodes and keeps one player bound to the
 * visible page. Page selection, idle scroll, drag starts and size changes lead to
 * switchToCurrentPage, which keeps the barrier at the first locked episode, records the new
 * current episode and calls startPlaybackForCurrent to attach a player slot to that page's
 * TextureView. submitEpisodes replaces the list, either patching adapter items in place or
 * rebuilding them. Work that arrives while RecyclerView is computing layout is queued through
 * postUpdate. isFrozen blocks deferred updates and submissions, and isActive gates playback,
 * preloading and auto-advance.
 */
package com.calvotia.read.ui.drama

import android.os.SystemClock
import android.view.TextureView
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.calvotia.read.R
import com.calvotia.read.track.event.DramaPlaybackEndReason
import ui.click.ItemHolder

class DramaFeedController(
    val pager: ViewPager2,
    val adapter: ShortDramaFeedAdapter,
    val player: ShortDramaPlayerController,
    val sourceState: () -> SourceState,
    val preloadWindow: () -> ShortDramaPreloadWindow?,
    val onEpisodeSelected: (ShortDramaFeedItem) -> Unit,
    val playbackStart: (String) -> ShortDramaPlaybackStart?,
    val onAutoNext: (String) -> Unit,
) {
    /**
     * ViewPager2 keeps its pages in an internal RecyclerView as its first child, and the cast
     * relies on that.
     */
    val feedRecyclerView: RecyclerView = pager.getChildAt(0) as RecyclerView
    // Cleared first so that postUpdate calls made during the run can schedule another pass.
    val deferredUpdateRunnable = ShortDramaRunnable(this, 2)
    /**
     * Registered on the inner RecyclerView in init, so it is told as each page view attaches or
     * detaches.
     */
    val childAttachListener = PlayerDetachListener(this)
    val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            // Auto-advance waits for idle, so an episode that ends mid-swipe only advances after
            // the gesture settles.
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                autoAdvanceIfEnded()
            }
        }

        override fun onPageSelected(position: Int) {
            // allowLockedTransition is false here, so a user swipe from before the first locked
            // episode to past it is pulled back.
            if (isActive && !feedRecyclerView.isComputingLayout) {
                switchToCurrentPage(allowLockedTransition = false)
            }
        }
    }
    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                // The next page may be the preloaded episode, so its player is readied now.
                player.bindPreloadedPlayer()
            }
        }
    }
    /**
     * Only size changes post an update. For example, moving from 0,0,1080,1920 to 0,100,1080,2020
     * keeps 1080x1920 and posts nothing.
     */
    val layoutChangeListener = View.OnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
        val width = right - left
        val height = bottom - top
        val oldWidth = oldRight - oldLeft
        val oldHeight = oldBottom - oldTop
        if (width != oldWidth || height != oldHeight) postUpdate()
    }

    /**
     * Replaced by submitEpisodes, which compares by identity, so resubmitting the same list
     * instance only runs its callback.
     */
    var episodes = emptyList<ShortDramaFeedItem>()
    /**
     * Can lag behind pager.currentItem until switchToCurrentPage runs, which is why currentEpisode
     * and currentFeedItem can differ during a switch.
     */
    var currentEpisodeId: String? = null
    var isActive = false
    /**
     * Player session id that has already triggered an auto-advance.
     */
    var lastAutoAdvanceId: Long? = null
    var isFrozen = false
    var updatePending = false
    var pendingSubmit: ItemSubmission? = null

    init {
        // Without item animations, notifyDataSetChanged and in-place changes rebind pages
        // directly.
        feedRecyclerView.itemAnimator = null
        pager.adapter = adapter
        pager.orientation = ViewPager2.ORIENTATION_VERTICAL
        // Keeps the neighbouring page laid out, so preloadNextEpisode can find the next page's
        // view holder and player_view.
        pager.offscreenPageLimit = 1
        pager.registerOnPageChangeCallback(pageChangeListener)
        feedRecyclerView.addOnScrollListener(scrollListener)
        feedRecyclerView.addOnLayoutChangeListener(layoutChangeListener)
        feedRecyclerView.addOnChildAttachStateChangeListener(childAttachListener)
    }

    /**
     * Advances only when the player state reports ENDED for the page now shown. For example, if
     * page 3 ends in session 7, page 4 is scrolled to smoothly and session 7 cannot trigger a
     * second advance.
     */
    fun autoAdvanceIfEnded() {
        val state = player.playbackState.value
        if (!isActive || pager.scrollState != ViewPager2.SCROLL_STATE_IDLE) return
        val sessionId = state.sessionId
        if (state.status != ShortDramaPlayerStatus.ENDED || state.episodeId != currentEpisode()?.episodeId) return
        // Each playback session advances at most once.
        if (lastAutoAdvanceId == sessionId) return
        lastAutoAdvanceId = sessionId

        val position = pager.currentItem + 1
        val item = episodes.getOrNull(position) ?: return
        val episodeId = item.episodeId
        // If the next episode can't be played, the feed jumps to the first locked one.
        // indexOfFirst returns -1 when none is locked, and selectEpisodeAt then does nothing.
        if (!isEpisodePlayable(episodeId, episodes)) {
            selectEpisodeAt(episodes.indexOfFirst(ShortDramaFeedItem::locked))
            return
        }

        val summary = describeEpisode(item)
        val currentIndex = currentEpisode()?.episodeIndex
        DebugLog.logDebug("播放完成，平滑切到下一集：$summary, fromEpisode=$currentIndex, position=$position, smoothScroll=true")
        // onAutoNext runs before the smooth scroll, and that scroll's onPageSelected then performs
        // the actual switch.
        onAutoNext(episodeId)
        pager.setCurrentItem(position, true)
    }

    fun currentSource() =
        (sourceState() as? SourceReadyState)?.source?.takeIf { source -> source.episodeId == currentEpisodeId }

    fun currentFeedItem() = episodes.find { item -> item.episodeId == currentEpisodeId }

    fun currentEpisode() = episodes.getOrNull(pager.currentItem)

    fun postUpdate() {
        // Calls made within one frame collapse into a single run of deferredUpdateRunnable.
        if (!isFrozen && !updatePending) {
            updatePending = true
            feedRecyclerView.postOnAnimation(deferredUpdateRunnable)
        }
    }

    /**
     * Resolves the pager's current page into the active episode and starts its playback. A switch
     * requested during layout is posted for later instead of being run.
     */
    fun switchToCurrentPage(allowLockedTransition: Boolean) {
        if (feedRecyclerView.isComputingLayout) {
            postUpdate()
            return
        }
        val episode = currentEpisode() ?: return
        val episodeId = episode.episodeId
        // A locked page reached mid-scroll only resets playback, and nothing else changes until a
        // later call finds the pager idle.
        if (episode.locked && pager.scrollState != ViewPager2.SCROLL_STATE_IDLE) {
            player.resetPlayback()
            return
        }

        val lockedIndex = episodes.indexOfFirst(ShortDramaFeedItem::locked)
        val currentIndex = episodes.indexOfFirst { item -> item.episodeId == currentEpisodeId }
        // Swiping from before the first locked episode past it is pulled back to that episode.
        val shouldDeferLockedSwitch = !allowLockedTransition &&
            lockedIndex >= 0 &&
            currentIndex in 0..lockedIndex &&
            pager.currentItem > lockedIndex

        if (!isEpisodePlayable(episodeId, episodes) || shouldDeferLockedSwitch) {
            val summary = describeEpisode(episode)
            val lockedEpisode = episodes.getOrNull(lockedIndex)
            DebugLog.logDebug("拦截越过卡章：$summary, firstLockedEpisode=${lockedEpisode?.episodeIndex}")
            // If lockedIndex is -1 or that episode isn't playable, selectEpisodeAt returns and the
            // pager stays on the current page.
            selectEpisodeAt(lockedIndex)
            return
        }

        if (currentEpisodeId != episodeId) {
            adapter.cancelSeekDrag()
            // The previously playing episode is kept as resumeEpisodeId for a video state, and for
            // the end state only once a frame was shown.
            when (val state = adapter.controlState) {
                is ShortDramaVideoState -> adapter.resumeEpisodeId = adapter.playingEpisodeId
                is EndOfEpisodes -> if (state.hasRenderedFrame) adapter.resumeEpisodeId = adapter.playingEpisodeId
                else -> Unit
            }
            val controller = player
            controller.resetPlayback()
            currentEpisodeId = episodeId
            // The switch time is stamped only when moving between two selected episodes, not on
            // the first selection. The same rule is repeated in startPlaybackForCurrent.
            if (controller.selectedEpisodeId != episodeId) {
                if (controller.selectedEpisodeId != null) {
                    controller.sessionCreatedAtRealtimeMs = SystemClock.elapsedRealtime()
                }
                controller.selectedEpisodeId = episodeId
            }
            onEpisodeSelected(episode)
        }
        // Runs even when the episode is unchanged, so a rebound page gets its TextureView
        // reattached.
        startPlaybackForCurrent()
    }

    /**
     * Jumps straight to a page without animation. Out-of-range or unplayable positions are
     * ignored.
     */
    fun selectEpisodeAt(position: Int) {
        val item = episodes.getOrNull(position) ?: return
        val episodeId = item.episodeId
        if (!isEpisodePlayable(episodeId, episodes)) return

        adapter.updatePrefetchCovers(position, episodes)
        adapter.cancelSeekDrag()

        // Jump without notifying the page callback; the switch is handled right below.
        pager.unregisterOnPageChangeCallback(pageChangeListener)
        try {
            // Stopping the scroll first keeps a fling from moving the pager away after the jump.
            feedRecyclerView.stopScroll()
            pager.setCurrentItem(position, false)
        } finally {
            pager.registerOnPageChangeCallback(pageChangeListener)
        }
        switchToCurrentPage(allowLockedTransition = true)
        DebugLog.logDebug("选集直接切换：${describeEpisode(item)}, position=$position, smoothScroll=false")
    }

    /**
     * Needs an active controller, a ready source for the current page and a bound page view. If
     * the same source already has a slot, only the TextureView is rebound and playback is not
     * restarted.
     */
    fun startPlaybackForCurrent() {
        val source = currentSource() ?: return
        val episodeId = source.episodeId
        if (!isActive || currentEpisode()?.episodeId != episodeId) return
        val holder = feedRecyclerView.findViewHolderForAdapterPosition(pager.currentItem) as? ItemHolder
        val textureRenderView = holder?.getView(R.id.player_view) as TextureView? ?: return
        val startPlayback = playbackStart(episodeId)
        with(player) {
            if (released) return
            if (currentSource == source) {
                val activeSlot = currentSlot
                if (activeSlot != null) {
                    textureView = textureRenderView
                    activeSlot.bindTextureView(textureRenderView)
                    return
                }
            }

            resetPlayback()
            if (selectedEpisodeId != episodeId) {
                if (selectedEpisodeId != null) {
                    sessionCreatedAtRealtimeMs = SystemClock.elapsedRealtime()
                }
                selectedEpisodeId = episodeId
            }
            currentSource = source

            // A supplied resume point is used only when it is for this episode. Otherwise a fresh
            // start for the source's episode is used, and a positive start position sets
            // seekPending and is passed to requestStart.
            val playback = startPlayback?.takeIf { start -> start.episodeId == episodeId }
                ?: ShortDramaPlaybackStart(source.episodeId)
            pendingSeek = playback
            val startPositionMs = playback.resumePositionMs(0L)

            // A cached instance that already auto-resumed, or that must seek, is not reused.
            val existingSlot = resources.q(source)
            if (existingSlot != null && (existingSlot.autoResume || startPositionMs > 0L)) {
                resources.v(existingSlot)
            }

            val slot = resources.l(source, null)
            // Reference identity shows whether the preload slot was handed out. It is then dropped
            // as the preload, and the hit is reported to stats and to onFirstFrame.
            val reusedPreload = slot === preloadSlot
            if (reusedPreload) {
                preloadSlot = null
            }
            pendingTextureViewPair = null
            surfaceFlow.value = null
            currentSlot = slot
            textureView = textureRenderView
            slot.autoResume = true
            val slotPlayer = slot.player
            prepared = slot.prepared

            userPaused = pendingSeek?.pausedByUser == true
            seekPending = startPositionMs > 0L
            firstFrameReported = false

            val tracker = checkpointTracker
            // The previous session is closed with its last position and duration before these
            // tracker fields are reset for the new source, and the reset would lose them if done
            // first.
            tracker.endSession(DramaPlaybackEndReason.SWITCH, tracker.lastPositionMs, tracker.durationMs)
            tracker.activeSession = source
            tracker.startPositionMs = startPositionMs.coerceAtLeast(0L)
            tracker.lastPositionMs = 0L
            tracker.accumulatedMs = 0L

            if (policy.qualityReporting) {
                // The switch timestamp is read before the previous attempt is closed as "switch"
                // and the new one opened with it.
                val switchedAtMs = sessionCreatedAtRealtimeMs
                playbackStats.endAttempt("switch")
                val preparePlayerMs = playbackStats.timeProvider()
                playbackStats.currentAttempt = PlaybackAttempt(source, switchedAtMs, preparePlayerMs, reusedPreload)
            }
            playbackStateFlow.value = PlayerState(
                episodeId = source.episodeId,
                sessionId = sessionId,
                status = ShortDramaPlayerStatus.PREPARING,
                hasRenderedFrame = slot.frameRendered && slot.textureView === textureRenderView,
            )
            progressFlow.value = EpisodeProgress(episodeId)
            // Listeners are bound with the new session id before the view is attached and start is
            // requested.
            bindPlayerListeners(sessionId, slot)
            slot.bindTextureView(textureRenderView)
            slotPlayer.setSpeed(playbackSpeed)
            slotPlayer.setConfig(
                slotPlayer.getConfig().apply { mMaxBufferDuration = 50_000 }
            )
            slot.requestStart(startPositionMs)

            if (prepared) {
                playbackStats.markPreparedReuse()
            }
            if (playbackState.value.hasRenderedFrame) {
                onFirstFrame(reusedPreload)
            }
            DebugLog.logDebug(
                "实例切换：${describeSource(source)}, sessionId=$sessionId, " +
                    "提前准备命中=$reusedPreload, 真实首帧命中=${playbackState.value.hasRenderedFrame}, startPositionMs=$startPositionMs"
            )
            updatePlaybackStatus()
        }
    }

    /**
     * A submission during layout is stored and retried through postUpdate, and a later submission
     * replaces it. Frozen controllers drop submissions.
     */
    fun submitEpisodes(items: List<ShortDramaFeedItem>, targetPosition: Int?, onSubmitted: () -> Unit) {
        if (isFrozen) return
        if (feedRecyclerView.isComputingLayout) {
            pendingSubmit = ItemSubmission(items, targetPosition, onSubmitted)
            postUpdate()
        } else {
            pendingSubmit = null
            if (episodes === items) {
                onSubmitted()
            } else {
                episodes = items
                val page = targetPosition ?: pager.currentItem
                adapter.updatePrefetchCovers(page, items)
                val targets = items
                val dispatcher = adapter.payloadDispatcher
                val existing = adapter.feedItems
                // Same ids in the same order: only changed items are refreshed.
                val canUpdateInPlace = existing.size == targets.size &&
                    existing.indices.all { index -> existing[index].episodeId == targets[index].episodeId }

                if (canUpdateInPlace) {
                    for (index in targets.indices) {
                        val item = targets[index]
                        if (existing[index] == item) continue
                        existing[index] = item
                        dispatcher.enqueueChange(item.episodeId, null)
                    }
                } else {
                    // A rebuild clears per-episode adapter state and any queued payload dispatch,
                    // because positions no longer map to the same episodes.
                    adapter.cancelSeekDrag()
                    existing.clear()
                    existing += targets
                    adapter.playbackProgressMap.clear()
                    adapter.actionStateMap.clear()
                    adapter.playingEpisodeId = null
                    adapter.pausedEpisodeId = null
                    adapter.resumeEpisodeId = null
                    dispatcher.cancel.invoke(dispatcher.drainTask)
                    dispatcher.scheduled = false
                    dispatcher.pending.clear()
                    adapter.notifyDataSetChanged()
                }

                if (targetPosition != null) {
                    // The target is applied without animation before the switch. Because
                    // allowLockedTransition is false, a target past the first locked episode can
                    // still be pulled back.
                    pager.setCurrentItem(targetPosition, false)
                }
                switchToCurrentPage(allowLockedTransition = false)
                onSubmitted()
            }
        }
    }

    /**
     * Prepares only the next unlocked episode from a preload window anchored on the current one.
     * That episode must be in the same drama with a higher episode number, the player must be in
     * the foreground, and the next page's view must be bound.
     */
    fun preloadNextEpisode() {
        if (!isActive || currentSource() == null) return
        val currentIndex = episodes.indexOfFirst { item -> item.episodeId == currentEpisodeId }
        val nextIndex = currentIndex + 1
        val nextTarget = episodes.getOrNull(nextIndex)
            ?.takeUnless(ShortDramaFeedItem::locked)
        val window = preloadWindow()
            ?.takeIf { cached -> cached.anchorEpisodeId == currentEpisodeId }
            ?: return

        val controller = player
        // The playlist is refreshed before the remaining checks, so it updates even when nothing
        // is preloaded.
        controller.updatePlaylist(window)

        val next = window.sources.firstOrNull { source -> source.episodeId == nextTarget?.episodeId }
            ?: return
        val holder = feedRecyclerView.findViewHolderForAdapterPosition(nextIndex) as? ItemHolder
        val textureRenderView = holder?.getView(R.id.player_view) as TextureView? ?: return
        val currentSource = controller.currentSource

        if (currentSource == null ||
            !controller.foreground ||
            currentSource.dramaId != next.dramaId ||
            next.episodeNumber <= currentSource.episodeNumber
        ) {
            return
        }
        if (next in controller.playlist?.sources.orEmpty()) {
            // If this TextureView already belongs to the current slot, the next episode is not
            // given that view.
            if (textureRenderView === controller.currentSlot?.textureView) return
            controller.pendingTextureViewPair = next to textureRenderView
            controller.bindPreloadedPlayer()
        }
    }

}
