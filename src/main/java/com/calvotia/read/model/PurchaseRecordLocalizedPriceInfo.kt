/*
 * Gson-mapped, serializable price record pairing a currency code, empty by default, with an
 * optional localized price.
 */
package com.calvotia.read.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PurchaseRecordLocalizedPriceInfo(
    @SerializedName("currency_code")
    val currency: String = "",
    @SerializedName("price")
    val localizedPrice: String? = null
) : Serializable
