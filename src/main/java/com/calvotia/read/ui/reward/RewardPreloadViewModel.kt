package com.calvotia.read.ui.reward

import androidx.lifecycle.ViewModel
import com.calvotia.read.model.entity.AdPosition
import com.calvotia.read.model.entity.MissionsBean.DailyBean
import com.calvotia.read.ui.ad.AdMobPreloadManager
import com.calvotia.read.utils.ConsentManager

/**
 * 奖励广告预加载 ViewModel：依据任务/签到数据判断可预热的奖励广告。
 */
class RewardPreloadViewModel : ViewModel() {
    var dailyTask: DailyBean? = null
    var hasTaskEnabled: Boolean = false
    var isFinished: Boolean = false
    var hasOptionalReward: Boolean = false
    var isOptionalRewardReady: Boolean = false
    var pendingTriggerSource: String? = null
    var isPreloadDisabled: Boolean = false
    val adPreloadController: AdPreloadController = AdPreloadController
    var missions: List<DailyBean> = emptyList()
    var optionalReward: SignRewardState = SignRewardState(false, false)
    /**
     * Last payload key per position; an entry equal to the new key lets that position be skipped.
     */
    val lastPayloadKeys = LinkedHashMap<AdPosition, String>()

    companion object {
        @JvmStatic
        fun describeTask(task: DailyBean?): String {
            if (task == null) {
                return "空"
            }
            val type = task.custom_params?.type()
            // A missing custom_params shows as "null" in the last field, e.g. "7:5:1:0:2:3:null".
            return "${task.id}:${task.group}:${task.task_type}:${task.task_status}:${task.finish_num}:${task.max}:$type"
        }
    }

    private fun isRewardMatch(item: DailyBean?): Boolean {
        // isTaskClaimable is called before the null check, so it receives null items.
        if (!TaskRewardEligibility.isTaskClaimable(item)) return false
        if (item == null) return false
        return item.group == 5
    }

    fun logDecision(
        strategy: UnlockStrategy,
        triggerSource: String,
        decision: String,
        message: String
    ) {
        adPreloadController.logAdFlow(
            type = "检查",
            decision = decision,
            message = message,
            position = strategy.position,
            triggerSource = triggerSource,
            extra = ", ${AdMobPreloadManager.describeRewardCache(strategy.position)}"
        )
    }

