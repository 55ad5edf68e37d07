/*
 * Holds one book card's exposure data: its book ID, the shared list context and the card's own
 * strategy info.
 */
package com.calvotia.read.track.exposure

/**
 * 书籍卡片曝光目标对象。
 *
 * 相比 [Binding]，它少了 targetView，只保留书籍与页面上下文数据。
 */
data class BookExposureTarget(
    val bookId: String,
    val pageName: String,
    val sessionState: ExposedItemSet,
    val pageComponentId: String,
    val abTestInfos: List<com.calvotia.read.model.BookshelfBucketInfoBean>,
    val strategyInfo: Map<String, Any>,
    val isDrama: Boolean,
) {
    init {
        // A blank component ID throws IllegalArgumentException at construction.
        require(pageComponentId.isNotBlank()) { "pageComponentId must not be blank" }
    }
}
