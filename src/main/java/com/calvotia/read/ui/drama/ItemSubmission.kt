/*
 * Bundles feed items with an optional start position and a completion callback.
 */
package com.calvotia.read.ui.drama

data class ItemSubmission(
    val items: List<ShortDramaFeedItem>,
    val initialPosition: Int?,
    val onSubmitted: () -> Unit,
)
