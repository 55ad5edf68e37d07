package com.calvotia.read.ui.activity

/**
 * 书单入口参数
 */
data class BookTagsQuery(
    val id: String,
    val positionId: String,
)
