/*
 * Prefetches adjacent episodes, suspending until the activity lifecycle is at least resumed.
 */
package com.calvotia.read.ui.drama

import androidx.lifecycle.withResumed

private suspend fun ShortDramaFeedActivity.resumeFeed() {
    lifecycle.withResumed {
        prefetchAdjacentEpisodes()
    }
}
