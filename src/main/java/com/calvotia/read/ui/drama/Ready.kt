package com.calvotia.read.ui.drama

/**
 * Loaded feed state: the episodes and the batch unlock entry.
 */
data class Ready(
    val items: List<ShortDramaFeedItem>,
    val batchUnlockEnabled: Boolean,
    val batchUnlockDiscount: Int
) : ShortDramaFeedState
