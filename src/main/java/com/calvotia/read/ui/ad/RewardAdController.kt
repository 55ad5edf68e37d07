/*
 * Shows one rewarded video for an ad position and reports the outcome to a RewardStateListener.
 * When the position's config is usable, the constructor registers on the lifecycle and calls
 * onStart, then either requests UMP consent or goes straight to loadRewardAd. loadRewardAd first
 * tries an ad cached by AdMobPreloadManager's coordinator. Otherwise it arms a 10 s main-thread
 * timeout and calls RewardedAd.load, with this class as the load callback. onAdLoaded and
 * onAdFailedToLoad cancel that timer before showing the ad or falling back. finishReward lets at
 * most one result reach the listener, and onDestroy marks the controller released.
 */
package com.calvotia.read.ui.ad

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.calvotia.read.model.db.AdvertsConfigManager
import com.calvotia.read.model.entity.AdPosition
import com.calvotia.read.track.TaskRunnable
import com.calvotia.read.track.event.AdsActionEvent
import com.calvotia.read.track.event.VideoPlayFailedEvent
import com.calvotia.read.track.event.VideoPlayRequestEvent
import com.calvotia.read.utils.ConsentHelper
import kotlin.math.min
import logging.Logger2 as AppLog

/**
 * 激励广告展示控制器，负责加载、展示及埋点回调。
 */
