package com.calvotia.read.ui.drama

/**
 * Loaded feed state; items is untyped, so readers must check each element's type.
 */
data class Ready(
    val items: List<Any>,
    val batchUnlockEnabled: Boolean,
    val batchUnlockDiscount: Int
) : ShortDramaFeedState
