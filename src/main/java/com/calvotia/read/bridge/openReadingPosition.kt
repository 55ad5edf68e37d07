package com.calvotia.read.bridge

import N7.ServiceLocator
import com.calvotia.read.data.repository.ReadLogRepositoryV2
import com.calvotia.read.model.LatestReadLogBean
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.db.UserReadRecordManager
import com.calvotia.read.ui.reader.BookOpener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 本地有记录 → BookOpener.openReaderWithIndex()
 * 无记录 → getLatestReadLog()
 *         → found  → BookOpener.openReaderWithIndex()
 *         → empty   → goBookDetails()
 */
internal suspend fun openReadingPosition(bookId: String, navigator: NavigatorBridge) {
    val local = UserReadRecordManager.getInstance()
        .findRecord(bookId, UserInfoManager.getInstance().userInfo?.id)
    if (local != null) {
        withContext(Dispatchers.Main) {
            BookOpener.openReaderWithIndex(navigator.context, bookId, local.chapterId, local.chapterIdx, 828)
        }
        return
    }

    // The remote read log is fetched only when no local record exists for this book and user.
    val appComponent = ServiceLocator.appComponentProvider.get()
    val repo = ReadLogRepositoryV2(
        appComponent.readRemoteProvider.get(),
        appComponent.bookRemoteProvider.get()
    )
    val ll = androidx.work.impl.model.f_2.g0(repo.getLatestReadLog(bookId)) as LatestReadLogBean?
    // 章节 id 为 0 视为无阅读记录
    val cId = ll?.chapterId?.takeIf { it != 0 }?.toString()
    // A non-null cId implies ll is non-null, so ll!! below cannot throw.
    if (cId != null) {
        withContext(Dispatchers.Main) {
            BookOpener.openReaderWithIndex(navigator.context, bookId, cId, ll!!.chapterIdx, 828)
        }
    } else {
        withContext(Dispatchers.Main) { goBookDetails(navigator) }
    }
}
