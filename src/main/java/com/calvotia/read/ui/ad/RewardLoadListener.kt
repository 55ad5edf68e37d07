/*
 * Adapts RewardedAd load callbacks into a single lambda. A loaded ad arrives as AdSuccess, and a
 * load error arrives as AdFailure carrying the error's code and message.
 */
package com.calvotia.read.ui.ad

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/**
 * 激励广告加载回调，统一输出 [AdSlotMarker] 结果。
 */
class RewardLoadListener(private val callback: (AdSlotMarker) -> Unit) : RewardedAdLoadCallback() {
    override fun onAdLoaded(ad: RewardedAd) {
        callback.invoke(AdSuccess(ad))
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        callback.invoke(AdFailure(error.code, error.message))
    }
}
