package com.calvotia.read.data.repository

import com.calvotia.read.model.BookshelfBucketInfoBean
import com.calvotia.read.model.entity.BookInfoBean

/** Bookshelf items together with their bucket info. */
data class BookshelfCollectData(
    val items: List<BookInfoBean> = emptyList(),
    val componentId: String? = null,
    val bucketInfo: BookshelfBucketInfoBean? = null,
    val bucketInfos: List<BookshelfBucketInfoBean> = emptyList(),
)
