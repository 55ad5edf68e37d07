/*
 * Describes one purchase record as Gson reads it from JSON, with each property bound to its
 * snake_case key through @SerializedName and extending BaseEmptyBean.
 */
package com.calvotia.read.model

import com.google.gson.annotations.SerializedName
import com.calvotia.read.model.entity.BaseEmptyBean

data class PurchaseRecords(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("period_type")
    val periodType: Int = 0,
    @SerializedName("change_type")
    val changeType: Int? = null,
    @SerializedName("price")
    val price: Int = 0,
    @SerializedName("currency")
    val currency: String = "",
    @SerializedName("paid_at_iso")
    val paidAtIso: String = "",
    @SerializedName("expired_at_iso")
    val expiredAtIso: String = "",
    @SerializedName("product_type")
    val productType: Int = 0,
    @SerializedName("color")
    val color: String = "",
    @SerializedName("price_info")
    val priceInfo: PurchaseRecordLocalizedPriceInfo? = null,
) : BaseEmptyBean()
