/*
 * Snapshot of the reading position a continue-reading notification reopens. Its data-class
 * equality lets the notifier detect stale state.
 */
package com.calvotia.read.ui.reader.notification

data class ReaderContinueNotificationState(
    val bookId: String,
    val bookName: String,
    val chapterId: String?,
    val chapterName: String?,
    val coverUrl: String?,
    val aliasId: String?,
    val idx: Int,
    val chapterPageIndex: Int
)
