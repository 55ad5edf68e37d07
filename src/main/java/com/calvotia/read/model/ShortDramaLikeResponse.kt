/*
 * Carries a drama's like flag and like count as parsed from JSON.
 */
package com.calvotia.read.model

import com.google.gson.annotations.SerializedName

data class ShortDramaLikeResponse(
    @SerializedName("is_liked")
    val liked: Boolean = false,
    @SerializedName("like_num")
    val likeCount: Long = 0L
)
