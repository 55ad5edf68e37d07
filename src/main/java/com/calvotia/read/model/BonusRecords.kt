/*
 * Gson model of a bonus record. Every field has a default, so keys absent from the JSON leave zero
 * amounts, empty strings and status 1.
 */
package com.calvotia.read.model

import com.google.gson.annotations.SerializedName
import com.calvotia.read.model.entity.BaseEmptyBean

data class BonusRecords(
    @SerializedName("bonus") val bonus: Int = 0,
    @SerializedName("used_bonus") val usedBonus: Int = 0,
    @SerializedName("expired_at") val expiredAt: String = "",
    @SerializedName("flow_source_text") val flowSourceText: String = "",
    @SerializedName("status") val status: Int = 1
) : BaseEmptyBean()
