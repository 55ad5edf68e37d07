package app.track.event

import com.calvotia.track.TrackManager

/**
 * PaymentPanelExposureTracker
 *
 * 支付面板曝光追踪器
 *
 * pageName 取当前页面（TrackManager.lastViewPage）
 */
object PaymentPanelExposureTracker {

    /**
     * 追踪支付面板曝光
     *
     * @param panelId 面板 ID
     * @param panelType 面板类型
     * @param bookId 书籍 ID（可选）
     */
    fun trackPanelExposure(
        panelId: String?,
        panelType: String,
        bookId: String? = null
    ) {
        // Page name is read when this is called, so it reflects the page current at exposure time.
        val pageName = TrackManager.getInstance().lastViewPage
        PaymentPanelExposureEvent(
            panelId = panelId,
            panelType = panelType,
            bookId = bookId,
            pageName = pageName
        ).send()
    }
}
