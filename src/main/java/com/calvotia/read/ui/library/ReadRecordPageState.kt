package com.calvotia.read.ui.library

import com.calvotia.common.view.loadsir.callback.Callback
import com.calvotia.read.model.entity.BookReadRecordBean
import com.calvotia.read.ui.common.ContentTypeTab

/**
 * Immutable snapshot of one tab's reading-record page: its records, load-state callback class,
 * loading flags, next page to request, and a contentVersion whose change makes
 * ReadRecordPageCollector reset exposure tracking.
 */
data class ReadRecordPageState(
    val tab: ContentTypeTab,
    val records: List<BookReadRecordBean>,
    val callbackClass: Class<out Callback>,
    val hasLoaded: Boolean,
    val hasMore: Boolean,
    val isLoading: Boolean,
    val nextPage: Int,
    val contentVersion: Long,
)
