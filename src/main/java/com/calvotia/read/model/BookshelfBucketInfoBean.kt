/*
 * Gson model of one bookshelf experiment bucket; all fields are nullable and default to null, so
 * absent keys stay distinct from false or empty values.
 */
package com.calvotia.read.model

import com.google.gson.annotations.SerializedName

data class BookshelfBucketInfoBean(
    @SerializedName("experiment_id")
    val experimentId: String? = null,
    @SerializedName("group")
    val group: String? = null,
    @SerializedName("stage")
    val stage: String? = null,
    @SerializedName("is_fallback")
    val isFallback: Boolean? = null,
)
