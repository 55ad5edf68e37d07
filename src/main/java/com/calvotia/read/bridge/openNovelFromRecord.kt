/*
 * Opens the reader at the locally recorded chapter for this book and the current user's id, or the
 * novel detail screen when no record exists.
 */
package com.calvotia.read.bridge

import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.db.UserReadRecordManager
import com.calvotia.read.ui.reader.ReaderOpenManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun openNovelFromRecord(bookId: String, navigator: NavigatorBridge) {
    val local = UserReadRecordManager.getInstance().findRecord(bookId, UserInfoManager.getInstance().userInfo?.id)
    if (local != null) {
        // The record lookup stays on the caller's dispatcher; only opening the reader switches to
        // Main.
        withContext(Dispatchers.Main) {
            ReaderOpenManager.openReader(navigator.context, bookId, chapterId = local.chapterId, chapterIndex = local.chapterIndex)
        }
        return
    }
    navigator.openNovelDetail()
}
