/*
 * Unlock quotas: per-day and total limits next to today's and overall unlock counts, plus enable
 * and reward-skip flags, all defaulting to zero or false.
 */
package com.calvotia.read.model

import com.google.gson.annotations.SerializedName

data class UnlockSetting(
    @SerializedName("limit_per_day") val limitPerDay: Int = 0,
    @SerializedName("limit_total") val limitTotal: Int = 0,
    @SerializedName("today_unlock_count") val todayUnlockCount: Int = 0,
    @SerializedName("total_unlock_count") val totalUnlockCount: Int = 0,
    @SerializedName("unlock_enabled") val unlockEnabled: Boolean = false,
    @SerializedName("can_jump_claim_reward") val canJumpClaimReward: Boolean = false,
)
