/*
 * Keeps at most one preloaded rewarded ad per supported position in a shared RewardedAdCache,
 * keyed by the position's name. refreshPreload reads the position's configuration, and canPreload
 * checks the position, the global switch, ad-request permission and the config, destroying that
 * position's preload whenever a check fails. enablePreload then either keeps a matching cached ad
 * or restarts loading through startPreload. takeCachedAd removes and returns the cached ad and, on
 * a hit, starts the next load with the stored config. Public methods lock on the coordinator,
 * while the cache maps are changed under the cache's own lock, always in that order.
 */
package com.calvotia.read.ui.ad

import com.google.android.gms.ads.rewarded.RewardedAd
import com.calvotia.read.model.entity.AdPosition
import com.calvotia.read.model.entity.AdvertsConfig

/**
 * 激励广告预加载协调器。
 */
class RewardedAdPreloadCoordinator(
    val cache: RewardedAdCache,
    private val canRequestAdsProvider: () -> Boolean,
    private val consentStateProvider: () -> Any?,
    val advertsConfigProvider: (AdPosition?) -> AdvertsConfig.AdvertsDTO?,
    val preloadLogger: AdFlowLogger,
    private val supportedPositions: Set<AdPosition>,
) {
    /**
     * Read by canPreload on each refresh; switching it off does not clear the cache by itself,
     * since a position's preload is destroyed only on its next refresh.
     */
    var globalEnabled: Boolean = true

    /**
     * Logs every rejection with should_start fixed to no, together with the current state of the
     * global switch.
     */
    private fun logRejected(
        position: AdPosition?,
        reason: String,
    ) {
        preloadLogger.log(
            "检查",
            "拒绝",
            reason,
            position,
            "SDK",
            ", should_start=否, global_enabled=${if (globalEnabled) "开启" else "关闭"}",
        )
    }

    fun logLoadFailed(
        position: AdPosition?,
        preloadId: String,
        code: Int,
        message: String,
    ) {
        preloadLogger.log(
            "加载",
            "加载失败",
            "SDK 预加载广告失败",
            position,
            "SDK回调",
            ", preloadId=$preloadId, code=$code, reason=$message, ${rewardCacheSnapshotForLog(position)}",
        )
    }

    fun logAdLoaded(
        position: AdPosition?,
        preloadId: String,
    ) {
        // The detail lists each supported position as available/1, because a position holds at
        // most one cached ad.
        preloadLogger.log(
            "加载",
            "加载成功",
            "SDK 预加载广告已可用",
            position,
            "SDK回调",
            ", preloadId=$preloadId, 明细=${supportedPositions.joinToString(" | ") { pos ->
                "${AdFlowLogger.positionLabel(pos)} ${availableCount(pos)}/1"
            }}",
        )
    }

    fun rewardCacheSnapshotForLog(focusedPosition: AdPosition?): String =
        AdFlowLogger.buildCacheSummary(
            focusedPosition,
            supportedPositions,
            ::availableCount,
        )

    /**
     * previousAvailable is taken before the ad is removed, so a hit usually logs a change of 1->0,
     * while a miss logs 0->0.
     */
    private fun logCacheLookup(position: AdPosition?, hit: Boolean, previousAvailable: Int) {
        val result = if (hit) "命中缓存" else "未命中缓存"
        val detail = if (hit) {
            "返回预加载广告"
        } else {
            "返回空，展示层继续兜底加载"
        }
        preloadLogger.log(
            stage = "取缓存",
            status = result,
            action = detail,
            position = position,
            source = "SDK",
            extra = ", preloadId=${preloadId(position)}, 缓存变化=$previousAvailable->${availableCount(position)}, ${rewardCacheSnapshotForLog(position)}",
        )
    }

    /**
     * Removes the id from all four cache maps under the cache lock and destroys any cached ad, but
     * logs only when at least one map held the id, so repeated rejections of an already empty
     * position stay silent.
     */
    private fun destroyPreload(position: AdPosition?, reason: String) {
        val preloadId = preloadId(position)
        val previousAvailable = availableCount(position)
        val changed =
            synchronized(cache) {
                val hadConfig = cache.configByPreloadId.remove(preloadId) != null
                val cached = cache.cachedAds.remove(preloadId)
                cached?.let { RewardedAdCache.destroyAd(it.rewardedAd) }
                val hadCache = cached != null
                val wasPending = cache.pendingPreloadIds.remove(preloadId)
                val hadRequestSeq = cache.requestSeqById.remove(preloadId) != null
                hadConfig || hadCache || wasPending || hadRequestSeq
            }

        val currentAvailable = availableCount(position)
        if (!changed) {
            return
        }
        preloadLogger.log(
            "销毁",
            "已销毁",
            "销毁 SDK 预加载",
            position,
            "SDK",
            ", preloadId=$preloadId, reason=$reason, available_before=$previousAvailable, available_after=$currentAvailable, ${rewardCacheSnapshotForLog(position)}",
        )
    }

    /**
     * Clears every position at once; the snapshot is built with no focused position.
     */
    fun destroyAll(reason: String) {
        synchronized(this) {
            cache.clearAll()
            preloadLogger.log(
                "销毁",
                "全部销毁",
                "销毁全部预加载",
                source = "SDK",
                extra = ", reason=$reason, ${rewardCacheSnapshotForLog(null)}",
            )
        }
    }

    fun destroyForPosition(position: AdPosition?, reason: String) {
        synchronized(this) {
            if (!isRewardedPosition(position)) return
            destroyPreload(position, reason)
        }
    }

    /**
     * Evicts an expired ad before counting, so the result is 0 or 1 usable ads. The nested locks
     * take this before cache, matching the other methods, and re-entering this is allowed because
     * Kotlin synchronized uses reentrant monitors.
     */
    fun availableCount(position: AdPosition?): Int {
        synchronized(this) {
            if (!isRewardedPosition(position)) return 0
            val preloadId = preloadId(position)
            synchronized(cache) {
                cache.evictIfExpired(preloadId)
                return if (cache.cachedAds.containsKey(preloadId)) 1 else 0
            }
        }
    }

    /**
     * Checks the stored config rather than an ad, so it stays true while a load is pending and
     * after the ad has been taken, until destroyPreload removes the config.
     */
    fun hasCached(position: AdPosition?): Boolean {
        synchronized(this) {
            if (!isRewardedPosition(position)) return false
            return cache.getConfig(preloadId(position)) != null
        }
    }

    /**
     * Skips only when the ad unit id is unchanged and an ad is ready. If the id changed, the old
     * preload is destroyed first. If the id is the same but a load is still pending, startPreload
     * records the config without sending a second request, yet success is still logged.
     */
    private fun enablePreload(position: AdPosition?, adUnitId: String) {
        val preloadId = preloadId(position)
        val cached = cache.getConfig(preloadId)
        val sameConfig = cached?.adUnitId == adUnitId
        if (sameConfig && availableCount(position) > 0) {
            preloadLogger.log(
                "开启",
                "跳过",
                "已有相同预加载配置",
                position,
                "SDK",
                ", preloadId=$preloadId, ${rewardCacheSnapshotForLog(position)}",
            )
            return
        }
        if (cached != null && !sameConfig) {
            destroyPreload(position, "广告位 ID 或缓存配置变化，重启预加载")
        }
        startPreload(position, RewardedPreloadConfig(adUnitId))
        preloadLogger.log(
            "开启",
            "成功",
            "开启 SDK 预加载",
            position,
            "SDK",
            ", preloadId=$preloadId, adUnitId=${AdFlowLogger.maskPreloadId(adUnitId)}, bufferSize=1, ${rewardCacheSnapshotForLog(position)}",
        )
    }

    /**
     * 按 [position] 已配置的广告位 ID 刷新后预加载；无效则销毁。
     */
    fun refreshPreload(position: AdPosition?) {
        synchronized(this) {
            // canPreload reads the same provider again and compares the two ids, so a provider
            // that returns a different id between the two calls leads to a rejection and a
            // destroy.
            val adUnitId = advertsConfigProvider(position)?.ad_id
            synchronized(this) {
                if (canPreload(position, adUnitId)) {
                    // canPreload has already rejected a null or empty id, so the fallback only
                    // satisfies the type.
                    enablePreload(position, adUnitId ?: "")
                }
            }
        }
    }

    private fun startPreload(position: AdPosition?, config: RewardedPreloadConfig) {
        val preloadId = preloadId(position)
        // 仅在未缓存且未在加载中时分配新的请求序号
        val requestSeq =
            synchronized(cache) {
                cache.evictIfExpired(preloadId)
                // The config is stored even when no request is sent, so a later takeCachedAd
                // reloads with the newest ad unit id.
                cache.configByPreloadId[preloadId] = config
                if (cache.cachedAds.containsKey(preloadId) || preloadId in cache.pendingPreloadIds) {
                    null
                } else {
                    cache.pendingPreloadIds += preloadId
                    // The counter is shared by all positions: if it stands at 4, this request gets
                    // sequence 5, which is recorded under the preload id.
                    cache.requestCounter += 1
                    cache.requestSeqById[preloadId] = cache.requestCounter
                    cache.requestCounter
                }
            }
        if (requestSeq != null) {
            // The load starts outside the cache lock, and its callbacks only write to the log.
            cache.loadAd(
                preloadId = preloadId,
                configuration = config,
                requestSeq = requestSeq,
                forceReplace = false,
                onLoaded = { loadPreloadId ->
                    logAdLoaded(position, loadPreloadId)
                },
                onFailed = { failedPreloadId, code, message ->
                    logLoadFailed(
                        position = position,
                        preloadId = failedPreloadId,
                        code = code,
                        message = message,
                    )
                },
            )
        }
    }

    fun isRewardedPosition(position: AdPosition?): Boolean = supportedPositions.contains(position)

    /**
     * The checks run in a fixed order. Every failure after the position check also destroys that
     * position's existing preload, so a rejected refresh leaves nothing cached.
     */
    fun canPreload(position: AdPosition?, adUnitId: String?): Boolean {
        if (!isRewardedPosition(position)) {
            preloadLogger.log("开启", "拒绝", "非 Rewarded 预加载位置", position, "SDK")
            return false
        }
        if (!globalEnabled) {
            destroyPreload(position, "全局预加载开关关闭")
            logRejected(position, "全局预加载开关关闭")
            return false
        }
        if (!canRequestAdsProvider.invoke()) {
            val reason = "隐私授权状态暂不允许请求广告"
            destroyPreload(position, reason)
            preloadLogger.log(
                "开启",
                "拒绝",
                reason,
                position,
                "SDK",
                ", ${consentStateProvider.invoke()}",
            )
            logRejected(position, reason)
            return false
        }
        val config = advertsConfigProvider(position)
        // A missing config, a disabled config, or a null or empty ad id all lead to the same
        // rejection.
        if (config == null || !config.isIs_show || config.ad_id.isNullOrEmpty()) {
            destroyPreload(position, "广告配置关闭或广告位 ID 为空")
            preloadLogger.log(
                "开启",
                "拒绝",
                "广告配置不可用",
                position,
                "SDK",
                if (config == null) {
                    ", 广告配置=空"
                } else {
                    "" +
                        ", 广告配置=存在, " +
                        "是否开启=${if (config.isIs_show) "是" else "否"}, 广告位ID=${AdFlowLogger.maskPreloadId(config.ad_id)}"
                },
            )
            logRejected(position, "广告配置关闭或广告位 ID 为空")
            return false
        }
        val configuredId = config.ad_id ?: ""
        // For example, an input of null with a configured id leads to rejection here, because null
        // differs from any non-empty id.
        if (adUnitId != configuredId) {
            destroyPreload(position, "广告位 ID 与当前配置不一致")
            preloadLogger.log(
                "开启",
                "拒绝",
                "广告位 ID 与配置不一致",
                position,
                "SDK",
                ", input=${AdFlowLogger.maskPreloadId(adUnitId)}, config=${AdFlowLogger.maskPreloadId(configuredId)}",
            )
            logRejected(position, "广告位 ID 与当前配置不一致")
            return false
        }
        return true
    }

    /**
     * Returns null for unsupported positions and on a miss, and starts no reload in either case.
     * Only a hit triggers a new load, using the config that was stored when the ad was requested.
     */
    fun takeCachedAd(position: AdPosition?): RewardedAd? {
        synchronized(this) {
            if (!isRewardedPosition(position)) {
                preloadLogger.log("取缓存", "拒绝", "非 Rewarded 预加载位置", position, "SDK")
                return null
            }
            val preloadId = preloadId(position)
            // Read before the removal below so that logCacheLookup can report the change.
            val previousAvailable = availableCount(position)
            val ad =
                synchronized(cache) {
                    cache.evictIfExpired(preloadId)
                    cache.cachedAds.remove(preloadId)?.rewardedAd
                }
            val hit = ad != null
            logCacheLookup(position, hit, previousAvailable)
            if (hit) {
                cache.getConfig(preloadId)?.let { config ->
                    startPreload(position, config)
                }
            }
            return ad
        }
    }

    companion object {
        /** 预加载 ID 即广告位置名；位置为空时为空串。 */
        fun preloadId(position: AdPosition?): String = position?.name ?: ""
    }
}
