/*
 * Holds the PayParams that Gson reads from the pay_params field.
 */
package com.calvotia.read.model

import com.google.gson.annotations.SerializedName

data class TradeResult(
    @SerializedName("pay_params")
    var payParams: PayParams
)
