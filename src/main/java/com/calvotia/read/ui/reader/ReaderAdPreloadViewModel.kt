/*
 * Decides whether the reader keeps one rewarded ad preloaded for chapter unlocks, based on ad
 * consent, the user's read pass and the unlock setting. preloadIfAllowed builds a
 * ReaderRewardPreloadDecision and folds its inputs into a string key. It compares that key with
 * lastDecisionKey, so repeated calls with unchanged state neither log again nor request again. An
 * allowed decision refreshes the cached ad. Any other decision goes through logPreloadDecision,
 * which logs once and calls preloadReadUnlock with the reason.
 */
package com.calvotia.read.ui.reader

import androidx.lifecycle.ViewModel
import com.calvotia.read.model.UnlockSetting
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.entity.AdPosition
import com.calvotia.read.ui.ad.AdMobPreloadManager
import com.calvotia.read.utils.ConsentManager
import kotlin.math.max
import kotlin.math.min

class ReaderAdPreloadViewModel : ViewModel() {
    /**
     * Holds the key of the last decision acted on. It is empty before the first decision and after
     * clearing, and holds waiting_unlock_setting while no setting has arrived.
     */
    var lastDecisionKey = ""

    fun preloadIfAllowed(scene: String, unlockSetting: UnlockSetting?, force: Boolean): Boolean {
        val canRequest = ConsentManager.getInstance().consentInformation.canRequestAds()
        val readerUnlocked = UserInfoManager.getInstance().isReadPass()
        val decision = when {
            // Without consent the decision is negative whatever the setting, so this case is
            // reached even when unlockSetting is null.
            !canRequest -> ReaderRewardPreloadDecision(false, "隐私授权状态暂不允许请求广告", 0)
            // With consent but no setting there is no decision yet, and the call returns false.
            unlockSetting == null -> null
            else -> {
                // Today's allowance is today's used count plus what remains of the total limit,
                // capped at the daily limit and never below 0. For example, today 2, limitTotal
                // 10, total 9 and limitPerDay 5 give min(2 + 1, 5) = 3.
                val todayCanUnlockCount = max(
                    0,
                    min(
                        unlockSetting.todayUnlockCount + (unlockSetting.limitTotal - unlockSetting.totalUnlockCount),
                        unlockSetting.limitPerDay
                   )
               )
                // The checks run in order, so a read pass is reported as the reason even when the
                // unlock switch is off.
                val reason = when {
                    readerUnlocked -> "阅读权益已开通，不需要广告解锁"
                    !unlockSetting.unlockEnabled -> "阅读广告解锁开关关闭"
                    // With an allowance of 3, a used count of 2 still allows preloading, while a
                    // used count of 3 stops it.
                    unlockSetting.todayUnlockCount >= todayCanUnlockCount -> "阅读广告解锁次数已用尽"
                    else -> null
               }
                ReaderRewardPreloadDecision(reason == null, reason ?: "阅读广告解锁还有可用次数", todayCanUnlockCount)
           }
       }

        if (decision == null) {
            if (!force && lastDecisionKey == "waiting_unlock_setting") {
                return false
           }
            // Recording the wait makes the first real decision differ from lastDecisionKey, so it
            // is always acted on.
            lastDecisionKey = "waiting_unlock_setting"
            return false
       }

        val reason = decision.reason
        val todayCanUnlockCount = decision.todayCanUnlockCount
        // Reached only for the no-consent decision without a setting, where the key is just the
        // consent flag.
        if (unlockSetting == null) {
            logPreloadDecision(scene, "consent:$canRequest", reason, force, null, 0)
            return false
       }

        // Any change among these values counts as a new decision; limitPerDay enters only through
        // todayCanUnlockCount.
        val decisionKey = listOf(
            canRequest,
            readerUnlocked,
            unlockSetting.unlockEnabled,
            unlockSetting.todayUnlockCount,
            todayCanUnlockCount,
            unlockSetting.totalUnlockCount,
            unlockSetting.limitTotal,
            reason
       ).joinToString("|")
        if (decision.shouldPreload) {
            val hasReadyCache = AdMobPreloadManager.coordinator.hasCached(AdPosition.READ_UNLOCK_REWARD)
            // Refreshes when the state changed, when forced, or when no ad is cached even though
            // the key is unchanged.
            if (decisionKey != lastDecisionKey || force || !hasReadyCache) {
                lastDecisionKey = decisionKey
                AdMobPreloadManager.logAdFlow(
                    "检查",
                    "应该开启",
                    "阅读页提前预加载1个",
                    AdPosition.READ_UNLOCK_REWARD,
                    scene,
                    ", reason=$reason, ${describeUnlockSetting(unlockSetting, todayCanUnlockCount)}, " +
                        "隐私授权=${if (ConsentManager.getInstance().consentInformation.canRequestAds()) "可请求广告" else "不可请求广告"}, " +
                        "阅读权益=${if (UserInfoManager.getInstance().isReadPass()) "已开通" else "未开通"}, " +
                        AdMobPreloadManager.rewardCacheSnapshotForLog(AdPosition.READ_UNLOCK_REWARD)
               )
                AdMobPreloadManager.coordinator.refreshPreload(AdPosition.READ_UNLOCK_REWARD)
           }
            // Returns true whenever preloading is allowed, even if nothing was refreshed on this
            // call.
            return true
       }

        logPreloadDecision(scene, decisionKey, reason, force, unlockSetting, todayCanUnlockCount)
        return false
   }

    override fun onCleared() {
        // Calls the manager with a teardown reason before the key is forgotten.
        AdMobPreloadManager.preloadReadUnlock("阅读页预加载 ViewModel 销毁")
        lastDecisionKey = ""
        super.onCleared()
   }

    fun logPreloadDecision(
        scene: String,
        decisionKey: String,
        reason: String,
        force: Boolean,
        unlockSetting: UnlockSetting?,
        todayCanUnlockCount: Int
   ) {
        // Skips an unchanged decision, unless the call is forced while an ad is still cached.
        if (decisionKey == lastDecisionKey &&
            (!force || !AdMobPreloadManager.coordinator.hasCached(AdPosition.READ_UNLOCK_REWARD))
        ) return
        lastDecisionKey = decisionKey
        AdMobPreloadManager.logAdFlow(
            "检查",
            "关闭预加载",
            "销毁该位置缓存",
            AdPosition.READ_UNLOCK_REWARD,
            scene,
            ", reason=$reason, ${describeUnlockSetting(unlockSetting, todayCanUnlockCount)}, " +
                "隐私授权=${if (ConsentManager.getInstance().consentInformation.canRequestAds()) "可请求广告" else "不可请求广告"}, " +
                "阅读权益=${if (UserInfoManager.getInstance().isReadPass()) "已开通" else "未开通"}, " +
                AdMobPreloadManager.rewardCacheSnapshotForLog(AdPosition.READ_UNLOCK_REWARD)
       )
        AdMobPreloadManager.preloadReadUnlock(reason)
   }

    companion object {
        /**
         * Formats today's used and allowed counts and the total used count against its limit, for
         * example 2/3 and 9/10. A null setting gives an unknown marker instead.
         */
        fun describeUnlockSetting(unlockSetting: UnlockSetting?, todayCanUnlockCount: Int): String {
            if (unlockSetting == null) {
                return "阅读广告解锁次数=未知"
           }
            return "今日广告解锁次数=${unlockSetting.todayUnlockCount}/$todayCanUnlockCount, " +
                "总广告解锁次数=${unlockSetting.totalUnlockCount}/${unlockSetting.limitTotal}"
       }
   }
}
