/*
 * Loads and immediately shows one rewarded ad. Each loadRewardedAd call creates a fresh manager
 * that acts as the load callback, the reward listener and a lifecycle observer of the given owner.
 * The call checks config, notifies onStart, then loads directly or, without consent, through
 * RewardConsentCallback, and onAdLoaded shows the ad on the stored activity. onDestroy drops the
 * activity and listener, and the callbacks check isDestroyed before using them.
 */
package ads

import android.app.Activity
import android.text.TextUtils
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.util.LogUtils
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.calvotia.read.model.db.AdvertsConfigManager
import com.calvotia.read.model.entity.AdPosition
import com.calvotia.read.track.event.AdsActionEvent
import com.calvotia.read.track.event.VideoPlayFailedEvent
import com.calvotia.read.track.event.VideoPlayRequestEvent
import com.calvotia.read.utils.ConsentManager

class RewardedAdManager : RewardedAdLoadCallback(), DefaultLifecycleObserver,
    OnUserEarnedRewardListener {

    var isDestroyed = false
    var listener: SplashAdListener? = null
    var activity: Activity? = null
    var adUnitId: String? = null
    /**
     * Set to true once the user earns the reward; nothing in this class resets it.
     */
    var rewarded = false
    var scene: AdsActionEvent.Scene? = null
    var placement: String? = null
    /**
     * The failure event is tracked even after destruction; only the listener call is skipped.
     */
    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)

        val event = VideoPlayFailedEvent()
        event.adUnitId = adUnitId
        event.errorMessage = error.message
        event.scene = scene
        event.track()
        LogUtils.logDebugTagged("RewardAdView", "加载广告失败")
        if (!isDestroyed) listener?.onAdLoaded(false)
    }

    /**
     * The listener is told true before show is called; if the owner is destroyed or the activity
     * is gone, the loaded ad is dropped unshown and the listener hears nothing.
     */
    override fun onAdLoaded(ad: RewardedAd) {
        super.onAdLoaded(ad as RewardedAd)
        val activity = activity
        if (isDestroyed || activity == null) return
        LogUtils.logDebugTagged("RewardAdView", "加载广告成功")
        listener?.onAdLoaded(true)

        ad.fullScreenContentCallback = InterstitialShowCallback(this)
        ad.show(activity, this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        isDestroyed = true
        activity = null
        listener = null
    }

    override fun onUserEarnedReward(item: RewardItem) {
        if (isDestroyed) return
        rewarded = true
        val event = AdsActionEvent()
        event.adUnitId = adUnitId
        event.scene = scene
        event.placement = placement
        event.track()
    }

    companion object {
        /**
         * A null activity returns silently without calling the listener, and a missing, hidden or
         * id-less advert reports false without onStart. Only past those checks does onStart fire,
         * so every actual load or consent request is preceded by it.
         */
        @JvmStatic
        fun loadRewardedAd(
            activity: Activity?,
            position: AdPosition,
            owner: LifecycleOwner,
            listener: SplashAdListener,
            scene: AdsActionEvent.Scene,
            placement: String?
        ) {
            val rewarded = RewardedAdManager()
            if (activity == null) return
            val advert = AdvertsConfigManager.getInstance().getAdvertByPosition(position)
            if ((advert == null || !advert.isIs_show || TextUtils.isEmpty(advert.getAd_id()))) {
                LogUtils.logDebugTagged("RewardAdView", "广告配置为空")
                listener.onAdLoaded(false)
                return
            }
            owner.lifecycle.addObserver(rewarded)
            if (rewarded.isDestroyed) return
            rewarded.listener = listener
            rewarded.activity = activity
            val dspAd = advert.ad_id
            rewarded.adUnitId = dspAd
            rewarded.scene = scene
            rewarded.placement = placement
            LogUtils.logDebugTagged("RewardAdView", "加载广告")
            listener.onStart()
            // Without consent the load is deferred to RewardConsentCallback, which repeats the
            // request event and the load once the user agrees.
            if (!ConsentManager.getInstance().consentInformation.canRequestAds()) {
                LogUtils.logDebugTagged("RewardAdView", "用户未同意广告")
                //请求用户同意
                ConsentManager.getInstance().requestConsent(
                    activity, RewardConsentCallback(
                        rewarded,
                        scene,
                        activity,
                        listener
                    )
                )
                return
            }
            VideoPlayRequestEvent.onVideoPlayRequestEvent(dspAd, scene)
            val adRequest = AdRequest.Builder().build()
            RewardedAd.load(activity.applicationContext, dspAd, adRequest, rewarded)
        }
    }
}
