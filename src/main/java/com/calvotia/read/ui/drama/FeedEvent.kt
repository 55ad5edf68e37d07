package com.calvotia.read.ui.drama

/**
 * One-off feed events of a single-episode unlock.
 */
sealed interface FeedEvent
