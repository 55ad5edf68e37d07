/*
 * Holds the redirect URL read from the JSON redirect_url key.
 */
package com.calvotia.read.model

import com.google.gson.annotations.SerializedName

data class PayParams(
    @SerializedName("redirect_url") val redirectUrl: String = ""
)
