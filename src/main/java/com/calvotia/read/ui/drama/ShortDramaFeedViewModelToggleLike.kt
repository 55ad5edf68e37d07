/*
 * Toggles a drama's like on the server and writes the returned liked flag and count into the
 * unlock info. A null success payload, a non-success result, cancellation or an exception leaves
 * likeSucceeded false, so finally restores previousState's liked and likeCount. The drama id is
 * removed from unlockReportedIds on every exit.
 */
package com.calvotia.read.ui.drama

import com.calvotia.read.data.remote.v2.ApiSuccess
import com.calvotia.read.data.remote.v2.UnknownError
import com.calvotia.read.model.ShortDramaLikeResponse
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

internal suspend fun ShortDramaFeedViewModel.toggleLikeRequest(
    item: ShortDramaFeedItem,
    previousState: ShortDramaFeedActionState
) {
    // 点赞结果写回界面后不再回滚点赞状态
    var likeSucceeded = false
    try {
        when (val result = repository.toggleLike(item.dramaId)) {
            is ApiSuccess<*> -> {
                currentCoroutineContext().ensureActive()
                // A success with null data is reported as an unknown error and returns early,
                // letting finally roll back.
                val likeResult = result.data as ShortDramaLikeResponse?
                if (likeResult == null) {
                    handleError(UnknownError("点赞结果为空，请重试"))
                    return
                }
                putUnlockInfo(
                    getUnlockInfo(item).copy(
                        liked = likeResult.liked,
                        likeCount = likeResult.likeCount
                    )
                )
                // This is set only after the write, so an exception thrown while storing the
                // result still triggers the rollback.
                likeSucceeded = true
                DebugLog.logDebug(
                    "短剧点赞状态更新成功：dramaId=${item.dramaId}, liked=${likeResult.liked}, likeNum=${likeResult.likeCount}"
                )
            }

            else -> {
                currentCoroutineContext().ensureActive()
                handleError(result)
                DebugLog.logError("短剧点赞状态更新失败，回滚点赞状态：${describeEpisode(item)}, result=${result.describeResult()}")
            }
        }
    } finally {
        if (!likeSucceeded) {
            putUnlockInfo(
                getUnlockInfo(item).copy(
                    liked = previousState.liked,
                    likeCount = previousState.likeCount
                )
            )
        }
        unlockReportedIds.remove(item.dramaId)
    }
}
