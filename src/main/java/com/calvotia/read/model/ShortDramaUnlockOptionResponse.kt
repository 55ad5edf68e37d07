/*
 * Describes one bulk unlock choice: an episode count, an original total, a discount and a total,
 * all parsed from JSON.
 */
package com.calvotia.read.model

import com.google.gson.annotations.SerializedName

data class ShortDramaUnlockOptionResponse(
    @SerializedName("episode_count")
    val episodeCount: Int = 0,
    @SerializedName("original_total")
    val originalTotal: Int = 0,
    val discount: Int = 0,
    val total: Int = 0
)
