/*
 * Describes one purchasable offer as received in JSON: prices, coin and bonus amounts, two store
 * product codes, display flags and labels, and an expiry time. Because every parameter has a
 * default, Kotlin generates a no-argument constructor that Gson uses, so keys missing from the
 * payload keep the defaults shown. Serializable lets an instance pass through Java serialization.
 */
package com.calvotia.read.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * extraDesc, discountPrice, discountPercent and localizedPriceInfo stay null when absent, which
 * keeps a missing discount distinct from a zero one; presentPercent arrives as a string and days
 * as a fractional number.
 */
data class Promotion(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("price") val price: Int = 0,
    @SerializedName("coin") val coin: Int = 0,
    @SerializedName("bonus") val bonus: Int = 0,
    @SerializedName("show_in_reading") val showInReading: Int = 0,
    @SerializedName("type") val type: Int = 0,
    @SerializedName("position") val position: Int = 0,
    @SerializedName("apple_code") val appleCode: String = "",
    @SerializedName("google_code") val googleCode: String = "",
    @SerializedName("purchase_type") val purchaseType: Int = 0,
    @SerializedName("is_recommend") val isRecommend: Boolean = false,
    @SerializedName("extra_percent") val extraPercent: Int = 0,
    @SerializedName("extra_desc") val extraDesc: String? = null,
    @SerializedName("discount_price") val discountPrice: Int? = null,
    @SerializedName("discount_percent") val discountPercent: Int? = null,
    @SerializedName("present_percent") val presentPercent: String = "",
    @SerializedName("present") val present: Int = 0,
    @SerializedName("localized_price_info") val localizedPriceInfo: LocalizedPriceInfo? = null,
    @SerializedName("expired_at") val expiredAt: Long = 0L,
    @SerializedName("activity_id") val activityId: Int = 0,
    @SerializedName("jump_url") val jumpUrl: String = "",
    @SerializedName("tag") val tag: String = "",
    @SerializedName("label") val label: String = "",
    @SerializedName("days") val days: Double = 0.0
) : Serializable
