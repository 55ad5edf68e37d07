/*
 * Holds the hot search list (novels, bucket infos and an optional component id), each read from
 * JSON by @SerializedName with an empty or null default.
 */
package com.calvotia.read.model

import com.google.gson.annotations.SerializedName
import com.calvotia.read.model.entity.BookHotCategoryBean

data class SearchHotListData(
    @SerializedName("novels")
    val novels: List<BookHotCategoryBean> = emptyList(),
    @SerializedName("bucket_infos")
    val bucketInfos: List<BookshelfBucketInfoBean> = emptyList(),
    @SerializedName("component_id")
    val componentId: String? = null,
)
