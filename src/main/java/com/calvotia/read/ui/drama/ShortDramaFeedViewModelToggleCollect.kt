/*
 * Sends a collect or uncollect request for a drama and settles the cached unlock info around it.
 * On success it tracks the action, posts a LibraryEvent so the library refreshes, shows a result
 * message, then re-reads the drama detail to store the server's collected flag and count. If the
 * request fails, is cancelled or throws before success is recorded, the finally block restores the
 * collected flag and count from previousState. The drama id is removed from
 * pendingUnlockEpisodeIds on every exit.
 */
package com.calvotia.read.ui.drama

import com.calvotia.read.R
import com.calvotia.read.data.remote.v2.ApiSuccess
import com.calvotia.read.model.ShortDramaDetailResponse
import com.calvotia.read.model.event.LibraryEvent
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import message.ResMessage
import org.greenrobot.eventbus.EventBus
import app.track.BookLibraryAddEvent
import app.track.BookTrackingRequest

internal suspend fun ShortDramaFeedViewModel.toggleCollectRequest(
    targetCollected: Boolean,
    item: ShortDramaFeedItem,
    previousState: ShortDramaFeedActionState
) {
    // 收藏请求成功后，后续步骤出错也不再回滚收藏状态
    var collectSucceeded = false
    try {
        val result = repository.run {
            if (targetCollected) {
                collectDrama(item.dramaId)
            } else {
                uncollectDrama(item.dramaId)
            }
        }
        // This check comes before success is recorded, so a cancelled coroutine throws here and
        // the finally block still rolls back.
        currentCoroutineContext().ensureActive()
        if (result is ApiSuccess<*>) {
            collectSucceeded = true
            // Tracking errors are caught and only logged, so they don't stop the library event,
            // the message or the detail refresh below.
            runCatching {
                if (targetCollected) {
                    BookLibraryAddEvent().apply {
                        dramaId = item.dramaId
                    }.track()
                } else {
                    BookTrackingRequest().apply {
                        dramaId = item.dramaId
                    }.track()
                }
            }.onFailure { error ->
                DebugLog.logError("短剧收藏埋点失败：${error.message}")
            }
            EventBus.getDefault().post(LibraryEvent())
            showMessage(
                ResMessage(
                    if (targetCollected) R.string.kiki_book_collect_success
                    else R.string.kiki_book_cancel_collected_success
                )
            )
            DebugLog.logDebug("短剧收藏操作成功，已通知书架刷新：dramaId=${item.dramaId}, collected=$targetCollected, type=2")
            // A failed or empty detail response leaves the unlock info untouched, and an exception
            // here is not rolled back because collectSucceeded is already true.
            repository.getDramaDetail(item.dramaId).also { refreshResult ->
                currentCoroutineContext().ensureActive()
                if (refreshResult is ApiSuccess<*> && refreshResult.data != null) {
                    val dramaDetail = refreshResult.data as ShortDramaDetailResponse
                    putUnlockInfo(
                        getUnlockInfo(item).copy(
                            collected = dramaDetail.collected,
                            collectCount = dramaDetail.collectCount
                        )
                    )
                } else {
                    // 详情刷新失败不影响已经成功提交的收藏操作
                    DebugLog.logError("短剧收藏数量刷新失败，保留已成功的操作状态：dramaId=${item.dramaId}")
                }
            }
            // The early return skips the failure handling below, and the finally block then only
            // clears the pending id.
            return
        }

        handleError(result)
        DebugLog.logError("短剧收藏操作失败，回滚收藏状态：${describeEpisode(item)}, result=${result.describeResult()}")
    } finally {
        if (!collectSucceeded) {
            putUnlockInfo(
                getUnlockInfo(item).copy(
                    collected = previousState.collected,
                    collectCount = previousState.collectCount
                )
            )
        }
        // Runs on every path, including cancellation, so the drama id is cleared whether or not
        // the request succeeded.
        pendingUnlockEpisodeIds.remove(item.dramaId)
    }
}
