/*
 * One batch unlock option; every value is a string that defaults to empty, so callers must parse
 * any numbers themselves.
 */
package com.calvotia.read.model

import com.google.gson.annotations.SerializedName

data class UnlockBatchSku(
    @SerializedName("chapter_count") val chapterCount: String = "",
    @SerializedName("discount") val discount: String = "",
    @SerializedName("total_price") val totalPrice: String = "",
    @SerializedName("discount_price") val discountPrice: String = "",
)