    /**
     * 根据当前任务与签到状态更新可预热的奖励广告。
     */
    fun refreshPreloads(triggerSource: String, isForce: Boolean) {
        // Checked first; without consent no strategy is evaluated and the call ends after the
        // disabling step.
        val consentInformation = ConsentManager.getInstance().consentInformation
        if (!consentInformation.canRequestAds()) {
            // 未获授权时清除相关位置的缓存，仅在状态变化或仍有缓存时执行
            val relatedPositions = TaskRewardEligibility.rewardAdPositions
            val hasCachedAd = relatedPositions.any { adPreloadController.isPreloadable(it) }
            // Runs when forced, on the first call after ads stop being allowed, or while any
            // reward position still reports a preloadable ad; otherwise repeat calls return
            // without work.
            if (isForce || !isPreloadDisabled || hasCachedAd) {
                isPreloadDisabled = true
                // Cleared so that once ads may be requested again every position is re-evaluated
                // instead of being skipped on a stale key.
                lastPayloadKeys.clear()
                val relatedPositionText = relatedPositions.joinToString("|") { it.name }
                adPreloadController.logAdFlow(
                    type = "检查",
                    decision = "关闭预加载",
                    message = "隐私授权状态暂不允许请求广告",
                    position = null,
                    triggerSource = triggerSource,
                    extra = ", 影响位置=$relatedPositionText, ${AdMobPreloadManager.describeRewardCache(null)}"
                )
                relatedPositions.forEach { position ->
                    adPreloadController.preload(
                        position = position,
                        disableReason = "隐私授权状态暂不允许请求广告"
                    )
                }
            }
            return
        }
        isPreloadDisabled = false
        val snapshot = ProgressSnapshot(
            hasTaskEnabled = hasTaskEnabled,
            isFinished = isFinished,
            dailyTask = dailyTask,
            missions = missions,
            hasOptionalReward = hasOptionalReward,
            isOptionalRewardReady = isOptionalRewardReady,
            optionalReward = optionalReward
        )
        val unlockStrategies = listOf(
            // 签到领奖：当前任务或任务列表中存在可做的普通任务（group 5）时缓存 WELFARE_TASK_REWARD
            UnlockStrategy(
                position = AdPosition.WELFARE_TASK_REWARD,
                availability = when {
                    // Stays Unknown until both hasTaskEnabled and isFinished are true; a match in
                    // the current task or in the mission list counts alike.
                    !(snapshot.hasTaskEnabled && snapshot.isFinished) -> RewardPreloadAvailability.Unknown
                    isRewardMatch(snapshot.dailyTask) || snapshot.missions.any { isRewardMatch(it) } -> RewardPreloadAvailability.Eligible
                    else -> RewardPreloadAvailability.NotEligible
                },
                reason = "无可做普通任务或次数用完"
            ),
            // 签到额外奖励：未签到或仍可领取额外奖励时缓存 WELFARE_TASK_POP_OPTIONAL_REWARD
            UnlockStrategy(
                position = AdPosition.WELFARE_TASK_POP_OPTIONAL_REWARD,
                availability = when {
                    !(snapshot.hasOptionalReward && snapshot.isOptionalRewardReady) -> RewardPreloadAvailability.Unknown
                    // NotEligible only after check-in with no extra reward left; any other ready
                    // state, including not yet checked in, is Eligible.
                    snapshot.optionalReward.isCheckedIn && !snapshot.optionalReward.canClaimExtraReward -> RewardPreloadAvailability.NotEligible
                    else -> RewardPreloadAvailability.Eligible
                },
                reason = "签到额外奖励已完成或不可领"
            ),
            // H5 分流：存在可做的 group 8 且类型为 3 的任务时缓存 WELFARE_TASK_H5_TO_REWARDED
            UnlockStrategy(
                position = AdPosition.WELFARE_TASK_H5_TO_REWARDED,
                availability = when {
                    // Depends on isFinished alone, not on hasTaskEnabled.
                    !snapshot.isFinished -> RewardPreloadAvailability.Unknown
                    snapshot.missions.any { task ->
                        TaskRewardEligibility.isTaskClaimable(task) && task?.group == 8 && task.custom_params?.type() == 3
                    } -> RewardPreloadAvailability.Eligible
                    else -> RewardPreloadAvailability.NotEligible
                },
                reason = "无可做H5分流或次数用完"
            )
        )
        unlockStrategies.forEach { strategy ->
            val position = strategy.position
            val reason = strategy.reason
            val payloadParts = when (position) {
                AdPosition.WELFARE_TASK_REWARD -> listOf(
                    hasTaskEnabled,
                    isFinished,
                    describeTask(dailyTask),
                    missions.filter { it.group == 5 }.map { describeTask(it) }
                )

                AdPosition.WELFARE_TASK_POP_OPTIONAL_REWARD -> listOf(
                    hasOptionalReward,
                    isOptionalRewardReady,
                    optionalReward
                )

                AdPosition.WELFARE_TASK_H5_TO_REWARDED -> listOf(
                    isFinished,
                    missions.filter { it.group == 8 }.map { describeTask(it) }
                )

                else -> emptyList()
            }
            // Availability and reason are part of the key, so a changed decision re-runs even when
            // the task inputs look the same.
            val payloadKey = (payloadParts + listOf(position, strategy.availability, reason))
                .joinToString("|")
            // Skip only when not forced, the key is unchanged and the cache already matches the
            // decision: an Eligible position still cached, a NotEligible one empty. Unknown skips
            // on an unchanged key whatever is cached.
            if (!isForce && lastPayloadKeys[position] == payloadKey && when (strategy.availability) {
                    RewardPreloadAvailability.Eligible -> adPreloadController.isPreloadable(position)
                    RewardPreloadAvailability.NotEligible -> !adPreloadController.isPreloadable(position)
                    RewardPreloadAvailability.Unknown -> true
                }
            ) {
                return@forEach
            }
            lastPayloadKeys[position] = payloadKey
            when (strategy.availability) {
                RewardPreloadAvailability.Eligible -> {
                    AdMobPreloadManager.coordinator.markReady(
                        position = position
                    )
                }

                RewardPreloadAvailability.NotEligible -> {
                    // Nothing to do when no ad is cached for this position.
                    if (adPreloadController.isPreloadable(position)) {
                        logDecision(strategy, triggerSource, "不预加载", reason)
                        adPreloadController.preload(
                            position = position,
                            disableReason = reason
                        )
                    }
                }

                RewardPreloadAvailability.Unknown -> {
                    // Unknown never drops a cached ad; it only logs that one is kept.
                    if (adPreloadController.isPreloadable(position)) {
                        logDecision(strategy, triggerSource, "保留缓存", "状态未知，等待接口")
                    }
                }
            }
        }
    }

}
