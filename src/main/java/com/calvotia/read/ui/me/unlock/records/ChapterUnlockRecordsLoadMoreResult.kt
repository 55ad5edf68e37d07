package com.calvotia.read.ui.me.unlock.records

/**
 * Possible outcomes of a load-more request: started, ignored, or no more data.
 */
enum class ChapterUnlockRecordsLoadMoreResult {
    Started,
    Ignored,
    NoMoreData,
}
