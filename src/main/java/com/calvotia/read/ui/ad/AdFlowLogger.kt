/*
 * Turns a stage, status, action and optional source, position and extra text into one "ad_flow："
 * line in a fixed field order, and hands it to the injected logger function. The companion helpers
 * build parts that callers put into that line. positionLabel is shared by log and
 * buildCacheSummary, so position names match across messages.
 */
package com.calvotia.read.ui.ad

import com.calvotia.read.model.entity.AdPosition

/**
 * 广告流程统一日志入口。
 *
 * 文案格式、字段命名和缓存口径统一收敛到这里。
 */
class AdFlowLogger(
    private val logger: (String) -> Unit
) {
    /**
     * 输出一条标准化广告日志。
     *
     * 业务层只需要传入阶段、状态、动作和广告位，这里负责把 ad_flow 文案拼成统一格式。
     */
    fun log(
        stage: String,
        status: String,
        action: String,
        position: AdPosition? = null,
        source: String?,
        extra: String = "",
        module: String = "激励预加载"
    ) {
        // A null or blank source drops the whole field, so the line never shows "source=null".
        val sourceText = if (source.isNullOrBlank()) "" else ", source=$source"
        val positionText = position?.let { ", 位置=${positionLabel(it)}" }.orEmpty()
        // Extra text that already starts with a comma is appended as is, as refreshIfExpiring
        // passes it; otherwise ", " is added, so "a=1" becomes ", a=1".
        val extraSuffix = if (extra.isBlank()) "" else if (extra.startsWith(",")) extra else ", $extra"
        logger(
            buildString {
                append("ad_flow：模块=")
                append(module)
                append(", 阶段=")
                append(stage)
                append(", 状态=")
                append(status)
                append(", 动作=")
                append(action)
                append(sourceText)
                append(positionText)
                append(extraSuffix)
            }
        )
    }

    companion object {
        /**
         * 生成缓存覆盖率摘要。
         */
        fun buildCacheSummary(
            position: AdPosition?,
            positions: Collection<AdPosition>,
            availableCount: (AdPosition?) -> Int
        ): String {
            // Example: four positions where two report 1 available give a total of 2, printed as
            // "总计 2/4".
            val total = positions.sumOf(availableCount)
            // A null position, or one outside the set, prints "无"; otherwise it prints something
            // like "阅读解锁 1/1", with the denominator fixed at 1.
            val target = if (position in positions) {
                "${positionLabel(position)} ${availableCount(position)}/1"
            } else {
                "无"
            }
            return "缓存=当前 $target, 总计 $total/${positions.size}"
        }

        /**
         * 只保留 preloadId 尾部最多 6 位，空值输出“空”。
         */
        fun maskPreloadId(preloadId: String?): String {
            if (preloadId.isNullOrEmpty()) return "空"
            // Example: "abcdefgh" becomes "***cdefgh", while IDs of six characters or fewer keep
            // every character.
            val tail = preloadId.takeLast(minOf(6, preloadId.length))
            return "***$tail"
        }

        /**
         * 把 AdPosition 枚举值转成中文日志名。
         */
        fun positionLabel(position: AdPosition?): String = when (position) {
            // Null prints "未知", and positions without a label below fall back to their enum
            // constant name.
            null -> "未知"
            AdPosition.WELFARE_TASK_REWARD -> "普通任务"
            AdPosition.WELFARE_TASK_POP_OPTIONAL_REWARD -> "签到额外"
            AdPosition.READ_UNLOCK_REWARD -> "阅读解锁"
            AdPosition.WELFARE_TASK_H5_TO_REWARDED -> "H5分流"
            AdPosition.HOT_START_SPLASH -> "热启动开屏"
            else -> position.name
        }
    }
}
