/*
 * Holds recommended novels with bucket info in both single and list form, plus an optional
 * component id, each with a default.
 */
package com.calvotia.read.model

import com.google.gson.annotations.SerializedName
import com.calvotia.read.model.entity.BookDetailsBean

data class RecommendBooks @JvmOverloads constructor(
    val novels: List<BookDetailsBean> = arrayListOf(),
    @SerializedName("bucket_info")
    val bucketInfo: BookshelfBucketInfoBean? = null,
    @SerializedName("bucket_infos")
    val bucketInfos: List<BookshelfBucketInfoBean> = emptyList(),
    @SerializedName("component_id")
    val componentId: String? = null,
)
