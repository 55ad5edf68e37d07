package app.track.event

import com.calvotia.read.model.entity.BookDetailsBean
import com.calvotia.read.track.event.BookRecommendEvent.Position
import com.calvotia.read.track.event.BookRecommendEvent.Type

/**
 * 书籍推荐埋点追踪器
 */
object BookRecommendTracker {

    /**
     * 追踪书籍推荐事件
     *
     * @param bookDetailsBean 书籍详情数据
     * @param position 位置
     * @param type 推荐类型
     */
    fun trackRecommend(
        bookDetailsBean: BookDetailsBean,
        position: Position,
        type: Type
    ) {
        // No page name or extra fields are added here; all params come from BookRecommendEvent
        // itself.
        BookRecommendEvent(bookDetailsBean, position, type).send()
    }
}
