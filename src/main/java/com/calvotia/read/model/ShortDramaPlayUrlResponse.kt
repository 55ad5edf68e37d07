/*
 * Pairs an episode id with the address its video plays from.
 */
package com.calvotia.read.model

import com.google.gson.annotations.SerializedName

data class ShortDramaPlayUrlResponse(
    @SerializedName("episode_id")
    val episodeId: String = "",
    val url: String = ""
)
