/*
 * Emitted once after each load attempt, success or failure, to say which tab and load type
 * finished and whether more pages remain.
 */
package com.calvotia.read.ui.me.unlock.records

import com.calvotia.read.ui.common.ContentTypeTab

data class ChapterUnlockRecordsLoadCompleteEvent(
    val tab: ContentTypeTab,
    val loadType: ChapterUnlockRecordsLoadType,
    val hasMore: Boolean
)
