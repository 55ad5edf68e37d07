package com.calvotia.read.track.exposure

/**
 * 书籍列表页级别曝光上下文。
 *
 * 这里放的是同一列表中所有书籍卡片共享的上下文：
 * - pageName：页面名
 * - sessionState：已曝光状态
 * - pageComponentId：当前列表组件 ID，不能为空白
 * - abTestInfos：当前实验组信息
 * - isDrama：是否为 drama 曝光
 *
 * 注意它不包含：
 * - bookId
 * - 某个具体卡片实例
 */
data class BookExposureListContext(
    val pageName: String,
    val sessionState: ExposedItemSet,
    val pageComponentId: String,
    val abTestInfos: List<com.calvotia.read.model.BookshelfBucketInfoBean> = emptyList(),
    val isDrama: Boolean = true,
) {
    init {
        // Runs for every construction, so copy() with a blank pageComponentId also throws
        // IllegalArgumentException.
        require(pageComponentId.isNotBlank()) { "pageComponentId must not be blank" }
    }
}
