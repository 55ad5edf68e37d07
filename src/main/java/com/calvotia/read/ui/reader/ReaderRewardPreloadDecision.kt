/*
 * Holds the outcome of one preload check: whether to preload, the reason, and today's allowed
 * unlocks.
 */
package com.calvotia.read.ui.reader

data class ReaderRewardPreloadDecision(
    val shouldPreload: Boolean,
    val reason: String,
    val todayCanUnlockCount: Int
)
