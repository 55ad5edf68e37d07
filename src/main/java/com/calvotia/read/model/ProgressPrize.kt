/*
 * Carries a reward amount and reward type tied to a count, mapped from snake_case JSON keys.
 */
package com.calvotia.read.model

import com.google.gson.annotations.SerializedName

data class ProgressPrize(
    @SerializedName("count") val count: Int = 0,
    @SerializedName("reward_amount") val rewardAmount: Int = 0,
    @SerializedName("reward_type") val rewardType: Int = 0
)
