/*
 * Runs a short-drama episode feed: it holds the feed and selection state, resolves play URLs
 * through a per-episode cache, unlocks single episodes or batches against the coin-plus-bonus
 * balance, and records watch progress. Every step is tied to one account session: applyWatchRecord
 * binds userId and sessionId from WatchCountStore, and isCurrentSession compares them with the
 * store's latest state before and after each suspend. selectEpisode is the main entry: it moves
 * selectedEpisodeId, emits a source state on events and starts a URL load when needed. Both unlock
 * paths change the feed's locked flags, may restart playback of the selected episode, and refresh
 * user info through the chained userInfoJob.
 */
package com.calvotia.read.ui.drama

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.calvotia.read.data.local.drama.Found
import com.calvotia.read.data.local.drama.WatchCountStore
import com.calvotia.read.data.local.drama.ShortDramaAccountState
import com.calvotia.read.data.local.drama.ShortDramaWatchOwner
import com.calvotia.read.data.local.drama.ShortDramaWatchRecorder
import com.calvotia.read.data.remote.v2.ApiBizError
import com.calvotia.read.data.remote.v2.ApiHttpError
import com.calvotia.read.data.remote.v2.ApiNetworkError
import com.calvotia.read.data.remote.v2.ApiResult
import com.calvotia.read.data.remote.v2.ApiSuccess
import com.calvotia.read.data.remote.v2.ApiUnknownError
import com.calvotia.read.data.repository.ShortDramaRepository
import com.calvotia.read.model.ShortDramaDetailResponse
import com.calvotia.read.model.ShortDramaUnlockOptionResponse
import com.calvotia.read.model.ShortDramaUnlockResponse
import com.calvotia.read.model.ShortDramaWatchRecord
import com.calvotia.read.model.entity.UserInfoBean
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withTimeoutOrNull
import app.track.BulkUnlockEpisodesEvent
import app.track.DramaUnlockContext
import app.track.DramaUnlockCost
import app.track.DramaUnlockEpisodeEvent
import java.util.concurrent.CancellationException
import com.calvotia.read.R
import kotlinx.coroutines.coroutineScope
import message.ResMessage
import message.TextMessage

/**
 * accountContext.state supplies the resolved flag, userId and generation that every session check
 * and watch-record lookup in this class reads.
 */
