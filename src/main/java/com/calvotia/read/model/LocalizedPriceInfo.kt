/*
 * A currency with a price and a discount price, both as Long. It is Serializable, and equality
 * comes from the data class.
 */
package com.calvotia.read.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LocalizedPriceInfo(
    @SerializedName("currency")
    val currency: String = "",
    @SerializedName("price")
    val localizedPrice: Long = 0,
    @SerializedName("discount_price")
    val discountPrice: Long = 0,
) : Serializable
