/*
 * Receives the outcome of the consent request that loadRewardedAd starts, and either loads the
 * rewarded ad with the manager as its load callback or reports failure to the listener.
 */
package ads

import android.app.Activity
import app.util.LogUtils
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.calvotia.read.track.event.AdsActionEvent
import com.calvotia.read.track.event.VideoPlayRequestEvent
import com.calvotia.read.utils.ConsentCallback

class RewardConsentCallback(
    val owner: RewardedAdManager,
    val scene: AdsActionEvent.Scene,
    val activity: Activity,
    val listener: SplashAdListener
) : ConsentCallback {
    override fun hasUserConsent() {
    }

    override fun onConsentResult(hasUserConsent: Boolean) {
        val owner = owner
        // A destroyed manager ignores the result entirely, so the listener is not told either way.
        if (owner.isDestroyed) return
        if (hasUserConsent) {
            LogUtils.logDebugTagged("RewardAdView", "用户同意展示广告")
            // loadRewardedAd sets adUnitId before it requests consent, so the value is present
            // whenever this callback exists.
            val adUnitId = owner.adUnitId!!
            VideoPlayRequestEvent.onVideoPlayRequestEvent(adUnitId, scene)
            val adRequest = AdRequest.Builder().build()
            RewardedAd.load(
                activity.applicationContext,
                adUnitId, adRequest,
                owner
            )
        } else {
            listener.onAdLoaded(false)
            LogUtils.logDebugTagged("RewardAdView", "用户拒绝展示广告")
        }
    }
}
