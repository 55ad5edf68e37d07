/*
 * Tracks a pending URL refresh request, its delay job and the player's refresh callback; cancel
 * stops both jobs and fails the callback.
 */
package com.calvotia.read.ui.drama

import kotlinx.coroutines.CoroutineScope
import com.aliyun.player.IPlayer
import kotlinx.coroutines.Job

class PlaybackUrlRefresher(
    private val scope: CoroutineScope,
    private val requestUrl: suspend (ShortDramaPlaybackSource) -> String?
) {
    private val log: (String) -> Unit = DebugLog::logDebug
    var callbackAttempt: Int = 0
    var pendingRequest: Job? = null
    var pendingDelay: Job? = null
    var callback: IPlayer.UrlRefreshCallback? = null

    fun cancel() {
        pendingRequest?.cancel()
        pendingRequest = null
        pendingDelay?.cancel()
        pendingDelay = null
        // The field is cleared before onError, so a re-entrant cancel cannot report the same
        // callback twice.
        val current = callback
        callback = null
        current?.onError("播放地址刷新已取消")
    }
}
