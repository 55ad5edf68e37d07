/*
 * This data is compared by isCurrent, and bufferSize is part of that equality.
 */
package com.calvotia.read.ui.ad

data class RewardedPreloadConfig(
    val adUnitId: String,
    val bufferSize: Int = 1
)
