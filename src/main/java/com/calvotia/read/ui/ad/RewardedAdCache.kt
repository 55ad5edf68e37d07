/*
 * Keeps at most one rewarded ad per preload ID, along with the config requested for that ID, a
 * pending flag, and a per-ID sequence drawn from one shared counter. preload records the config,
 * marks the ID pending and starts the SDK load. RewardedLoadCallback later locks this object,
 * clears the pending flag, and uses isCurrent to decide whether to store or drop the result. Every
 * read first runs evictIfExpired, which drops ads at or past MAX_CACHE_AGE_MS. The public maps are
 * guarded by synchronized(this), which the callback also takes.
 */
package com.calvotia.read.ui.ad

import android.os.SystemClock
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.calvotia.read.App

/**
 * 激励广告缓存仓库。
 *
 * 按预加载 ID 保存广告配置与广告对象，
 * 缓存是否过期、SDK 加载回调是否仍被当前请求接受，都由这里统一判断。
 */
class RewardedAdCache(
    private val logger: (String) -> Unit
) {
    /** 严格预加载 ID 下当前生效的广告配置。 */
    val configByPreloadId = LinkedHashMap<String, RewardedPreloadConfig>()

    /** 严格预加载 ID 下当前保留的广告对象。 */
    val cachedAds = LinkedHashMap<String, CachedRewardedAd>()

    /** 当前已经真正发出 SDK 拉取、但还没返回的广告预加载 ID。 */
    val pendingPreloadIds = mutableSetOf<String>()

    /** 每个预加载 ID 对应的最新请求序号。 */
    val requestSeqById = mutableMapOf<String, Long>()

    /** 全局递增请求序号，保证每次新预加载都有唯一 generation。 */
    var requestCounter = 0L

    /** 默认使用进程启动后的时间计算缓存是否过期，避免受系统时间回拨影响。 */
    val elapsedRealtimeProvider: () -> Long = { SystemClock.elapsedRealtime() }

    /**
     * 释放全部缓存的广告对象，并清空配置、加载中状态和请求序号。
     */
    fun clearAll() = synchronized(this) {
        cachedAds.values.forEach { destroyAd(it.rewardedAd) }
        cachedAds.clear()
        configByPreloadId.clear()
        pendingPreloadIds.clear()
        // With the sequences gone, a callback from an earlier load matches no ID and is discarded
        // when it returns.
        requestSeqById.clear()
    }

    /**
     * 获取指定预加载 ID 当前生效的广告配置。
     */
    fun getConfig(preloadId: String): RewardedPreloadConfig? = synchronized(this) {
        evictIfExpired(preloadId)
        configByPreloadId[preloadId]
    }

    /**
     * 获取当前广告距离过期还有多少毫秒，没有有效缓存时返回 null。
     */
    fun getRemainingMs(preloadId: String): Long? = synchronized(this) {
        evictIfExpired(preloadId)
        val entry = cachedAds[preloadId] ?: return@synchronized null
        // Example: an ad loaded 3000000 ms ago leaves 300000 ms.
        val elapsed = elapsedRealtimeProvider() - entry.loadedAtElapsedRealtime
        (MAX_CACHE_AGE_MS - elapsed).coerceAtLeast(0L)
    }

    /**
     * 判断一次加载回调是否仍然有效。
     *
     * 以下两项都要同时满足，旧回调才可能被接受：
     * 1. 当前 preloadId 的最新 requestSeq 与发起本次预加载的序号一致。
     * 2. 当前缓存中的 RewardedPreloadConfig 与本次请求完全一致。
     */
    fun isCurrent(
        preloadId: String,
        config: RewardedPreloadConfig,
        requestSeq: Long
    ): Boolean = requestSeqById[preloadId] == requestSeq &&
        configByPreloadId[preloadId] == config

    /**
     * 实际触发 SDK 广告加载的方法。
     *
     * @param preloadId 严格预加载ID
     * @param configuration 指定预加载ID的RewardedPreloadConfig
     * @param requestSeq 本次广告预加载请求序列号
     * @param forceReplace 加载失败时是否无论有无旧缓存都清理
     * @param onLoaded 广告预加载完成，接收的函数
     * @param onFailed 广告预加载失败，接收的函数
     */
    fun loadAd(
        preloadId: String,
        configuration: RewardedPreloadConfig,
        requestSeq: Long,
        forceReplace: Boolean,
        onLoaded: (String) -> Unit,
        onFailed: (String, Int, String) -> Unit
    ) {
        RewardedAd.load(
            App.instance.applicationContext,
            configuration.adUnitId,
            AdRequest.Builder().build(),
            RewardLoadListener(
                RewardedLoadCallback(
                    cache = this,
                    preloadId = preloadId,
                    configuration = configuration,
                    requestSeq = requestSeq,
                    onLoaded = onLoaded,
                    forceReplace = forceReplace,
                    onFailed = onFailed
                )
            )
        )
    }

    /**
     * 把当前预加载请求“登记”到缓存侧，再真正发起 SDK 拉取。
     *
     * 同一个 preloadId 已有请求在加载中时只更新配置，不重复拉取。
     *
     * @param preloadId 严格预加载ID
     * @param configuration 指定预加载ID的RewardedPreloadConfig
     * @param onLoaded 广告预加载完成，接收的函数
     * @param onFailed 广告预加载失败，接收的函数
     * */
    fun preload(
        preloadId: String,
        configuration: RewardedPreloadConfig,
        onLoaded: (String) -> Unit,
        onFailed: (String, Int, String) -> Unit
    ) {
        val requestSeq = synchronized(this) {
            evictIfExpired(preloadId)
            // The config is written before the pending check, so a second call during a load
            // replaces it. When the first load returns, isCurrent then sees a different config and
            // drops the result even though its sequence matches.
            configByPreloadId[preloadId] = configuration
            // add returns false for an ID already pending, so this method keeps at most one SDK
            // load per ID in flight.
            if (pendingPreloadIds.add(preloadId).not()) {
                return
            }
            // One counter serves all IDs, so every request gets a distinct sequence.
            requestCounter += 1L
            requestSeqById[preloadId] = requestCounter
            requestCounter
        }
        // The SDK call runs outside the lock; the callbacks take the lock again when they arrive.
        loadAd(
            preloadId = preloadId,
            configuration = configuration,
            requestSeq = requestSeq,
            forceReplace = false,
            onLoaded = onLoaded,
            onFailed = onFailed
        )
    }

    companion object {
        /** 应用侧激励缓存的最长有效期。 */
        private const val MAX_CACHE_AGE_MS = 3_300_000L

        /**
         * 解除广告对象上的回调引用。
         */
        fun destroyAd(ad: RewardedAd) {
            ad.fullScreenContentCallback = null
            ad.onPaidEventListener = null
        }
    }

    /**
     * 在真正读缓存前先清一次过期项，避免调用方拿到已不可用的广告对象。
     */
    fun evictIfExpired(preloadId: String) {
        // This method has no lock of its own; every caller in this class calls it inside
        // synchronized(this).
        val entry = cachedAds[preloadId] ?: return
        val age = elapsedRealtimeProvider() - entry.loadedAtElapsedRealtime
        // An ad stays while its age is below 3300000 ms and is evicted at exactly that age.
        if (age < MAX_CACHE_AGE_MS) return

        cachedAds.remove(preloadId)
        destroyAd(entry.rewardedAd)
        // While a load is pending the config is kept, so the in-flight result can still pass
        // isCurrent and fill the slot.
        if (preloadId !in pendingPreloadIds) {
            configByPreloadId.remove(preloadId)
        }
        logger(
            "ad_flow：模块=激励预加载, 阶段=过期, 状态=已清理, 动作=应用侧激励缓存超过有效期" +
                ", preloadId=$preloadId" +
                ", cacheAgeMs=$age" +
                ", maxAgeMs=$MAX_CACHE_AGE_MS"
        )
    }
}
