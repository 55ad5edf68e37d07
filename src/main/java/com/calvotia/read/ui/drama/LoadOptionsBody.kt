/*
 * Fetches the unlock-pack options for one drama through the view model's repository and publishes
 * the outcome to mutableState: an error state when the call fails or carries no data, otherwise a
 * ready state wrapping the options, with each step logged alongside the milliseconds elapsed since
 * the request began.
 */
package com.calvotia.read.ui.drama

import android.os.SystemClock
import com.calvotia.read.data.remote.v2.ApiSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

internal suspend fun ShortDramaPackUnlockViewModel.loadOptionsBody(
    dramaId: String,
    scope: CoroutineScope,
) {
    val startedAt = SystemClock.elapsedRealtime()
    DebugLog.logDebug("请求批量解锁预览：GET /api/v2/playlets/$dramaId/unlock-options")
    val result = repository.getUnlockOptions(dramaId)
    // Throws if the scope was cancelled during the request, so a stale result never overwrites the
    // state.
    scope.ensureActive()
    // Any result that is not ApiSuccess, or an ApiSuccess with null data, goes down the error
    // branch.
    val options = (result as? ApiSuccess)?.data
    if (options == null) {
        DebugLog.logError(
            "批量解锁预览失败：dramaId=$dramaId, result=${result.describeResult()}, elapsedMs=${SystemClock.elapsedRealtime() - startedAt}",
        )
        mutableState.value = ErrorState.INSTANCE
        return
    }
    DebugLog.logDebug(
        "批量解锁预览返回：dramaId=$dramaId, start_idx=${options.startEpisode}," +
            " count=${options.options.size}, elapsedMs=${SystemClock.elapsedRealtime() - startedAt}",
    )
    options.options.forEachIndexed { index, pack ->
        DebugLog.logDebug(
            "批量解锁套餐：dramaId=$dramaId, index=$index, episode_count=${pack.episodeCount}," +
                " original_total=${pack.originalTotal}, discount=${pack.discount},"
                + " total=${pack.total}",
        )
    }
    mutableState.value = ReadyState(
        options,
        0,
    )
}
