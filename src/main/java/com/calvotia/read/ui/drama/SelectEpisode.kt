/*
 * Loads the playback source for the selected episode and publishes either a ready or an error
 * state through events. It first lets any preload finish so its cached URL can be reused.
 * Otherwise it sends a repository request whose results fill playbackCache for every returned
 * episode. Each wait is followed by a cancellation check and a comparison with selectedEpisodeId,
 * so a superseded selection emits nothing.
 */
package com.calvotia.read.ui.drama

import android.os.SystemClock
import com.calvotia.read.data.remote.v2.ApiBizError
import com.calvotia.read.data.remote.v2.ApiHttpError
import com.calvotia.read.data.remote.v2.ApiNetworkError
import com.calvotia.read.data.remote.v2.ApiSuccess
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

internal suspend fun ShortDramaFeedViewModel.selectEpisode(
    pendingPreload: Job?,
    item: ShortDramaFeedItem
) {
    // Joining before reading the cache lets a URL fetched by the preload be used without a second
    // request; a null pendingPreload skips the wait.
    pendingPreload?.join()
    currentCoroutineContext().ensureActive()
    // If another episode was selected while waiting, this call ends without sending any event.
    if (selectedEpisodeId.value != item.episodeId) {
        return
    }

    val cachedUrl = playbackCache.getCached(item.episodeId)
    if (cachedUrl != null) {
        events.value = SourceReadyState(toPlaybackRequest(item, cachedUrl))
        DebugLog.logDebug("复用正在预取的播放地址：${describeEpisode(item)}")
        return
    }

    val requestStartedAt = SystemClock.elapsedRealtime()
    DebugLog.logDebug("请求播放地址：${describeEpisode(item)}")
    val result = repository.getPlayUrls(item.episodeId)
    currentCoroutineContext().ensureActive()
    // The selection may have moved on while the request was running.
    if (selectedEpisodeId.value != item.episodeId) {
        return
    }
    when (result) {
        is ApiSuccess -> {
            // All returned sources are cached, not just this episode's; if an episodeId appears
            // twice, the later URL wins.
            playbackCache.putAll(
                result.data.orEmpty().associate { source -> source.episodeId to source.url }
            )
            val url = playbackCache.getCached(item.episodeId)
            // A success without a URL for this episode, for example sources only for neighbouring
            // episodes, is reported as UNAVAILABLE, the same reason as HTTP 404 or 410.
            events.value = url?.let { playableUrl ->
                SourceReadyState(toPlaybackRequest(item, playableUrl))
            } ?: SourceErrorState(
                episodeId = item.episodeId,
                failure = PlaybackFailureInfo(
                    ShortDramaPlaybackFailure.Reason.UNAVAILABLE,
                    "当前集暂无可播放内容",
                    null
                )
            )
            DebugLog.logDebug(
                buildString {
                    append("短剧播放地址请求完成：")
                    append(describeEpisode(item))
                    append(", hasUrl=").append(url != null)
                    append(", elapsedMs=").append(SystemClock.elapsedRealtime() - requestStartedAt)
                }
            )
        }

        else -> {
            DebugLog.logError(
                buildString {
                    append("播放地址请求失败：")
                    append(describeEpisode(item))
                    append(", result=").append(result.describeResult())
                    append(", elapsedMs=").append(SystemClock.elapsedRealtime() - requestStartedAt)
                }
            )
            // Maps the failure to a reason. Network errors give NETWORK. HTTP 401/403 give
            // ACCESS_DENIED with the code as detail, and 404/410 give UNAVAILABLE without a code.
            // Other HTTP codes and business errors give REQUEST_REJECTED with the code, and a
            // business error's message is shown unless blank. For example, HTTP 500 gives
            // REQUEST_REJECTED with detail "500".
            events.value = SourceErrorState(
                episodeId = item.episodeId,
                failure = when (result) {
                    ApiNetworkError -> PlaybackFailureInfo(
                    ShortDramaPlaybackFailure.Reason.NETWORK,
                        "网络连接失败",
                        null
                    )

                    is ApiHttpError -> when (result.code) {
                        401, 403 -> PlaybackFailureInfo(
                    ShortDramaPlaybackFailure.Reason.ACCESS_DENIED,
                            "暂无播放权限",
                            result.code.toString()
                        )

                        404, 410 -> PlaybackFailureInfo(
                    ShortDramaPlaybackFailure.Reason.UNAVAILABLE,
                            "当前集暂无可播放内容",
                            null
                        )

                        else -> PlaybackFailureInfo(
                    ShortDramaPlaybackFailure.Reason.REQUEST_REJECTED,
                            "播放地址获取失败",
                            result.code.toString()
                        )
                    }

                    is ApiBizError -> PlaybackFailureInfo(
                    ShortDramaPlaybackFailure.Reason.REQUEST_REJECTED,
                        result.message?.takeIf { it.isNotBlank() } ?: "暂时无法播放",
                        result.code.toString()
                    )

                    else -> PlaybackFailureInfo(
                    ShortDramaPlaybackFailure.Reason.REQUEST_REJECTED,
                        "播放地址获取失败",
                        null
                    )
                }
            )
        }
    }
}
