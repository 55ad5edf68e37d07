/*
 * Fetches the user's balance and reconciles it with the shared account state under a lock on
 * accountContext. It waits for an account state, then requests user info. It either records the
 * returned user as resolved or, when the data is missing or the generation has moved on, resets an
 * unresolved state of the same generation. Only accepted data reaches UserInfoManager.
 */
package com.calvotia.read.ui.drama

import android.os.SystemClock
import com.calvotia.read.data.local.drama.ShortDramaAccountState
import com.calvotia.read.data.remote.v2.ApiResult
import com.calvotia.read.data.remote.v2.ApiSuccess
import com.calvotia.read.data.remote.v2.UnknownError
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.entity.UserInfoBean
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun ShortDramaFeedViewModel.requestUserInfo(): ApiResult<UserInfoBean> {
    // Waits at most 10 seconds; on timeout no request is made and an UnknownError is returned
    // instead.
    val account = withTimeoutOrNull(10_000L) {
        awaitAccountState()
    } ?: return UnknownError("用户身份切换未完成")
    val startedAt = SystemClock.elapsedRealtime()
    DebugLog.logDebug("请求用户余额：api/v1/user")
    val result = repository.getUserInfo()
    // Stops here if the caller was cancelled during the request, so a late response cannot touch
    // the account state.
    currentCoroutineContext().ensureActive()
    val userInfo = (result as? ApiSuccess)?.data
    if (userInfo != null) {
        var accepted = false
        synchronized(accountContext) {
            val current = accountContext.state.value
            // A response for an outdated account generation is handled like a failure.
            if (current.generation != account.generation) {
                return@synchronized
            }
            // Blank ids and "0" count as no account. For example, id "0" with a known userId "42"
            // gives accountId null, which differs from "42", so generation 3 becomes 4 with no
            // userId.
            val accountId = userInfo.id?.takeIf { it.isNotBlank() && it != "0" }
            // A different user id than the known one starts a new account generation.
            val nextGeneration = if (current.userId != null && current.userId != accountId) {
                current.generation + 1L
            } else {
                current.generation
            }
            accountContext.state.value = ShortDramaAccountState(nextGeneration, accountId, resolved = true)
            accepted = true
        }
        if (accepted) {
            UserInfoManager.getInstance().updateUserInfo(userInfo)
            DebugLog.logDebug(
                buildString {
                    append("短剧用户余额已刷新：")
                    append("dramaId=").append(dramaId)
                    append(", coin=").append(userInfo.coin)
                    append(", bonus=").append(userInfo.bonus)
                    append(", elapsedMs=").append(SystemClock.elapsedRealtime() - startedAt)
                }
            )
            return result
        }
    }

    synchronized(accountContext) {
        val current = accountContext.state.value
        // Only an unresolved state of the same generation is reset; a resolved or newer state is
        // left alone.
        if (current.generation == account.generation && !current.resolved) {
            accountContext.state.value = ShortDramaAccountState(account.generation)
        }
    }
    DebugLog.logError(
        buildString {
            append("短剧用户信息获取失败：")
            append("dramaId=").append(dramaId)
            append(", result=").append(result.describeResult())
            append(", elapsedMs=").append(SystemClock.elapsedRealtime() - startedAt)
        }
    )
    return result
}
