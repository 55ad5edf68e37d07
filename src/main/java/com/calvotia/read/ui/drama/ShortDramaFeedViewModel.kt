package com.calvotia.read.ui.drama

import base.BaseViewModel
import com.calvotia.read.R
import com.calvotia.read.data.remote.v2.ApiBizError
import com.calvotia.read.data.remote.v2.ApiSuccess
import com.calvotia.read.model.ShortDramaUnlockOptionResponse
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import message.ResMessage
import message.TextMessage

class ShortDramaFeedViewModel : BaseViewModel() {
    suspend fun unlockBatchEpisodes(
        dramaId: String,
        option: ShortDramaUnlockOptionResponse,
        startEpisode: Int,
    ): ShortDramaBatchUnlockResult = coroutineScope {
        try {
            // Both requests start before the user-info wait, so they run while it finishes.
            val optionsDeferred = async { repository.getUnlockOptions(dramaId) }
            val episodesDeferred = async { repository.getEpisodes(dramaId) }
            // An in-flight user-info job is joined first, so a fresh one is only started if it
            // doesn't already hold a result.
            userInfoJob?.join()
            val userInfoResult = ensureUserInfoJob().await()
            val optionsResult = optionsDeferred.await()
            val episodesResult = episodesDeferred.await()
            // Stops here if the caller was cancelled during the loads, before anything is
            // submitted.
            ensureActive()

            val firstFailure = listOf(userInfoResult, optionsResult, episodesResult)
                .firstOrNull { it !is ApiSuccess }
            if (firstFailure != null) {
                reportError(firstFailure)
                AnalyticsLogger.logError("批量解锁校验失败：dramaId=$dramaId, result=${firstFailure.describeResult()}")
                return@coroutineScope ShortDramaBatchUnlockResult.FAILED
            }

            val userInfo = (userInfoResult as ApiSuccess).data
            val unlockOptions = (optionsResult as ApiSuccess).data
            val episodes = (episodesResult as ApiSuccess).data.orEmpty()
            if (userInfo == null) {
                showMessage(TextMessage("Unable to load your balance. Please try again."))
                return@coroutineScope ShortDramaBatchUnlockResult.FAILED
            }

            val lockedEpisodes = episodes
                .filter { it.c() > 0 && !it.a() && !it.e() && it.d() > 0 }
                .distinctBy { it.b() }
                .sortedBy { it.c() }
            // take() throws on a negative count, so it is clamped to zero.
            val selectedEpisodes = lockedEpisodes.take(option.b().coerceAtLeast(0))
            // The chosen option is checked against the data just fetched; any mismatch cancels
            // without submitting. E.g. option.b() = 3 with selected d() values 10, 10 and 15
            // passes only if option.c() is 35.
            val latestOptionValid = unlockOptions != null &&
                unlockOptions.b() == startEpisode &&
                option in unlockOptions.a() &&
                lockedEpisodes.firstOrNull()?.c() == startEpisode &&
                option.b() > 0 &&
                option.d() >= 0 &&
                selectedEpisodes.size == option.b() &&
                selectedEpisodes.all { it.b().isNotBlank() } &&
                selectedEpisodes.sumOf { it.d().toLong() } == option.c().toLong()
            if (!latestOptionValid) {
                AnalyticsLogger.logError(
                    "批量解锁套餐或权限已变化，取消提交：dramaId=$dramaId, startEpisode=$startEpisode, count=${option.b()}"
                )
                showMessage(TextMessage("Unlock options changed. Please select again."))
                return@coroutineScope ShortDramaBatchUnlockResult.OPTIONS_CHANGED
            }
            // Summed as Long so that adding bonus cannot overflow Int.
            if (userInfo.coin.toLong() + userInfo.bonus < option.d().toLong()) {
                AnalyticsLogger.logDebug(
                    "批量解锁余额不足：dramaId=$dramaId, balance=${userInfo.coin.toLong() + userInfo.bonus}, total=${option.d()}"
                )
                return@coroutineScope ShortDramaBatchUnlockResult.INSUFFICIENT_BALANCE
            }

            val selectedEpisodeIds = selectedEpisodes.map { it.b() }
            // Read before the unlock and refresh, so reports use the detail as it was at
            // submission.
            val currentDetail = detail
            AnalyticsLogger.logDebug(
                "提交批量解锁：dramaId=$dramaId, start_idx=$startEpisode, amount=${option.b()}, total=${option.d()}"
            )
            val unlockResult = repository.unlockEpisodes(startEpisode, option.b(), dramaId)
            ensureActive()

            val successData = (unlockResult as? ApiSuccess)?.data?.takeIf { it.c() }
            if (successData != null) reportBatchUnlock(dramaId, startEpisode, option, currentDetail, successData)

            // 刷新后用本地已解锁的剧集确认结果。
            val refreshedProgress = refreshAfterBatchUnlock(dramaId)
            // A refresh showing every selected id counts as success even when the server call
            // failed.
            val refreshedConfirmed = successData != null || selectedEpisodeIds.all { it in refreshedProgress }
            if (successData == null && refreshedConfirmed) {
                // 服务端未返回成功但本地已确认解锁时再上报。
                reportBatchUnlock(dramaId, startEpisode, option, currentDetail, null)
            }

            AnalyticsLogger.logDebug(
                "批量解锁结果：dramaId=$dramaId, result=${unlockResult.describeResult()}, confirmed=$refreshedConfirmed"
            )
            when {
                refreshedConfirmed -> ShortDramaBatchUnlockResult.SUCCESS
                unlockResult is ApiBizError && unlockResult.code == 4002 ->
                    ShortDramaBatchUnlockResult.INSUFFICIENT_BALANCE

                unlockResult is ApiSuccess -> {
                    showMessage(ResMessage(R.string.mw_retry_later_body))
                    ShortDramaBatchUnlockResult.FAILED
                }

                else -> {
                    reportError(unlockResult)
                    ShortDramaBatchUnlockResult.FAILED
                }
            }
        } finally {
            // Runs on every exit, including early returns, exceptions and cancellation.
            playerState.setState(NoneState)
        }
    }
}
