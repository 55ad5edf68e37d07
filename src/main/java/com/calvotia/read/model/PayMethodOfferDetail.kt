/*
 * A Gson-mapped offer entry; three fields map from snake_case JSON keys, and each field has a
 * default value.
 */
package com.calvotia.read.model

import com.google.gson.annotations.SerializedName

data class PayMethodOfferDetail(
    val price: Long = 0L,
    @SerializedName("offer_id")
    val offerId: String = "",
    @SerializedName("offer_tags")
    val offerTags: List<String> = emptyList(),
    @SerializedName("extra_bonus")
    val extraBonus: Int = 0,
)