class ShortDramaFeedViewModel(
    internal val repository: ShortDramaRepository,
    internal val watchRecorder: ShortDramaWatchRecorder,
    internal val accountContext: WatchCountStore,
) : BaseViewModel() {
    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Writers always replace the Ready value with a copy, so collectors receive a new item list on
     * each change instead of seeing a list change in place.
     */
    internal val feedStates = MutableStateFlow<ShortDramaFeedState>(ShortDramaFeedState.Empty)
    internal val feedStateFlow = feedStates.asStateFlow()
    /**
     * Holds the source state for the selected episode: LockedState, SourceLoadingState,
     * SourceReadyState or Idle, all set by selectEpisode.
     */
    internal val events = MutableStateFlow<SourceState>(SourceState.Idle)
    val eventFlow = events.asStateFlow()
    /** One-off unlock events; a collector clears each by setting null. */
    internal val feedEvents = MutableStateFlow<FeedEvent?>(null)

    /**
     * Unlock paths compare this id with the episode they just unlocked to decide whether playback
     * must restart with a forced reload.
     */
    internal val selectedEpisodeId = MutableStateFlow<String?>(null)
    /**
     * Recomputed whenever the feed or the selected id changes; Eagerly starts collecting at once
     * in viewModelScope, and the value is null until the first combination arrives.
     */
    internal val selectionState = combine(feedStateFlow, selectedEpisodeId, ::observeShortDramaEpisodeSelection)
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    internal var dramaId: String? = null
    /**
     * Read as a snapshot before each unlock call so that tracking uses the detail from before the
     * refresh that may replace it.
     */
    internal var detail: ShortDramaDetailResponse? = null
    /**
     * Bound by applyWatchRecord; while it is null, isCurrentSession treats every account state as
     * current.
     */
    internal var sessionId: Long? = null
    internal var userId: String? = null
    /**
     * Remembers whether recording was asked for, so that applyWatchRecord can rebind the owner
     * after an account change.
     */
    private var observing = false
    internal var watchOwner: ShortDramaWatchOwner? = null
    internal var watchRecord: ShortDramaWatchRecord? = null
    private var pendingEpisodeId: String? = null
    internal var pendingSelection: ShortDramaPlaybackStart? = null
    /**
     * selectEpisode clears this when another episode is targeted, so it only matches while the
     * same episode stays selected.
     */
    internal var lockedEpisodeId: String? = null
    internal var loadJob: Job? = null
    private var selectJob: Job? = null
    internal var playbackJob: Job? = null
    /**
     * The episode id whose URL the running playbackJob is loading; selectEpisode reuses the job
     * only when this equals the target.
     */
    internal var playbackUrlKey: String? = null
    /** Episode the pager moved to by itself after the previous one ended; tracking reads it once. */
    internal var autoNextEpisodeId: String? = null

    /**
     * The latest user-info request. requestUserInfo chains each new request after the one passed
     * in, so balances arrive in request order.
     */
    internal var userInfoJob: Deferred<ApiResult<UserInfoBean>>? = null
    internal var balanceJob: Job? = null
    internal var pendingRefresh = false
    /**
     * Keyed by dramaId, not episode id, so each drama has one entry and a later put replaces the
     * earlier one.
     */
    internal val unlockPrices =
        MutableStateFlow<Map<String, ShortDramaFeedActionState>>(emptyMap())
    val unlockPricesFlow = unlockPrices.asStateFlow()
    internal val pendingUnlockEpisodeIds = mutableSetOf<String>()
    internal val unlockReportedIds = mutableSetOf<String>()

    /**
     * Maps episode id to play URL; selectEpisode, refreshPlaybackUrl and updatePlaylist read and
     * write it.
     */
    internal val playbackCache = EpisodeLinkCache()
    internal val preloadWindow = MutableStateFlow<ShortDramaPreloadWindow?>(null)
    val preloadWindowFlow = preloadWindow.asStateFlow()
    internal val loadMutex = Mutex()

    /**
     * Both unlock paths reset this to None in finally, so an Unlocking state never outlives its
     * request, even after cancellation or failure.
     */
    internal val playbackState = MutableStateFlow<ShortDramaUnlockState>(ShortDramaUnlockState.None)
    val playbackStateFlow = playbackState.asStateFlow()

    fun putUnlockInfo(item: ShortDramaFeedActionState) {
        // Map plus builds a new map, so the StateFlow sees a different value and emits it.
        unlockPrices.value = unlockPrices.value + (item.dramaId to item)
    }

    fun getUnlockInfo(item: ShortDramaFeedItem): ShortDramaFeedActionState {
        // Without a stored entry for the drama, the state is derived fresh from the item on each
        // call.
        return unlockPrices.value[item.dramaId] ?: DramaItemMapper.toUiModel(item)
    }

    fun toPlaybackRequest(item: ShortDramaFeedItem, playUrl: String): ShortDramaPlaybackSource {
        return ShortDramaPlaybackSource(item.dramaId,item.episodeId,item.episodeIndex,playUrl)
    }

    /**
     * The existing owner is always stopped first, so at most one owner is held at a time. A new
     * one is taken only when recording is enabled, both ids are bound and the session is still
     * current.
     */
    fun setWatchRecording(enabled: Boolean) {
        observing = enabled
        watchOwner?.let(watchRecorder::stop)
        watchOwner = null
        // 释放旧的观看记录 owner；开启记录且会话有效时重新获取。
        val boundUserId = userId
        val boundDramaId = dramaId
        if (enabled && boundUserId != null && boundDramaId != null && isCurrentSession()) {
            watchOwner = watchRecorder.start(boundUserId, boundDramaId)
        }
    }

    /**
     * Rebinds the session before restarting recording, so the new owner belongs to the new user
     * and generation.
     */
    fun applyWatchRecord(accountState: ShortDramaAccountState) {
        userId = accountState.userId
        sessionId = accountState.generation
        if (observing) {
            setWatchRecording(true)
        }
    }

    /**
     * Does nothing unless the feed is Ready and holds the item. The replacement matches on
     * episodeId alone. If the unlocked episode is the selected one, a forced reselect loads its
     * URL instead of keeping the locked state.
     */
    internal fun markEpisodeUnlocked(item: ShortDramaFeedItem) {
        val ready = feedStates.value as? Ready ?: return
        val target = ready.items.firstOrNull {
            it.dramaId == item.dramaId && it.episodeId == item.episodeId
        } ?: return
        val unlocked = target.copy(locked = false)
        val unlockedEpisodeId = unlocked.episodeId
        val updatedItems = ready.items.map { if (it.episodeId == unlockedEpisodeId) unlocked else it }
        feedStates.value = ready.copy(items = updatedItems)
        DebugLog.logDebug("短剧单集解锁成功：${describeEpisode(item)}, 播放当前集=${selectedEpisodeId.value == item.episodeId}")
        if (selectedEpisodeId.value == unlockedEpisodeId) {
            selectEpisode(unlocked, true)
        }
    }

    /**
     * When the 10-second wait times out, it goes on with the still-unresolved state. With no
     * userId it returns null. The record lookup is capped at 500 ms, and a timeout or any
     * non-Found result also gives null.
     */
    internal suspend fun loadEntryRecord(requestedDramaId: String): ShortDramaWatchRecord? {
        // 账号状态未就绪时最多等待 10 秒。
        if (!accountContext.state.value.resolved) {
            // withTimeoutOrNull returns null on timeout instead of throwing, so a slow account
            // store only delays entry.
            withTimeoutOrNull(10_000L) {
                accountContext.state.first { it.resolved }
            }
        }
        val accountState = accountContext.state.value
        applyWatchRecord(accountState)
        val currentUserId = accountState.userId ?: return null
        val result = withTimeoutOrNull(500L) {
            loadEntryRecordResult(currentUserId, requestedDramaId)
        }
        return (result as? Found)?.record
    }

    /**
     * An episode counts as unlocked if it is unlocked, free or priced 0. A failed episode fetch
     * returns an empty set, so the caller can confirm only through the server's own success. The
     * feed is changed only while dramaId still equals the target. ensureActive after each network
     * call stops writes once the caller is cancelled.
     */
    private suspend fun refreshAfterBatchUnlock(targetDramaId: String): Set<String> {
        val episodesResult = repository.getEpisodes(targetDramaId)
        currentCoroutineContext().ensureActive()
        val episodes = if (episodesResult is ApiSuccess) episodesResult.data else null
        val unlockedIds: Set<String> = if (episodes != null) {
            episodes.filter { it.unlocked || it.free || it.unitPrice == 0 }
                .map { it.id }
                .toSet()
        } else {
            DebugLog.logError("批量解锁后目录刷新失败，不推断解锁集合：dramaId=$targetDramaId, result=${episodesResult.describeResult()}")
            showMessage(TextMessage("Unable to refresh episodes. Please reopen the player."))
            emptySet()
        }
        if (unlockedIds.isNotEmpty() && dramaId == targetDramaId) {
            val ready = feedStates.value as? Ready
            if (ready != null) {
                // Locked-ness is captured before the update, so only an episode that was blocked
                // gets restarted, and with a forced reload.
                val current = ready.items.firstOrNull { it.episodeId == selectedEpisodeId.value }
                val currentLocked = current != null && current.locked
                val updatedItems = ready.items.map {
                    if (it.episodeId in unlockedIds && it.locked) it.copy(locked = false) else it
                }
                feedStates.value = ready.copy(items = updatedItems)
                if (currentLocked) {
                    val playable = updatedItems.firstOrNull {
                        it.episodeId == selectedEpisodeId.value && !it.locked
                    }
                    if (playable != null) {
                        DebugLog.logDebug("批量解锁后起播当前卡章：${describeEpisode(playable)}")
                        selectEpisode(playable, true)
                    }
                }
            }
        }
        // The Ready state is read again after the item update above, so batch visibility reflects
        // the new locked flags. Example: no locked items left gives false even when the detail
        // flag is 1.
        val detailResult = repository.getDramaDetail(targetDramaId)
        currentCoroutineContext().ensureActive()
        val latestDetail = if (detailResult is ApiSuccess) detailResult.data else null
        val ready = feedStates.value as? Ready
        if (ready != null && dramaId == targetDramaId) {
            if (latestDetail != null) {
                detail = latestDetail
            }
            // 仍有锁定集时才展示批量解锁入口；详情缺失时沿用当前状态。
            val batchUnlockVisible = ready.items.any { it.locked } &&
                (if (latestDetail != null) latestDetail.batchUnlockEnabled == 1 else ready.batchUnlockEnabled)
            feedStates.value = ready.copy(batchUnlockEnabled = batchUnlockVisible)
        }
        // Waits for any in-flight request. A finished job is not active, so ensureUserInfoJob then
        // starts a fresh request, and the balance after the unlock is refetched.
        userInfoJob?.join()
        ensureUserInfoJob().await()
        DebugLog.logDebug("批量解锁刷新同步完成：dramaId=$targetDramaId, unlockedCount=${unlockedIds.size}, detail=${detailResult.describeResult()}")
        return unlockedIds
    }

    /**
     * A null or blank message, including the ApiSuccess case, falls back to the default text.
     * Every call also logs the result with the current dramaId.
     */
    internal fun resolveErrorMessage(result: ApiResult<*>): String {
        val message = when (result) {
            is ApiBizError -> result.message
            is ApiHttpError -> result.message
            ApiNetworkError -> "Network request error, please try again later"
            is ApiUnknownError -> result.message
            is ApiSuccess -> null
        }
        DebugLog.logError("短剧接口请求失败：dramaId=$dramaId, result=${result.describeResult()}")
        return message?.takeIf { it.isNotBlank() } ?: "短剧加载失败，点击重试"
    }

    /**
     * The cost is built from the response's coin and bonus, so a null response passes nulls into
     * DramaUnlockCost. The event is tracked only when the total is non-zero.
     */
    private fun reportBatchUnlock(
        targetDramaId: String,
        startEpisode: Int,
        option: ShortDramaUnlockOptionResponse,
        unlockDetail: ShortDramaDetailResponse?,
        unlockResponse: ShortDramaUnlockResponse?,
    ) {
        val cost = DramaUnlockCost(unlockResponse?.coin, unlockResponse?.bonus)
        // 确认实扣为 0 时不上报。
        if (cost.total() == 0L) return
        val context = DramaUnlockContext.fromDramaDetail(targetDramaId, unlockDetail)
        BulkUnlockEpisodesEvent(context, startEpisode, option, cost).track()
        DebugLog.logDebug("批量解锁埋点：dramaId=$targetDramaId, startEpisode=$startEpisode, 实扣已确认=${unlockResponse != null}")
    }

    /**
     * Same rule as the batch report: a zero total skips tracking and logging.
     */
    internal fun reportEpisodeUnlock(
        item: ShortDramaFeedItem,
        unlockDetail: ShortDramaDetailResponse?,
        unlockResponse: ShortDramaUnlockResponse?,
    ) {
        val cost = DramaUnlockCost(unlockResponse?.coin, unlockResponse?.bonus)
        if (cost.total() == 0L) return
        val episode = item.episodeIndex
        val context = DramaUnlockContext.fromDramaDetail(item.dramaId, unlockDetail)
        DramaUnlockEpisodeEvent(context, episode, cost).track()
        DebugLog.logDebug("单集解锁埋点：dramaId=${item.dramaId}, episode=$episode, 实扣已确认=${unlockResponse != null}")
    }

    /**
     * Returns null when the flow should stop: the session changed during the await, the request
     * failed (handled), or no user data came back (message shown). Example: coin 30 plus bonus 15
     * is 45, which covers a price of 40, so the result is true.
     */
    internal suspend fun canAffordEpisode(item: ShortDramaFeedItem): Boolean? {
        // Checked both before and after the suspend, because the account can change while the
        // balance request runs.
        if (!isCurrentSession()) return null
        val result = awaitShortDramaBalanceUserInfo(userInfoJob) { requestUserInfo(userInfoJob) }
        if (!isCurrentSession()) return null
        if (result !is ApiSuccess) {
            handleError(result)
            return null
        }
        val userInfo = result.data
        if (userInfo == null) {
            showMessage(TextMessage("Unable to load your balance. Please try again."))
            return null
        }
        val balance = userInfo.coin.toLong() + userInfo.bonus
        val enough = balance >= item.unlockPrice
        DebugLog.logDebug("校验解锁余额：${describeEpisode(item)}, balance=$balance, price=${item.unlockPrice}, 足够=$enough")
        return enough
    }

    /**
     * Clearing the key as well as the job keeps a later selectEpisode from treating a cancelled
     * load as reusable.
     */
    fun cancelPlayback() {
        playbackJob?.cancel()
        playbackJob = null
        playbackUrlKey = null
        preloadWindow.value = null
    }

    fun clearPlaybackState(episodeId: String) {
        // Resets only when the Unlocking state belongs to this episode, so an unlock running for
        // another episode keeps its state.
        val current = playbackState.value as? ShortDramaUnlockState.Unlocking
        if (current?.episodeId == episodeId) {
            playbackState.value = ShortDramaUnlockState.None
        }
    }

    internal fun ensureUserInfoJob(): Deferred<ApiResult<UserInfoBean>> {
        // An active request is shared. A finished or missing one triggers a new request that waits
        // on nothing.
        return userInfoJob?.takeIf { it.isActive } ?: requestUserInfo(null)
    }

    internal fun requestUserInfo(previous: Deferred<ApiResult<UserInfoBean>>?): Deferred<ApiResult<UserInfoBean>> {
        // The new request waits for the previous job, when one is given, before requesting, and it
        // replaces userInfoJob at once.
        val job = viewModelScope.async {
            awaitPreviousThenRequest(previous) { requestUserInfo() }
        }
        userInfoJob = job
        return job
    }

    /**
     * Reselecting the current episode without forceReload returns early. Otherwise it cancels the
     * previous selection load, keeps or cancels playback, emits a source state and, when needed,
     * launches a URL load. Locked items never fetch a URL.
     */
    internal fun selectEpisode(item: ShortDramaFeedItem, forceReload: Boolean) {
        val targetEpisodeId = item.episodeId
        val targetLocked = item.locked
        // pendingEpisodeId is cleared even when the session check then stops the call; the other
        // pending fields are cleared only for the current session.
        if (pendingEpisodeId != targetEpisodeId) {
            pendingEpisodeId = null
        }
        if (!isCurrentSession()) return
        if (pendingSelection?.episodeId != targetEpisodeId) {
            pendingSelection = null
        }
        if (lockedEpisodeId != targetEpisodeId) {
            lockedEpisodeId = null
        }
        // Computed before selectedEpisodeId moves, and used both for the early return and to
        // record watching only when the episode actually changes.
        val alreadySelected = selectedEpisodeId.value == targetEpisodeId
        if (!forceReload && alreadySelected) return
        selectJob?.cancel()
        // 同一集、非强制刷新且未锁定时复用进行中的播放任务。
        val activePlaybackJob = playbackJob?.takeIf {
            it.isActive && playbackUrlKey == targetEpisodeId && !forceReload && !targetLocked
        }
        // When a running job is reused it stays alive, but the preload window is dropped so
        // updatePlaylist can rebuild it for this episode.
        if (activePlaybackJob == null) {
            cancelPlayback()
        } else {
            preloadWindow.value = null
        }
        selectedEpisodeId.value = targetEpisodeId
        DebugLog.logDebug("选择剧集：${describeEpisode(item)}, locked=$targetLocked, price=${item.unlockPrice}, forceRefresh=$forceReload")
        // watchOwner is read when the coroutine runs, so an owner released in the meantime skips
        // recording.
        if (!alreadySelected) {
            viewModelScope.launch {
                val owner = watchOwner ?: return@launch
                watchRecorder.record(owner, item.episodeId, item.episodeIndex)
            }
        }
        // Locked episodes stop here with LockedState, before any cache or network access.
        if (targetLocked) {
            events.value = LockedState(targetEpisodeId)
            return
        }
        // lockedEpisodeId was cleared above for any other episode, so this matches only when the
        // same episode was already marked locked.
        if (lockedEpisodeId == targetEpisodeId) {
            events.value = SourceState.Idle
            return
        }
        // A forced reload drops the cached URL, so the cache-hit branch below cannot serve a stale
        // link.
        if (forceReload) playbackCache.remove(targetEpisodeId)
        val initialUrl = playbackCache.getCached(targetEpisodeId)
        // A cache hit emits SourceReadyState synchronously, without starting selectJob.
        if (!forceReload && initialUrl != null) {
            DebugLog.logDebug("播放地址缓存命中：${describeEpisode(item)}")
            events.value = SourceReadyState(toPlaybackRequest(item, initialUrl))
            return
        }
        events.value = SourceLoadingState(targetEpisodeId)
        // This waits for the reused playback job to finish, then reuses the URL it cached or
        // requests the episode's play URL.
        selectJob = viewModelScope.launch {
            if (!isCurrentSession()) return@launch
            selectEpisode(activePlaybackJob, item)
            // Watch reporting runs only if the load ended in SourceReadyState and the episode is
            // still the selected one.
            if (events.value is SourceReadyState && selectedEpisodeId.value == targetEpisodeId) reportWatchOnce(this, item)
        }
    }

    /**
     * True only for the current session and drama, with a Ready feed where the episode exists and
     * is unlocked.
     */
    fun needsUrlRefresh(request: ShortDramaPlaybackSource): Boolean {
        if (!isCurrentSession() || dramaId != request.dramaId) return false
        val currentItem = feedStates.value as? Ready ?: return false

        return currentItem.items.any { it.episodeId == request.episodeId && !it.locked }
    }

    /**
     * The generation is captured before the request. After it, the result is dropped if the
     * generation changed or the episode no longer qualifies, so a URL from an old account is never
     * returned.
     */
    internal suspend fun refreshPlaybackUrl(
        request: ShortDramaPlaybackSource,
    ): String? {
        val cache = playbackCache
        val generation = accountContext.state.value.generation
        if (!needsUrlRefresh(request)) return null

        // The cached link from before the request is passed to resolveLink in both the success and
        // cancel paths.
        val stale = cache.getCached(request.episodeId)
        val result = try {
            repository.getPlayUrls(request.episodeId).also {
                currentCoroutineContext().ensureActive()
            }
        } catch (e: CancellationException) {
            // 取消时仍在当前会话下回写缓存，然后继续抛出。
            val currentGeneration = accountContext.state.value.generation
            if (generation == currentGeneration && needsUrlRefresh(request)) {
                cache.resolveLink(request.episodeId, stale, emptyMap())
            }
            throw e
        }
        val currentGeneration = accountContext.state.value.generation
        if (generation != currentGeneration || !needsUrlRefresh(request)) return null

        // A failed result becomes an empty map, so resolveLink decides between the stale link and
        // null.
        val urls = (if (result is ApiSuccess) result.data.orEmpty() else emptyList())
            .associate { it.episodeId to it.url }
        val playUrl = cache.resolveLink(request.episodeId, stale, urls)
        if (playUrl == null) {
            DebugLog.logError("播放地址重签未返回目标集有效地址：${describeSource(request)}, result=${result.describeResult()}")
        }
        return playUrl
    }

    /**
     * With no bound session, this always returns true. Example: sessionId 3 against state
     * generation 4 returns false. When userId is null, only the generation is compared.
     */
    internal fun isCurrentSession(): Boolean {
        val boundSessionId = sessionId ?: return true
        val currentState = accountContext.state.value
        return boundSessionId == currentState.generation && (userId == null || userId == currentState.userId)
    }

    /**
     * Does nothing unless the feed is Ready. Group episodes without a cached URL are left out, so
     * the window may hold fewer requests than the group has episodes.
     */
    internal fun updatePlaylist(item: ShortDramaFeedItem) {
        val currentState = feedStates.value as? Ready ?: return
        val episodeGroup = EpisodeGroupResolver.findEpisodeGroup(item.episodeId, currentState.items)
        val playbackRequests = episodeGroup.mapNotNull { groupItem ->
            playbackCache.getCached(groupItem.episodeId)?.let { playUrl ->
                toPlaybackRequest(groupItem, playUrl)
            }
        }
        // 预加载窗口取当前集所在分组中已缓存地址的集数。
        preloadWindow.value = ShortDramaPreloadWindow(item.episodeId, ArrayList(playbackRequests))
    }

    /**
     * Fetches options and episodes in parallel while waiting for fresh user info, then checks the
     * chosen option, checks the balance and submits. Success is confirmed by the server's unlocked
     * flag or by the refreshed episode list. The result reports success, options changed,
     * insufficient balance or failure.
     */
    suspend fun unlockBatchEpisodes(
        dramaId: String,
        option: ShortDramaUnlockOptionResponse,
        startEpisode: Int,
    ): ShortDramaBatchUnlockResult = coroutineScope {
        try {
            val optionsDeferred = async { repository.getUnlockOptions(dramaId) }
            val episodesDeferred = async { repository.getEpisodes(dramaId) }
            userInfoJob?.join()
            val userInfoResult = ensureUserInfoJob().await()
            val optionsResult = optionsDeferred.await()
            val episodesResult = episodesDeferred.await()
            ensureActive()

            // The first failure is checked in a fixed order: user info, then options, then
            // episodes. Only that one is handled.
            val firstFailure = listOf(userInfoResult, optionsResult, episodesResult)
                .firstOrNull { it !is ApiSuccess }
            if (firstFailure != null) {
                handleError(firstFailure)
                DebugLog.logError("批量解锁校验失败：dramaId=$dramaId, result=${firstFailure.describeResult()}")
                return@coroutineScope ShortDramaBatchUnlockResult.FAILED
            }

            val userInfo = (userInfoResult as ApiSuccess).data
            val unlockOptions = (optionsResult as ApiSuccess).data
            val episodes = (episodesResult as ApiSuccess).data.orEmpty()
            if (userInfo == null) {
                showMessage(TextMessage("Unable to load your balance. Please try again."))
                return@coroutineScope ShortDramaBatchUnlockResult.FAILED
            }

            // An episode counts as locked only if its idx is positive and it is paid, not free and
            // not unlocked. Duplicates by id are removed before sorting by idx, so take selects
            // the lowest indexes.
            val lockedEpisodes = episodes
                .filter { it.idx > 0 && !it.free && !it.unlocked && it.unitPrice > 0 }
                .distinctBy { it.id }
                .sortedBy { it.idx }
            // coerceAtLeast(0) makes a negative count select nothing; the check below then fails
            // on episodeCount > 0.
            val selectedEpisodes = lockedEpisodes.take(option.episodeCount.coerceAtLeast(0))
            // The chosen option is checked against the data just fetched; any mismatch cancels
            // without submitting. E.g. episodeCount = 3 with selected unit prices 10, 10 and 15
            // passes only if originalTotal is 35.
            val latestOptionValid = unlockOptions != null &&
                unlockOptions.startEpisode == startEpisode &&
                option in unlockOptions.options &&
                lockedEpisodes.firstOrNull()?.idx == startEpisode &&
                option.episodeCount > 0 &&
                option.total >= 0 &&
                selectedEpisodes.size == option.episodeCount &&
                selectedEpisodes.all { it.id.isNotBlank() } &&
                selectedEpisodes.sumOf { it.unitPrice.toLong() } == option.originalTotal.toLong()
            if (!latestOptionValid) {
                DebugLog.logError(
                    "批量解锁套餐或权限已变化，取消提交：dramaId=$dramaId, startEpisode=$startEpisode, count=${option.episodeCount}"
                )
                showMessage(TextMessage("Unlock options changed. Please select again."))
                return@coroutineScope ShortDramaBatchUnlockResult.OPTIONS_CHANGED
            }
            // Example: coin 20 plus bonus 5 is 25, below a total of 30, so INSUFFICIENT_BALANCE is
            // returned without submitting.
            if (userInfo.coin.toLong() + userInfo.bonus < option.total.toLong()) {
                DebugLog.logDebug(
                    "批量解锁余额不足：dramaId=$dramaId, balance=${userInfo.coin.toLong() + userInfo.bonus}, total=${option.total}"
                )
                return@coroutineScope ShortDramaBatchUnlockResult.INSUFFICIENT_BALANCE
            }

            val selectedEpisodeIds = selectedEpisodes.map { it.id }
            // Snapshot taken before the refresh, which may replace detail, so tracking uses the
            // pre-unlock detail.
            val currentDetail = detail
            DebugLog.logDebug(
                "提交批量解锁：dramaId=$dramaId, start_idx=$startEpisode, amount=${option.episodeCount}, total=${option.total}"
            )
            val unlockResult = repository.unlockEpisodes(startEpisode, option.episodeCount, dramaId)
            ensureActive()

            // A success without unlocked == true counts as no confirmation from the server.
            val successData = (unlockResult as? ApiSuccess)?.data?.takeIf { it.unlocked }
            if (successData != null) reportBatchUnlock(dramaId, startEpisode, option, currentDetail, successData)

            // 刷新后用本地已解锁的剧集确认结果。
            val refreshedProgress = refreshAfterBatchUnlock(dramaId)
            // Example: with selected ids a, b and c, a refreshed set of a and b, and no server
            // success, the unlock is not confirmed. A failed refresh yields an empty set, so only
            // server success can confirm.
            val refreshedConfirmed = successData != null || selectedEpisodeIds.all { it in refreshedProgress }
            if (successData == null && refreshedConfirmed) {
                // 服务端未返回成功但本地已确认解锁时再上报。
                reportBatchUnlock(dramaId, startEpisode, option, currentDetail, null)
            }

            DebugLog.logDebug(
                "批量解锁结果：dramaId=$dramaId, result=${unlockResult.describeResult()}, confirmed=$refreshedConfirmed"
            )
            // Confirmation wins over any error. After that, business code 4002 maps to
            // INSUFFICIENT_BALANCE, an ApiSuccess without unlocked shows a retry message, and all
            // other results go to handleError.
            when {
                refreshedConfirmed -> ShortDramaBatchUnlockResult.SUCCESS
                unlockResult is ApiBizError && unlockResult.code == 4002 ->
                    ShortDramaBatchUnlockResult.INSUFFICIENT_BALANCE

                unlockResult is ApiSuccess -> {
                    showMessage(ResMessage(R.string.mw_retry_later_body))
                    ShortDramaBatchUnlockResult.FAILED
                }

                else -> {
                    handleError(unlockResult)
                    ShortDramaBatchUnlockResult.FAILED
                }
            }
        } finally {
            playbackState.value = ShortDramaUnlockState.None
        }
    }

    /**
     * Unlocks one locked episode against the balance. Not enough balance raises InsufficientBalance,
     * which opens the store; a success unlocks the item in the feed and refreshes the balance.
     */
    internal suspend fun requestUnlock(item: ShortDramaFeedItem) {
        try {
            // null means canAffordEpisode already stopped the flow, either silently for a changed
            // session or with an error or message shown.
            when (canAffordEpisode(item)) {
                null -> return
                false -> {
                    feedEvents.value = InsufficientBalance(item.episodeId)
                    return
                }
                true -> Unit
            }
            // Detail is read before the unlock call so tracking gets the detail as it was when the
            // unlock was requested.
            val currentDetail = detail
            val result = repository.unlockEpisode(item.dramaId, item.episodeId)
            currentCoroutineContext().ensureActive()
            val data = (result as? ApiSuccess)?.data
            when {
                data?.unlocked == true -> {
                    reportEpisodeUnlock(item, currentDetail, data)
                    markEpisodeUnlocked(item)
                    // Passing the current job chains the balance refresh after any request still
                    // running.
                    requestUserInfo(userInfoJob)
                }
                // Business code 4002 is treated like a failed balance check, raising the same
                // InsufficientBalance event.
                result is ApiBizError && result.code == 4002 -> feedEvents.value = InsufficientBalance(item.episodeId)
                else -> handleError(result)
            }
        } finally {
            playbackState.value = ShortDramaUnlockState.None
        }
    }

    /**
     * Start page of a fresh feed: the restored page, else the episode asked for, else the watch
     * record's episode (finished ones move on to the next), never past the first locked episode.
     */
    internal fun resolveFeedSelection(
        episodes: List<ShortDramaFeedItem>,
        restoredState: PlayerSnapshot?,
        targetEpisodeId: String?,
        targetEpisodeIndex: Int?,
    ): ShortDramaResumeTarget? {
        if (episodes.isEmpty()) return null
        val record = watchRecord
        val start = when {
            restoredState != null -> restoredState.start
            targetEpisodeId != null -> ShortDramaPlaybackStart(targetEpisodeId)
            // An index with no matching episode yields an empty id, which is never found below and
            // falls back to the first episode.
            targetEpisodeIndex != null -> ShortDramaPlaybackStart(episodes.firstOrNull { it.episodeIndex == targetEpisodeIndex }?.episodeId.orEmpty())
            record != null -> ShortDramaPlaybackStart(record.episodeId, record.positionMs)
            else -> ShortDramaPlaybackStart(episodes.first().episodeId)
        }
        // A restored snapshot supplies its own completed flag. The record's flag counts only when
        // neither an episode id nor an index was asked for.
        val completed = restoredState?.completed ?: (targetEpisodeId == null && targetEpisodeIndex == null && record?.completed == true)
        val position = episodes.indexOfFirst { it.episodeId == start.episodeId }
        // An unknown start falls back to the first episode at position 0, marked not completed, so
        // nothing moves on past it.
        if (position < 0) return ShortDramaResumeResolver.resolveAvailable(episodes, ShortDramaResumeTarget(0, ShortDramaPlaybackStart(episodes.first().episodeId), false))
        return ShortDramaResumeResolver.resolveAvailable(episodes, ShortDramaResumeResolver.advance(episodes, position, start, completed))
    }
}
