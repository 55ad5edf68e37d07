/*
 * Handles the result of a collect request made from the reader. The outcome is written into the
 * current book details, and a clone is then emitted through the view model's state flow, because a
 * state flow ignores a value equal to the one it already holds. Only a successful result goes on
 * to post three EventBus events, so other screens can refresh their collected state.
 */
package com.calvotia.read.ui.reader

import org.greenrobot.eventbus.EventBus
import com.calvotia.read.model.entity.HttpResult
import com.calvotia.read.model.event.BookCollectEvent
import com.calvotia.read.model.event.CollectionEvent
import com.calvotia.read.model.event.LibraryEvent
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2

/**
 * 书籍收藏状态收集器
 * 收集收藏操作的结果，更新书籍收藏状态
 * 
 * @param viewModel 阅读器ViewModel
 */
class CollectStatusCollector(
    private val viewModel: ReaderViewModel
) : FlowCollector<HttpResult<*>> {
    
    override suspend fun emit(value: HttpResult<*>) {
        // 处理收藏状态更新
        updateCollectState(value)
    }
    
    /**
     * 更新收藏状态
     * 根据收藏结果更新书籍详情中的收藏状态，并发送事件通知
     * 
     * @param it 收藏操作结果
     */
    private suspend fun updateCollectState(it: HttpResult<*>) {
        // 更新书籍收藏状态
        val beanDetails = viewModel.bookDetailsState.value
        // A failed request sets the flag to false, so the collect state follows the latest result.
        beanDetails?.setIs_collected(it.isSuccess)
        viewModel.bookDetailsState.emit(beanDetails?.clone()).let { emitResult ->
            Logger2.log("${emitResult}")
        }
        // A failure stops here, so no refresh events are posted.
        if (!it.isSuccess) return
        
        // 发送收藏事件，通知其他页面更新
        EventBus.getDefault().post(CollectionEvent(beanDetails?.getId(), true))
        EventBus.getDefault().post(LibraryEvent())
        EventBus.getDefault().post(BookCollectEvent())
    }
}
