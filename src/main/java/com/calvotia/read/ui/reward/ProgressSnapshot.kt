/*
 * Holds one snapshot of reward-page preload state. A loaded flag pairs with the ordinary reward
 * task, mission list, check-in record and sign reward state. dailyBeans is star-projected, so its
 * element type is not fixed.
 */
package com.calvotia.read.ui.reward

import com.calvotia.read.model.entity.MissionsBean

data class ProgressSnapshot(
    val hasLoadedOrdinaryRewardTask: Boolean,
    val hasLoadedMissionList: Boolean,
    val ordinaryRewardTask: MissionsBean.DailyBean?,
    val dailyBeans: List<*>,
    val hasLoadedCheckInRecord: Boolean,
    val hasLoadedSignRewardState: Boolean,
    val signRecord: SignRewardState
) {
    /**
     * Lists every property in declaration order under a fixed label.
     */
    override fun toString(): String =
        "WelfareRewardPreloadSnapshot(hasLoadedOrdinaryRewardTask=" + hasLoadedOrdinaryRewardTask +
            ", hasLoadedMissionList=" + hasLoadedMissionList +
            ", ordinaryRewardTask=" + ordinaryRewardTask +
            ", dailyBeans=" + dailyBeans +
            ", hasLoadedCheckInRecord=" + hasLoadedCheckInRecord +
            ", hasLoadedSignRewardState=" + hasLoadedSignRewardState +
            ", signRecord=" + signRecord + ")"
}
