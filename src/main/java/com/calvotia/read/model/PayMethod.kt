/*
 * Holds one payment method as Gson reads it from JSON, with the snake_case keys mapped through
 * @SerializedName. Its coin, bonus and present counts describe what the method grants, and gateway
 * feeds the isSpecialGateway check in ModelExt.
 */
package com.calvotia.read.model

import com.google.gson.annotations.SerializedName

/**
 * The percent fields mix String and Int types. The one-time and daily extra percents are private,
 * so only the current extra percent and its description are readable from outside.
 */
data class PayMethod(
    val icon: String,
    val name: String,
    @SerializedName("sub_title") val subTitle: String,
    val gateway: Int,
    val method: String,
    @SerializedName("sort_order") val sortOrder: Int = 0,
    @SerializedName("has_present") val hasPresent: Boolean = false,
    val coin: Int,
    val bonus: Int,
    val present: Int,
    @SerializedName("present_percent") val presentPercent: String,
    @SerializedName("discount_percent") val discountPercent: String? = null,
    @SerializedName("current_extra_percent") val currentExtraPercent: Int? = null,
    @SerializedName("current_extra_desc") val currentExtraDesc: String? = null,
    @SerializedName("one_time_extra_percent") private val oneTimeExtraPercent: Int? = null,
    @SerializedName("daily_extra_percent") private val dailyExtraPercent: Int? = null,
    @SerializedName("offer_detail") val offerDetail: PayMethodOfferDetail? = null,
    @SerializedName("default_selected") val defaultSelected: Boolean = false,
    @SerializedName("discount_difference_percent") val discountDifferencePercent: String? = null,
)
