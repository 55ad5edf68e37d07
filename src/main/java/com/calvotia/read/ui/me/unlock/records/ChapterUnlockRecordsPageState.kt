/*
 * Immutable snapshot of one tab's page: its records, which load-service callback to show, whether
 * a load ever succeeded, paging flags and the next page number.
 */
package com.calvotia.read.ui.me.unlock.records

import com.calvotia.read.model.entity.UnlockChapterRecordBean
import com.calvotia.read.ui.common.ContentTypeTab

data class ChapterUnlockRecordsPageState(
    val tab: ContentTypeTab,
    val records: List<UnlockChapterRecordBean>,
    val callbackClass: Class<out com.calvotia.common.view.loadsir.callback.Callback>,
    val hasLoaded: Boolean,
    val hasMore: Boolean,
    val isLoading: Boolean,
    val nextPage: Int
)
