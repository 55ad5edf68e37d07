/*
 * Lists the unlock choices offered from a starting episode index, which may be absent.
 */
package com.calvotia.read.model

import com.google.gson.annotations.SerializedName

data class ShortDramaUnlockOptionsResponse(
    @SerializedName("start_idx")
    val startEpisode: Int? = null,
    val options: List<ShortDramaUnlockOptionResponse> = emptyList()
)
