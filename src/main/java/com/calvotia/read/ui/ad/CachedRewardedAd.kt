/*
 * Pairs a loaded ad with its elapsed-realtime load time.
 */
package com.calvotia.read.ui.ad

import com.google.android.gms.ads.rewarded.RewardedAd

data class CachedRewardedAd(
    val rewardedAd: RewardedAd,
    val loadedAtElapsedRealtime: Long
)
