/*
 * Describes one episode of a drama, with its index, free and unlocked flags, unit price, length in
 * milliseconds and an optional poster address.
 */
package com.calvotia.read.model

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so keys missing from the JSON keep these values.
 */
data class ShortDramaEpisodeResponse(
    val id: String = "",
    val idx: Int = 0,
    @SerializedName("is_free")
    val free: Boolean = false,
    @SerializedName("is_unlocked")
    val unlocked: Boolean = false,
    @SerializedName("unit_price")
    val unitPrice: Int = 0,
    @SerializedName("duration_ms")
    val durationMs: Long = 0L,
    @SerializedName("vertical_poster_url")
    val verticalPosterUrl: String? = null
)
