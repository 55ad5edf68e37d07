/*
 * Pairs an entry id with short drama details, which Gson reads from either the playlet or the
 * novel key.
 */
package com.calvotia.read.model

import com.google.gson.annotations.SerializedName

data class ShortDramaBookshelfEntry(
    val id: String = "",
    @SerializedName(value = "playlet", alternate = ["novel"])
    val playlet: ShortDramaDetailResponse? = null,
)
