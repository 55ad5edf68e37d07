/*
 * Loads one drama's detail and episode list in parallel, turns them into feed items and publishes
 * either a Ready or an Error state to feedStates. It first waits up to ten seconds for the account
 * state. It then starts the detail request, the episode request and, only when loadHistory is
 * true, a watch-record request, all as async children of the given scope. A failed detail or
 * episode result ends the load with an error before any items are built. The account generation
 * captured at the start is compared again at the end, so a result loaded for an earlier account is
 * discarded.
 */
package com.calvotia.read.ui.drama

import android.os.SystemClock
import com.calvotia.read.data.remote.v2.ApiSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun ShortDramaFeedViewModel.loadDrama(
    scope: CoroutineScope,
    loadHistory: Boolean,
    dramaId: String,
    forceRefresh: Boolean
) {
    // A null here, from the timeout or from awaitAccountState itself, means no account is
    // available, so the load stops with an error instead of waiting indefinitely.
    val account = withTimeoutOrNull(10_000) {
        awaitAccountState()
    } ?: run {
        feedStates.value = Error("用户身份切换未完成，请重新进入短剧")
        return
    }
    // With a specific episode as the entry point, the record is applied from the account at once
    // and recordAsync below stays null.
    if (!loadHistory) {
        applyWatchRecord(account)
        DebugLog.logDebug("指定集数进入短剧：跳过历史记录与用户信息等待，dramaId=$dramaId")
    }
    val loadStartedAtMs = SystemClock.elapsedRealtime()
    DebugLog.logDebug("请求详情与目录：dramaId=$dramaId, forceRefresh=$forceRefresh")
    val detailAsync = scope.async { repository.getDramaDetail(dramaId) }
    val episodesAsync = scope.async { repository.getEpisodes(dramaId) }
    // ensureUserInfoJob runs before loadEntryRecord inside the same child, so the record load
    // starts only after that call returns.
    val recordAsync = if (loadHistory) scope.async { ensureUserInfoJob(); loadEntryRecord(dramaId) } else null
    val detailResult = detailAsync.await()
    val episodesResult = episodesAsync.await()
    // Throws if the scope was cancelled during the awaits, so a cancelled load writes no state.
    scope.ensureActive()
    DebugLog.logDebug(
        "详情与目录返回：dramaId=$dramaId, " +
            "detail=${detailResult.describeResult()}, " +
            "episodes=${episodesResult.describeResult()}, " +
            "elapsedMs=${SystemClock.elapsedRealtime() - loadStartedAtMs}"
    )

    val detail = when (detailResult) {
        is ApiSuccess -> detailResult.data
        else -> {
            feedStates.value = Error(resolveErrorMessage(detailResult))
            return
        }
    }
    val episodes = when (episodesResult) {
        is ApiSuccess -> episodesResult.data
        else -> {
            feedStates.value = Error(resolveErrorMessage(episodesResult))
            return
        }
    }

    // Blank ids are dropped and duplicates keep their first occurrence before sorting; for
    // example, ids [a, "", a, b] become [a, b].
    val sortedEpisodes = episodes.orEmpty()
        .filter { episode -> episode.id.isNotBlank() }
        .distinctBy { episode -> episode.id }
        .sortedWith(EpisodeOrderComparator())
    if (detail == null || sortedEpisodes.isEmpty()) {
        DebugLog.logError(
            "短剧内容不可用：dramaId=$dramaId, hasDetail=${detail != null}, " +
                "episodeCount=${sortedEpisodes.size}"
        )
        feedStates.value = Error("暂无可展示的剧集")
        return
    }
    this.detail = detail
    // totalEpisodes falls back to the list size when detail.episodeCount is not positive, and
    // isLastEpisode is true only for the final sorted item. An episode with idx 0 is never locked,
    // even when it is neither free nor unlocked.
    val items = sortedEpisodes.mapIndexed { index, episode ->
        ShortDramaFeedItem(
            dramaId = dramaId,
            episodeId = episode.id,
            title = detail.title,
            description = detail.summary,
            fullDescription = detail.summary,
            episodeIndex = episode.idx,
            totalEpisodes = if (detail.episodeCount > 0) detail.episodeCount else sortedEpisodes.size,
            isLastEpisode = index == sortedEpisodes.lastIndex,
            seriesStatus = when (detail.status) {
                0 -> ShortDramaSeriesStatus.ONGOING
                1 -> ShortDramaSeriesStatus.COMPLETED
                else -> ShortDramaSeriesStatus.UNKNOWN
            },
            collectCount = detail.collectCount,
            likeCount = detail.likeCount,
            viewCount = detail.readCount.toString(),
            collected = detail.collected,
            liked = detail.liked,
            coverUrl = episode.verticalPosterUrl.takeIf { value -> !value.isNullOrBlank() }
                ?: detail.cover,
            locked = !episode.free && !episode.unlocked && episode.idx != 0,
            unlockPrice = episode.unitPrice,
            dramaCoverUrl = detail.cover
        )
    }
    // Every item carries the same dramaId, so associate keeps a single entry holding the model of
    // the last item.
    unlockPrices.value = items.associate { item ->
        item.dramaId to DramaItemMapper.toUiModel(item)
    }
    // Awaited only after the items are built, so the record request overlaps that work; when
    // loadHistory is false, watchRecord is set to null.
    val loadedWatchRecord = recordAsync?.await()
    watchRecord = loadedWatchRecord
    // Drop the result if the account changed while the requests were running.
    if (!isCurrentSession() || account.generation != accountContext.state.value.generation) {
        feedStates.value = Error("用户身份已变化，请重新进入短剧")
        return
    }
    // batchUnlockEnabled is an integer flag, and only the value 1 enables it.
    feedStates.value = Ready(
        items = items,
        batchUnlockEnabled = detail.batchUnlockEnabled == 1,
        batchUnlockDiscount = detail.batchUnlockDiscount
    )
    DebugLog.logDebug(
        "批量解锁入口配置：dramaId=$dramaId, " +
            "enabled=${detail.batchUnlockEnabled}, " +
            "discount=${detail.batchUnlockDiscount}"
    )
    // items.first() cannot throw here, because an empty list already returned earlier.
    DebugLog.logDebug(
        "短剧目录加载完成：dramaId=$dramaId, count=${items.size}, " +
            "status=${detail.status}, firstEpisode=${items.first().episodeIndex}, " +
            "firstLockedEpisode=${items.firstOrNull { item -> item.locked }?.episodeIndex}"
    )
}
