package com.calvotia.read.ui.drama

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Retry state of the current episode after a network failure: the running retry and how many were
 * made.
 */
class ShortDramaPlaybackRecovery(
    val scope: CoroutineScope,
    val refreshPlaybackUrl: suspend (ShortDramaPlaybackSource) -> String?,
    val log: (String) -> Unit = DebugLog::logDebug,
) {
    var retryJob: Job? = null
    var attempt = 0

    fun cancel() {
        retryJob?.cancel()
        retryJob = null
    }
}
