package com.calvotia.read.ui.me.unlock.records

/**
 * Load kinds: Initial and Refresh request page 1, LoadMore the tab's next page.
 */
enum class ChapterUnlockRecordsLoadType {
    Initial,
    Refresh,
    LoadMore,
}
