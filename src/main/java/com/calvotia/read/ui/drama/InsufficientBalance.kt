/*
 * Feed event naming the episode whose unlock hit an insufficient balance.
 */
package com.calvotia.read.ui.drama

data class InsufficientBalance(val episodeId: String) : FeedEvent
