package com.calvotia.read.ui.reader

import com.calvotia.common.view.loadsir.callback.EmptyCallback
import com.calvotia.read.model.entity.ChapterUnlockStatusBean
import com.calvotia.read.model.entity.HttpResult
import com.calvotia.read.utils.TextFormatUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2

/**
 * 章节解锁状态收集器
 * 收集书籍章节解锁信息，用于判断章节是否已解锁
 * 
 * @param scope 协程作用域
 * @param viewModel 阅读器ViewModel
 * @param bookId 书籍ID
 * @param id 章节ID
 * @param title 章节标题
 * @param chapterIndex 章节索引
 * @param scrollPercentage 滚动百分比
 */
class ChapterUnlockStatusCollector(
    scope: CoroutineScope,
    private val viewModel: ReaderViewModel,
    private val bookId: String,
    private val id: Int?,
    private val title: String,
    private val chapterIndex: Int,
    private val scrollPercentage: Int
) : FlowCollector<HttpResult<*>?> {
    
    override suspend fun emit(value: HttpResult<*>?) {
        // 处理书籍章节解锁信息
        handleChapterUnlockInfo(value)
    }
    
    /**
     * 处理书籍章节解锁信息
     * 从响应中提取解锁状态，如果成功则加载对应章节内容
     * 
     * @param it 书籍章节解锁信息响应
     */
    private suspend fun handleChapterUnlockInfo(it: HttpResult<*>?) {
        // Data of any other type counts as missing, so it shows the empty state just as a null
        // response does.
        val bookUnlockBean = it?.data as? ChapterUnlockStatusBean
        if (it != null && bookUnlockBean != null) {
            // 解析解锁状态
            val unlockStatusBinary = TextFormatUtils.hexToBinary(bookUnlockBean.getUnlockStatus())
            // The hex status is converted to its binary form and split into characters. If the
            // conversion gives null, null is emitted as the unlock state.
            val unlockStatus = unlockStatusBinary?.toCharArray()
            // 更新解锁状态
            viewModel.unlockStatusState.emit(unlockStatus)
            // The unlock state is published and logged before the chapter load starts, and the
            // load runs only on this branch.
            viewModel.logUnlockSnapshot(
                phase = "GET /api/v1/novels/{novel}/unlock-status 初始化",
                chapterId = null,
                novelId = bookId,
                chapterUnlockStatus = bookUnlockBean.getUnlockStatus(),
                unlockStatus = unlockStatusBinary,
                result = null
            )
            
            // 加载当前章节
            // The build's form takes the page to open through pageMode, and no title or scroll position.
            viewModel.pageMode = chapterIndex
            viewModel.loadChapterDetail(
                bookId = bookId,
                chapterIndex = id
            )
        } else {
            // 显示空状态
            viewModel.loadingCallbackState.value = EmptyCallback::class.java
            
            Logger2.log("书籍章节解锁信息加载异常")
        }
    }
}
