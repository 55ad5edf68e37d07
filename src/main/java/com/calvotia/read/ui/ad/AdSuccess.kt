/*
 * Wraps a loaded RewardedAd as the success AdSlotMarker; toString prints the wrapped ad.
 */
package com.calvotia.read.ui.ad

import com.google.android.gms.ads.rewarded.RewardedAd

/**
 * 广告成功结果。
 */
data class AdSuccess(val rewardedAd: RewardedAd) : AdSlotMarker {
    override fun toString(): String = "Success(rewardedAd=$rewardedAd)"
}
