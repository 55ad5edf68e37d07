/*
 * Decides which reward ad positions should be warmed, kept or cleared, from task, mission and
 * sign-in state that callers write into the public fields before calling refreshPreloads.
 * refreshPreloads first checks ad consent; without it, the cached ads for every reward position
 * are destroyed and the method returns. With consent, it copies the fields into a ProgressSnapshot
 * and works out an availability for three positions. A position is acted on only when its payload
 * key changed, the call is forced, or its cache disagrees with that availability. lastPayloads
 * carries those keys from one call to the next.
 */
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
    var rewardEnabled: Boolean = false
    var missionsReady: Boolean = false
    var optionalRewardClaimed: Boolean = false
    var optionalRewardReady: Boolean = false
    var pendingSource: String? = null
    /**
     * Set to true after a consent-blocked teardown, so later blocked calls can skip the teardown
     * while nothing is cached. Reset to false once ads may be requested.
     */
    var preloadDisabled: Boolean = false
    val adController = AdMobPreloadManager
    var missions: List<DailyBean> = emptyList()
    var optionalReward: SignRewardState = SignRewardState(false, false)
    /**
     * Holds the last payload key handled for each position. It is cleared on a consent block so
     * that every position is evaluated again once requests are allowed.
     */
    val lastPayloads = LinkedHashMap<AdPosition, String>()

    companion object {
        @JvmStatic
        fun describeTask(task: DailyBean?): String {
            if (task == null) {
                return "空"
            }
            val type = task.custom_params?.guideWordType
            return "${task.id}:${task.group}:${task.task_type}:${task.task_status}:${task.finish_num}:${task.max}:$type"
        }
    }

    /**
     * Matches only claimable tasks in group 5. The null check after isTaskClaimable lets the
     * compiler smart-cast item so that group can be read.
     */
    private fun isRewardMatch(item: DailyBean?): Boolean {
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
        // Adds the reward cache snapshot for the strategy's position to the log, so each decision
        // is recorded next to the cache state.
        adController.logAdFlow(
            "检查",
            decision,
            message,
            strategy.position,
            triggerSource,
            ", ${AdMobPreloadManager.rewardCacheSnapshotForLog(strategy.position)}"
        )
    }

    /**
     * 根据当前任务与签到状态更新可预热的奖励广告。
     */
    fun refreshPreloads(triggerSource: String, isForce: Boolean) {
        val consentInformation = ConsentManager.getInstance().consentInformation
        if (!consentInformation.canRequestAds()) {
            // 未获授权时清除相关位置的缓存，仅在状态变化或仍有缓存时执行
            val relatedPositions = TaskRewardEligibility.rewardAdPositions
            val hasCachedAd = relatedPositions.any { adController.coordinator.hasCached(it) }
            // Teardown runs when forced, on the first blocked call after preloading was enabled,
            // or while any related position still holds an ad. Repeated blocked calls with empty
            // caches return quietly.
            if (isForce || !preloadDisabled || hasCachedAd) {
                preloadDisabled = true
                lastPayloads.clear()
                val relatedPositionText = relatedPositions.joinToString("|") { it.name }
                adController.logAdFlow(
                    "检查",
                    "关闭预加载",
                    "隐私授权状态暂不允许请求广告",
                    null,
                    triggerSource,
                    ", 影响位置=$relatedPositionText, ${AdMobPreloadManager.rewardCacheSnapshotForLog(null)}"
                )
                relatedPositions.forEach { position ->
                    adController.coordinator.destroyForPosition(
                        position,
                        "隐私授权状态暂不允许请求广告"
                    )
                }
            }
            return
        }
        preloadDisabled = false
        val snapshot = ProgressSnapshot(
            rewardEnabled,
            missionsReady,
            dailyTask,
            missions,
            optionalRewardClaimed,
            optionalRewardReady,
            optionalReward
        )
        val unlockStrategies = listOf(
            // 签到领奖：当前任务或任务列表中存在可做的普通任务（group 5）时缓存 WELFARE_TASK_REWARD
            UnlockStrategy(
                position = AdPosition.WELFARE_TASK_REWARD,
                availability = when {
                    // Stays Unknown until both rewardEnabled and missionsReady are true; a match in
                    // the current task or in the mission list counts alike.
                    !(snapshot.hasLoadedOrdinaryRewardTask && snapshot.hasLoadedMissionList) -> RewardPreloadAvailability.Unknown
                    isRewardMatch(snapshot.ordinaryRewardTask) || (snapshot.dailyBeans as List<DailyBean>).any { isRewardMatch(it) } -> RewardPreloadAvailability.Eligible
                    else -> RewardPreloadAvailability.NotEligible
                },
                reason = "无可做普通任务或次数用完"
            ),
            // 签到额外奖励：未签到或仍可领取额外奖励时缓存 WELFARE_TASK_POP_OPTIONAL_REWARD
            UnlockStrategy(
                position = AdPosition.WELFARE_TASK_POP_OPTIONAL_REWARD,
                availability = when {
                    !(snapshot.hasLoadedCheckInRecord && snapshot.hasLoadedSignRewardState) -> RewardPreloadAvailability.Unknown
                    // Only a finished check-in with no extra reward left gives NotEligible. Not
                    // being checked in yet gives Eligible.
                    snapshot.signRecord.isCheckedIn && !snapshot.signRecord.canClaimExtraReward -> RewardPreloadAvailability.NotEligible
                    else -> RewardPreloadAvailability.Eligible
                },
                reason = "签到额外奖励已完成或不可领"
            ),
            // H5 分流：存在可做的 group 8 且类型为 3 的任务时缓存 WELFARE_TASK_H5_TO_REWARDED
            UnlockStrategy(
                position = AdPosition.WELFARE_TASK_H5_TO_REWARDED,
                availability = when {
                    // Depends on missionsReady alone, not on rewardEnabled.
                    !snapshot.hasLoadedMissionList -> RewardPreloadAvailability.Unknown
                    (snapshot.dailyBeans as List<DailyBean>).any { task ->
                        TaskRewardEligibility.isTaskClaimable(task) && task?.group == 8 && task.custom_params?.guideWordType == 3
                    } -> RewardPreloadAvailability.Eligible
                    else -> RewardPreloadAvailability.NotEligible
                },
                reason = "无可做H5分流或次数用完"
            )
        )
        unlockStrategies.forEach { strategy ->
            val position = strategy.position
            val reason = strategy.reason
            // The payload lists only the inputs that bear on each position, so a change in one
            // group's tasks does not reopen the other positions. Any other position contributes no
            // parts.
            val payloadParts = when (position) {
                AdPosition.WELFARE_TASK_REWARD -> listOf(
                    rewardEnabled,
                    missionsReady,
                    describeTask(dailyTask),
                    missions.filter { it.group == 5 }.map { describeTask(it) }
                )

                AdPosition.WELFARE_TASK_POP_OPTIONAL_REWARD -> listOf(
                    optionalRewardClaimed,
                    optionalRewardReady,
                    optionalReward
                )

                AdPosition.WELFARE_TASK_H5_TO_REWARDED -> listOf(
                    missionsReady,
                    missions.filter { it.group == 8 }.map { describeTask(it) }
                )

                else -> emptyList()
            }
            // For example, with missionsReady true and no group 8 missions, the H5 key joins true,
            // [], the position, the availability and the reason with "|".
            val payloadKey = (payloadParts + listOf(position, strategy.availability, reason))
                .joinToString("|")
            // Skips only an unforced call with an unchanged key where the cache already agrees:
            // Eligible with an ad cached, NotEligible with none, or Unknown in any state. An
            // Eligible position whose ad was used up is therefore requested again even though its
            // key has not changed.
            if (!isForce && lastPayloads[position] == payloadKey && when (strategy.availability) {
                    RewardPreloadAvailability.Eligible -> adController.coordinator.hasCached(position)
                    RewardPreloadAvailability.NotEligible -> !adController.coordinator.hasCached(position)
                    RewardPreloadAvailability.Unknown -> true
                }
            ) {
                return@forEach
            }
            // The key is stored before acting, so a later call with the same inputs depends only
            // on the cache check above.
            lastPayloads[position] = payloadKey
            when (strategy.availability) {
                RewardPreloadAvailability.Eligible -> {
                    AdMobPreloadManager.coordinator.refreshPreload(
                        position
                    )
                }

                RewardPreloadAvailability.NotEligible -> {
                    // Destroying is logged and done only when an ad is actually cached, so
                    // repeated NotEligible results cause no work.
                    if (adController.coordinator.hasCached(position)) {
                        logDecision(strategy, triggerSource, "不预加载", reason)
                        adController.coordinator.destroyForPosition(
                            position,
                            reason
                        )
                    }
                }

                RewardPreloadAvailability.Unknown -> {
                    // Unknown never destroys a cached ad; it only logs that the ad is kept until
                    // the state is known.
                    if (adController.coordinator.hasCached(position)) {
                        logDecision(strategy, triggerSource, "保留缓存", "状态未知，等待接口")
                    }
                }
            }
        }
    }

}
