/*
 * Backs the DoKit ad-preload debug tools. It forces a near-expiry refresh on the shared
 * AdMobPreloadManager for a debug position and logs the outcome with a description of all debug
 * positions. It also holds its own coordinator limited to the same positions, whose configs use
 * each position's test ad unit. debugPositions is the one list that drives refresh-all, the log
 * details and the config filter.
 */
package com.calvotia.read.dokit

import com.calvotia.read.model.entity.AdPosition
import com.calvotia.read.model.entity.AdvertsConfig
import com.calvotia.read.ui.ad.AdFlowLogger
import com.calvotia.read.ui.ad.AdMobPreloadManager
import com.calvotia.read.ui.ad.DefaultAdMarker
import com.calvotia.read.ui.ad.RewardedAdCache
import com.calvotia.read.ui.ad.RewardedAdPreloadCoordinator

/**
 * AdMob 预加载调试操作：强制业务缓存临期刷新，并为调试广告位提供测试广告配置。
 */
internal object AdMobPreloadDebugRunner {
    /**
     * This order is the order in which refresh-all triggers positions and describePositions prints
     * them.
     */
    val debugPositions = listOf(
        AdPosition.WELFARE_TASK_REWARD,
        AdPosition.WELFARE_TASK_POP_OPTIONAL_REWARD,
        AdPosition.READ_UNLOCK_REWARD,
        AdPosition.WELFARE_TASK_H5_TO_REWARDED,
    )

    /**
     * The sink is empty, so nothing is logged. getAdUnitKey describes positions with its label
     * helper.
     */
    private val logger = AdFlowLogger { }

    // 调试专用的预加载协调器，只覆盖调试广告位
    private val coordinator = RewardedAdPreloadCoordinator(
        RewardedAdCache { },
        { true },
        { System.currentTimeMillis() },
        ::createDebugAdConfig,
        logger,
        debugPositions.toSet(),
    )

    /**
     * Joins enum names, e.g. two positions give "WELFARE_TASK_REWARD | READ_UNLOCK_REWARD".
     */
    fun describePositions(): String = debugPositions.joinToString(" | ") { it.name }

    fun triggerDebugRefresh(position: AdPosition): Boolean {
        // Long.MAX_VALUE, the largest value a Long holds, is passed as the second argument. The
        // returned flag picks the logged result text and is returned unchanged.
        val triggered = AdMobPreloadManager.refreshIfExpiring(position, Long.MAX_VALUE)
        AdMobPreloadManager.logAdFlow(
            "调试",
            if (triggered) "已触发" else "未触发",
            "DoKit 强制业务缓存临期刷新",
            position,
            "DoKit",
            ", 说明=用于验证保留旧缓存并拉取第二个广告, 明细=${describePositions()}",
            "广告调试",
        )
        return triggered
    }

    /**
     * Returns the logger's label text for the position, not an ad unit ID.
     */
    fun getAdUnitKey(position: AdPosition): String = AdFlowLogger.positionLabel(position)

    // 仅为调试广告位返回使用测试广告单元的配置
    private fun createDebugAdConfig(position: AdPosition?): AdvertsConfig.AdvertsDTO? {
        // The list holds only non-null positions, so a null position also returns here, which is
        // why the !! below cannot throw.
        if (position !in debugPositions) return null
        val dto = AdvertsConfig.AdvertsDTO()
        dto.setPosition(position!!.position)
        dto.setIs_show(true)
        dto.setAd_id(position.testAdUnitId)
        return dto
    }
}
