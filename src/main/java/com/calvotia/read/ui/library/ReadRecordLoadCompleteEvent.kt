package com.calvotia.read.ui.library

import com.calvotia.read.ui.common.ContentTypeTab

/**
 * Completion notice for one tab's reading-record load, telling the UI its load type and whether
 * more pages remain.
 */
data class ReadRecordLoadCompleteEvent(
    val tab: ContentTypeTab,
    val loadType: ReadRecordLoadType,
    val hasMore: Boolean,
)
