/*
 * Gson model of a bookshelf response, carrying the novels, a single bucketInfo and a bucketInfos
 * list side by side, plus a component id; both lists default to empty rather than null.
 */
package com.calvotia.read.model

import com.google.gson.annotations.SerializedName
import com.calvotia.read.model.entity.BookInfoBean

data class BookshelfListBean(
    @SerializedName("novels")
    val novels: List<BookInfoBean> = emptyList(),
    @SerializedName("bucket_info")
    val bucketInfo: BookshelfBucketInfoBean? = null,
    @SerializedName("bucket_infos")
    val bucketInfos: List<BookshelfBucketInfoBean> = emptyList(),
    @SerializedName("component_id")
    val componentId: String? = null,
)
