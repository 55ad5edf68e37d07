/*
 * Resolves where to resume a book: the local read record first, then the latest read log fetched
 * remotely, and the novel detail screen if neither yields a chapter. All three navigation calls
 * run on the main dispatcher.
 */
package com.calvotia.read.bridge

import app.glue.AppModuleComponent
import com.calvotia.read.data.remote.v2.ApiRequestExecutorV2
import com.calvotia.read.data.remote.v2.ApiService
import com.calvotia.read.data.remote.v2.ApiSuccess
import com.calvotia.read.data.repository.ReadLogRepositoryV2
import com.calvotia.read.di.AppEntryPoint
import com.calvotia.read.model.LatestReadLogBean
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.db.UserReadRecordManager
import com.calvotia.read.ui.reader.ReaderOpenManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 本地有记录 → ReaderOpenManager.openReader()
 * 无记录 → getLatestReadLog()
 *         → found  → ReaderOpenManager.openReader()
 *         → empty   → openNovelDetail()
 */
internal suspend fun openReadingPosition(bookId: String, navigator: NavigatorBridge) {
    val local = UserReadRecordManager.getInstance()
        .findRecord(bookId, UserInfoManager.getInstance().userInfo?.id)
    if (local != null) {
        withContext(Dispatchers.Main) {
            ReaderOpenManager.openReader(navigator.context, bookId, chapterId = local.chapterId, chapterIndex = local.chapterIndex)
        }
        return
    }

    // A new repository is built on each call from the application component's remote API service
    // and request executor.
    val appComponent = AppEntryPoint.fromApplication() as AppModuleComponent
    val repo = ReadLogRepositoryV2(
        appComponent.remoteV2Api.get() as ApiService,
        appComponent.remoteV2.get() as ApiRequestExecutorV2
    )
    // Any non-success result leaves ll null, which falls through to the detail screen.
    val ll = (repo.getLatestReadLog(bookId) as? ApiSuccess<*>)?.data as LatestReadLogBean?
    // 章节 id 为 0 视为无阅读记录
    val cId = ll?.chapterId?.takeIf { it != 0 }?.toString()
    if (cId != null) {
        withContext(Dispatchers.Main) {
            // ll is non-null here because cId could only be set from it.
            ReaderOpenManager.openReader(navigator.context, bookId, chapterId = cId, chapterIndex = ll!!.chapterIdx)
        }
    } else {
        withContext(Dispatchers.Main) { navigator.openNovelDetail() }
    }
}