class RewardAdController(
    activity: Activity?,
    adPosition: AdPosition,
    lifecycleOwner: LifecycleOwner?,
    listener: RewardStateListener,
    scene: AdsActionEvent.Scene?,
    bookId: String
) : RewardedAdLoadCallback(), DefaultLifecycleObserver, OnUserEarnedRewardListener {

    var activity: Activity? = null
    var lifecycleOwner: LifecycleOwner? = null
    /** 展示入口外部对象，向外透出奖励结果。 */
    @JvmField var rewardListener: RewardStateListener? = null
    @JvmField var adPosition: AdPosition? = null

    /**
     * Set only by onUserEarnedReward. Nothing in this class passes true to finishReward; the flag
     * is only recorded here.
     */
    @JvmField var earnedReward = false
    /**
     * Once true, every later finishReward call returns at once, whichever path triggered it:
     * timeout, load failure or a dead activity.
     */
    var callbackNotified = false
    @JvmField var adUnitId: String? = null
    var rewardedAd: RewardedAd? = null
    /**
     * Set only in onDestroy. Every load, show and reward path checks it and stops, so no work
     * continues after the owner is destroyed.
     */
    @JvmField var released = false
    /**
     * True when the coordinator treats this position as a rewarded preload position. It enables
     * the cache lookup, the fallback-load logging and the retry from cache after a failed load.
     */
    var preloaded = false
    /**
     * Holds the 10 s load timer. Its ready and shown flags are reset around each manual load, and
     * ignoreLateCallback reads shown.
     */
    val timeoutHandler = AdViewState(AdViewState.HandlerHolder(Handler(Looper.getMainLooper())), Runnable { onLoadTimeout() })

    @JvmField var scene: AdsActionEvent.Scene? = null
    @JvmField var bookId: String? = null

    init {
        // With a null activity or lifecycle owner, nothing happens, and the listener is never
        // called.
        if (activity != null && lifecycleOwner != null) {
            val advertsConfigManager = AdvertsConfigManager.getInstance()
            val advertConfig = AdvertsConfigManager.findAdvertByPosition(adPosition)
            if (advertConfig != null && advertConfig.isIs_show && !TextUtils.isEmpty(advertConfig.ad_id)
            ) {
                lifecycleOwner.lifecycle.addObserver(this)
                if (!released) {
                    this.rewardListener = listener
                    this.lifecycleOwner = lifecycleOwner
                    this.activity = activity
                    this.adPosition = adPosition
                    this.adUnitId = advertConfig.ad_id
                    preloaded = AdMobPreloadManager.coordinator.isRewardedPosition(adPosition)
                    this.scene = scene
                    this.bookId = bookId
                    AdMobPreloadManager.logAdFlow(
                        "展示",
                        "检查",
                        "准备展示激励视频广告",
                        adPosition,
                        "RewardAdView",
                        ", adUnitId=" + maskAdUnitId(adUnitId) + ", scene=" + scene +
                                ", " + positionInfo(),
                        "激励展示"
                    )
                    // onStart is reported before consent or loading, so the caller sees the start
                    // even when the load later fails or times out.
                    listener.onStart()
                    // If UMP does not yet allow requests, consent is requested first.
                    // RewardConsentCallback receives this controller instead of the load starting
                    // here.
                    if (!ConsentHelper.getInstance().consentInformation.canRequestAds()) {
                        AppLog.info(
                            "kiki_ads",
                            "ad_flow：模块=激励展示, UMP 暂不允许请求广告，开始更新授权状态，position=" + adPosition
                        )
                        ConsentHelper.getInstance().requestConsent(
                            activity, RewardConsentCallback(this)
                        )
                    } else {
                        loadRewardAd()
                    }
                }
            } else {
                AppLog.info(
                    "kiki_ads",
                    "ad_flow：模块=激励展示, 广告配置为空或未开启，position=" + adPosition
                )
                // The position is not usable now, but it is still a preload position, so a new
                // preload is started for later requests.
                if (AdMobPreloadManager.coordinator.isRewardedPosition(adPosition)) {
                    AdMobPreloadManager.preload(adPosition, "激励视频广告配置不可用")
                }
                // The listener is called directly rather than through finishReward, and the
                // controller was never registered on the lifecycle.
                listener.onRewardResult(false)
            }
        }
    }

    /**
     * Returns the coordinator's cache snapshot for this position, used only to enrich log lines.
     */
    fun positionInfo(): String = AdMobPreloadManager.rewardCacheSnapshotForLog(adPosition)

    fun finishReward(success: Boolean) {
        if (callbackNotified) {
            return
        }
        callbackNotified = true
        if (!released) {
            // Once released, the call is still counted as notified, but the listener hears
            // nothing.
            rewardListener?.onRewardResult(success)
        }
    }

    /**
     * Detaches the ad's callbacks and drops the reference so the shown ad no longer calls back
     * into this controller.
     */
    fun releaseAd() {
        val ad = rewardedAd ?: return
        ad.fullScreenContentCallback = null
        ad.onPaidEventListener = null
        rewardedAd = null
    }

    /**
     * Cancels the pending timeout and unregisters from the lifecycle. After this, activity is
     * null, so loadRewardAd and onAdLoaded stop at their guards, but released is left unchanged.
     */
    fun cleanup() {
        val timeout = timeoutHandler
        timeout.ready = false
        val handler = timeout.handlerHolder
        val task: TaskRunnable = timeout.timeoutTask
        (handler.a as Handler).removeCallbacks(task)
        lifecycleOwner?.lifecycle?.removeObserver(this)
        lifecycleOwner = null
        activity = null
        rewardListener = null
    }

    /**
     * 判断是否是超时后到达的 SDK 回调；若是，则丢弃，避免影响后续状态。
     */
    fun ignoreLateCallback(callback: String, extra: String): Boolean {
        // A callback counts as late only when the timer state's shown flag is set; loadRewardAd
        // clears that flag before each manual request.
        if (!timeoutHandler.shown) {
            return false
        }
        AppLog.info(
            "kiki_ads",
            "ad_flow：模块=激励展示, 忽略激励视频加载超时后的SDK回调：callback=" + callback +
                    ", position=" + adPosition + extra
        )
        return true
    }

    fun loadRewardAd() {
        val adUnitId = this.adUnitId
        val preloaded = this.preloaded
        // Stops both after onDestroy and after cleanup, because cleanup nulls the activity.
        if (released || activity == null) {
            return
        }
        // 优先使用预加载缓存，未命中时走 RewardedAd.load 兜底。
        if (preloaded && tryShowCachedAd()) {
            return
        }
        if (preloaded) {
            val coordinator = AdMobPreloadManager.coordinator
            // The cache check and the destroy hold the coordinator's lock together, so another
            // thread using that lock cannot change the cache between them. This drops any ad still
            // cached for the position before the manual load.
            synchronized(coordinator) {
                if (coordinator.hasCached(adPosition)) {
                    coordinator.destroyForPosition(adPosition, "手动加载兜底")
                }
            }
        }
        val scene = this.scene
        if (preloaded) {
            AdMobPreloadManager.logAdFlow(
                "展示",
                "走旧加载",
                "未命中缓存，走 RewardedAd.load 兜底",
                adPosition,
                "RewardAdView",
                ", adUnitId=" + maskAdUnitId(adUnitId) +
                        ", " + positionInfo(),
                "激励展示"
            )
        }
        // Arms the timer again. Removing any pending task before postDelayed keeps a repeated load
        // from leaving two timeouts queued.
        val timeout = timeoutHandler
        timeout.shown = false
        timeout.ready = true
        val handler = timeout.handlerHolder
        val task: TaskRunnable = timeout.timeoutTask
        (handler.a as Handler).removeCallbacks(task)
        (handler.a as Handler).postDelayed(task, 10000L)
        AdMobPreloadManager.logAdFlow(
            "加载",
            "计时开始",
            "激励视频手动请求设置10秒上限",
            adPosition,
            "RewardAdView",
            ", timeoutMs=10000, adUnitId=" + maskAdUnitId(adUnitId) + ", scene=" + scene,
            "激励展示"
        )
        val requestEvent = VideoPlayRequestEvent()
        // Non-null here because the constructor stores only a non-empty ad_id before any load can
        // run.
        requestEvent.adUnitId = adUnitId!!
        requestEvent.scene = scene
        requestEvent.track()
        val adRequest = AdRequest.Builder().build()
        // This controller is the load callback, so the result arrives in onAdLoaded or
        // onAdFailedToLoad below.
        RewardedAd.load(activity!!.applicationContext, adUnitId, adRequest, this)
    }

    /** The manual load got no SDK answer within 10 s: later SDK callbacks are ignored and no reward is given. */
    private fun onLoadTimeout() {
        AppLog.info("kiki_ads", "ad_flow：模块=激励展示, 激励视频加载超时，position=" + adPosition)
        finishReward(false)
        cleanup()
    }

    fun showRewardAd(rewardedAd: RewardedAd) {
        val activity = this.activity
        // A finishing or destroyed activity cannot host the full-screen ad, so the ad is released
        // and the caller gets false.
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            AppLog.info(
                "kiki_ads",
                "ad_flow：模块=激励展示, 取消展示激励视频：页面已销毁或不可用，position=$adPosition"
            )
            finishReward(false)
            releaseAd()
            cleanup()
            return
        }
        this.rewardedAd = rewardedAd
        // The ad is stored and given a RewardAdCallback before show. This controller is also
        // passed as the reward listener, so onUserEarnedReward below is invoked.
        rewardedAd.fullScreenContentCallback = RewardAdCallback(this)
        rewardedAd.show(activity, this)
    }

    fun tryShowCachedAd(): Boolean {
        // The cached ad is taken from the coordinator, so the same ad cannot be handed out twice.
        // Null means a cache miss, and the method returns false.
        val cachedAd =
            AdMobPreloadManager.coordinator.takeCachedAd(adPosition)
        if (cachedAd == null) {
            return false
        }
        AdMobPreloadManager.logAdFlow(
            "展示",
            "使用缓存",
            "直接展示预加载广告",
            adPosition,
            "RewardAdView",
            ", adUnitId=" + maskAdUnitId(cachedAd.adUnitId) + ", scene=" + scene
                    + ", bookId=" + bookId
                    + ", " + positionInfo(),
            "激励展示"
        )
        showRewardAd(cachedAd)
        return true
    }

    override fun onAdLoaded(ad: RewardedAd) {
        super.onAdLoaded(ad)
        // A late ad is not shown; only its callbacks are detached.
        if (ignoreLateCallback("onAdLoaded", ", adUnitId=" + maskAdUnitId(ad.adUnitId))) {
            ad.fullScreenContentCallback = null
            ad.onPaidEventListener = null
            return
        }
        // The timer is cancelled before the released check, so a load that succeeds after cleanup
        // still leaves no timeout pending.
        val timeout = timeoutHandler
        timeout.ready = false
        val handler = timeout.handlerHolder
        val task: TaskRunnable = timeout.timeoutTask
        (handler.a as Handler).removeCallbacks(task)
        if (released || activity == null) {
            ad.fullScreenContentCallback = null
            ad.onPaidEventListener = null
            return
        }
        if (preloaded) {
            AdMobPreloadManager.logAdFlow(
                "展示",
                "兜底加载成功",
                "RewardedAd.load 加载成功",
                adPosition,
                "RewardAdView",
                ", adUnitId=" + maskAdUnitId(
                    ad.adUnitId
                ) + ", " + positionInfo(),
                "激励展示"
            )
        } else {
            AppLog.info(
                "kiki_ads",
                "ad_flow：模块=激励展示, 加载广告成功，position=" + adPosition +
                        ", adUnitId=" + maskAdUnitId(ad.adUnitId)
            )
        }
        // The ad is shown right away and is not cached.
        showRewardAd(ad)
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        if (ignoreLateCallback(
                "onAdFailedToLoad",
                ", code=" + loadAdError.code + ", reason=" + loadAdError.message
            )
        ) {
            return
        }
        // As in onAdLoaded, the timer stops first so the timeout cannot report a second failure.
        val timeout = timeoutHandler
        timeout.ready = false
        val handler = timeout.handlerHolder
        val task: TaskRunnable = timeout.timeoutTask
        (handler.a as Handler).removeCallbacks(task)
        val message = loadAdError.message
        val failedEvent = VideoPlayFailedEvent()
        failedEvent.adUnitId = adUnitId
        failedEvent.errorMessage = message
        failedEvent.scene = scene
        failedEvent.track()
        val preloaded = this.preloaded
        if (preloaded) {
            AdMobPreloadManager.logAdFlow(
                "展示",
                "兜底加载失败",
                "RewardedAd.load 加载失败",
                adPosition,
                "RewardAdView",
                ", code=" + loadAdError.code + ", reason=" + message
                        + ", " + positionInfo(),
                "激励展示"
            )
        } else {
            AppLog.info(
                "kiki_ads",
                "ad_flow：模块=激励展示, 加载广告失败，position=" + adPosition +
                        ", code=" + loadAdError.code + ", reason=" + message
            )
        }
        // Only a preload position retries the cache, since an ad may have arrived while the manual
        // load ran. If that shows an ad, no failure is reported; otherwise the result is false and
        // cleanup runs.
        if (!released && (!preloaded || !tryShowCachedAd())) {
            finishReward(false)
            cleanup()
        }
    }

    /**
     * Ignored once released. Otherwise it sets the flag and tracks an AdsActionEvent with the
     * scene and book id.
     */
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        if (released) {
            return
        }
        earnedReward = true
        val event = AdsActionEvent()
        event.adUnitId = adUnitId
        event.scene = scene
        event.bookId = bookId
        event.track()
    }

    /**
     * Marks the controller released first so callbacks that arrive later stop at their guards. It
     * then stops the timer, releases the ad and unregisters through cleanup.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        released = true
        val timeout = timeoutHandler
        timeout.ready = false
        val handler = timeout.handlerHolder
        val task: TaskRunnable = timeout.timeoutTask
        (handler.a as Handler).removeCallbacks(task)
        releaseAd()
        cleanup()
    }

    companion object {
        /**
         * Empty or null input gives "空"; otherwise it keeps the last six characters or fewer, e.g.
         * "abc123456789" becomes "***456789" and "abc" becomes "***abc".
         */
        fun maskAdUnitId(adUnitId: String?): String {
            if (TextUtils.isEmpty(adUnitId)) {
                return "空"
            }
            val len = min(6, adUnitId!!.length)
            return "***" + adUnitId.substring(adUnitId.length - len)
        }
    }
}
