/*
 * Holds the one rewarded-ad coordinator, built from a RewardedAdCache, consent lambdas, a
 * per-position config lookup, a shared AdFlowLogger on the "kiki_ads" tag, and the four reward
 * positions. The lambdas are evaluated on each call, so consent and config are read fresh every
 * time. Preload requests go to the coordinator. refreshIfExpiring works on the coordinator's cache
 * directly: when a cached ad is within the threshold of its lifetime, it starts a background load
 * under the same preload ID, so the old ad stays usable until the cache swaps in the new one.
 */
package com.calvotia.read.ui.ad

import com.calvotia.read.model.db.AdvertsConfigManager
import com.calvotia.read.model.entity.AdPosition
import com.calvotia.read.utils.ConsentHelper
import logging.Logger2.e as debugLogE

/**
 * 激励广告预加载统一出口。
 */
object AdMobPreloadManager {
    /** 全局激励位集合，用于缓存覆盖率日志统一展示。 */
    private val rewardPositions = setOf(
        AdPosition.WELFARE_TASK_REWARD,
        AdPosition.WELFARE_TASK_POP_OPTIONAL_REWARD,
        AdPosition.READ_UNLOCK_REWARD,
        AdPosition.WELFARE_TASK_H5_TO_REWARDED
    )

    /** 广告链路日志：预加载、刷新和缓存变化都通过这里输出到 logcat。 */
    private val logger = AdFlowLogger { debugLogE("kiki_ads", it) }

    /**
     * 内部唯一广告预加载协调器。
     *
     * 它负责激励广告的“配置/缓存/过期/失败回调”管理。
     */
    val coordinator = RewardedAdPreloadCoordinator(
        RewardedAdCache(
            logger = { debugLogE("kiki_ads", it) }
        ),
        { ConsentHelper.getInstance().consentInformation.canRequestAds() },
        { ConsentHelper.getInstance().describeConsent() },
        { AdvertsConfigManager.findAdvertByPosition(it) },
        logger,
        rewardPositions
    )

    /**
     * 为阅读解锁位后台填充缓存。
     */
    fun preloadReadUnlock(reason: String) = preload(AdPosition.READ_UNLOCK_REWARD, reason)

    /**
     * 后台补缓存。
     *
     * @param position 要后台填充缓存的广告位。
     * @param reason 调用原因，用于日志。
     */
    fun preload(position: AdPosition?, reason: String) = coordinator.refreshPreload(position)

    /**
     * 给广告相关调用点暴露统一日志入口。
     */
    @JvmStatic
    fun logAdFlow(
        stage: String,
        status: String,
        action: String,
        position: AdPosition? = null,
        source: String?,
        extra: String = "",
        module: String = "激励预加载"
    ) {
        logger.log(
            stage = stage,
            status = status,
            action = action,
            position = position,
            source = source,
            extra = extra,
            module = module
        )
    }

    /**
     * 广告自身刷新逻辑：
     * 对于即将过期但尚未真正过期的缓存，先保留旧缓存继续兜底，
     * 再在后台静默拉取新广告，拉取成功后由缓存层直接替换旧广告。
     *
     * @param position 要检查过期阈值的广告位。
     * @param refreshThresholdMs 提前多少毫秒后台刷新。
     * @return 本次是否触发了后台静默刷新。
     */
    fun refreshIfExpiring(position: AdPosition?, refreshThresholdMs: Long): Boolean = synchronized(coordinator) {
        // Non-reward positions and a zero or negative threshold never trigger a refresh.
        if (!coordinator.isRewardedPosition(position) || refreshThresholdMs <= 0L) return false

        val preloadId = RewardedAdPreloadCoordinator.preloadId(position)
        // Null means there is no cached ad, or one was just evicted as expired, so there is
        // nothing to keep as a fallback.
        val remainingMs = coordinator.cache.getRemainingMs(preloadId) ?: return false
        // Example: with a threshold of 300000, an ad loaded 3100000 ms ago has 200000 ms left of
        // the cache's 3300000 ms lifetime and goes on to refresh; one with 400000 ms left returns
        // false.
        if (remainingMs > refreshThresholdMs) return false

        coordinator.preloadLogger.log(
            stage = "刷新",
            status = "即将过期",
            action = "激励缓存临期，保留旧缓存并后台拉新",
            position = position,
            source = "SDK",
            extra = ", preloadId=$preloadId, remainingMs=$remainingMs, thresholdMs=$refreshThresholdMs, ${coordinator.rewardCacheSnapshotForLog(position)}"
        )
        val config = coordinator.advertsConfigProvider(position)
        val adUnitId = config?.ad_id
        // The "即将过期" line above is already logged even when this check stops the refresh.
        if (!coordinator.canPreload(position, adUnitId)) return false
        // If a load for this ID is already pending, the cache only records the config and sends no
        // second SDK request, yet this method still returns true. A failed load keeps the old ad,
        // because the cache passes forceReplace as false.
        coordinator.cache.preload(
            preloadId = preloadId,
            configuration = RewardedPreloadConfig(adUnitId = adUnitId ?: ""),
            onLoaded = PreloadIdCallback(coordinator, position!!, 1),
            onFailed = { id, code, message -> coordinator.logLoadFailed(position, id, code, message) }
        )
        coordinator.preloadLogger.log(
            stage = "刷新",
            status = "已启动",
            action = "后台拉新完成调度",
            position = position,
            source = "SDK",
            extra = ", preloadId=$preloadId, ${coordinator.rewardCacheSnapshotForLog(position)}"
        )
        true
    }

    /**
     * 生成激励缓存摘要，用于日志。
     */
    fun rewardCacheSnapshotForLog(position: AdPosition?): String =
        AdFlowLogger.buildCacheSummary(position, rewardPositions, coordinator::availableCount)
}
