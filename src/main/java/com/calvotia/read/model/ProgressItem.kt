/*
 * One step of a progress task as parsed by Gson; showBonus is filled from the show_mystery key,
 * and absent keys keep zero or false.
 */
package com.calvotia.read.model

import com.google.gson.annotations.SerializedName

data class ProgressItem(
    @SerializedName("count") val count: Int = 0,
    @SerializedName("reward_type") val rewardType: Int = 0,
    @SerializedName("reward_amount") val rewardAmount: Int = 0,
    @SerializedName("index") val index: Int = 0,
    @SerializedName("task_status") val taskStatus: Int = 0,
    @SerializedName("show_mystery") val showBonus: Boolean = false
)
