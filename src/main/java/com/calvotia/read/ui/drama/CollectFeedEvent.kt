/*
 * Refreshes page state for every feed event, and starts the balance prompt in a new load job for
 * an insufficient-balance event.
 */
package com.calvotia.read.ui.drama

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal suspend fun ShortDramaFeedActivity.collectFeedEvent(event: FeedEvent) {
    refreshPageState()
    when (event) {
        is InsufficientBalance -> {
            // Cancelling first leaves at most one prompt coroutine in loadJob.
            loadJob?.cancel()
            loadJob = lifecycleScope.launch {
                showInsufficientBalance(event)
            }
        }
        else -> Unit
    }
}
