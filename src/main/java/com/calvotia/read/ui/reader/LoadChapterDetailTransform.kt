/*
 * Turns a chapter-detail response into a one-item flow of paged chapter content. For data fetched
 * from the network, it also updates unlock status, the book's unlock settings and book-info
 * listeners. For the current chapter, it records the page index and, when the chapter is unlocked,
 * loads store info once if none is held yet.
 */
package com.calvotia.read.ui.reader

import app.util.LogUtils
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.entity.ChapterDetailsBean
import com.calvotia.read.model.entity.HttpResult
import com.calvotia.read.model.event.RefreshBookEvent
import com.calvotia.read.utils.NumberUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import org.greenrobot.eventbus.EventBus

private class LoadChapterDetailTransform(private val chapterPageDataType: ChapterPageDataType, private val viewModel: ReaderViewModel, private val pageIndex: Int) {

    suspend operator fun invoke(result: HttpResult<ChapterDetailsBean>): Flow<ChapterResult> {
        // A response with no data throws here, so the caller's error handling takes over.
        val data = result.data ?: throw Exception()
        val isLock = NumberUtils.isChapterLock(data)
        val isPreview = !isLock
        LogUtils.d("获取章节信息成功；${data.title}, 是否预览界面${isPreview}")
        val chapterResult = ChapterResult(chapterPageDataType = chapterPageDataType, chapterPageInfos = ChapterParser.parseChapterDetail(data, viewModel.bookDetails.value, viewModel.width, viewModel.height))
        // Only non-cached data updates unlock status, unlock settings, book listeners and user
        // info.
        if (!data.isFromCache()) {
            LogUtils.d("从远端获取章节信息成功${chapterPageDataType}, ${data.title}，是否预览界面${isPreview}")
            viewModel.unlockStatus.tryEmit(NumberUtils.hexToBinary(data.unlock_status)?.toCharArray())
            // A clone of the held book details gets the new unlock settings and is emitted; if no
            // details are held, null is emitted.
            viewModel.bookDetails.tryEmit(viewModel.bookDetails.value?.clone()?.apply {
                this.unlockSettings = data.unlock_setting
            })
            //刷新书籍信息
            EventBus.getDefault().post(RefreshBookEvent())
            if (isLock) {
                //刷新缓存信息
                UserInfoManager.getInstance().refreshUserInfo()
                LogUtils.d("刷新缓存信息")
            }
        } else {
            LogUtils.d("从缓存获取章节信息成功${chapterPageDataType}，${data.title}, 是否预览界面${isPreview}")
        }
        if (chapterPageDataType == ChapterPageDataType.Current) {
            viewModel.pageIndex = pageIndex
        }
        if (chapterPageDataType == ChapterPageDataType.Current && !isLock && viewModel.storeInfo.value == null) {
            // firstOrNull suspends until the store flow emits or completes. An empty flow leaves
            // storeInfo null, so a later load tries again.
            viewModel.storeInfo.value = viewModel.fetchStoreInfoFlow().firstOrNull()
        }
        return flowOf(chapterResult)
    }
}
