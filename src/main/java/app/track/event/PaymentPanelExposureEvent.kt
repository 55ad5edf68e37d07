package app.track.event

import org.json.JSONObject

/**
 * Payment panel exposure event
 * Event name: c_payment_panel_exposure
 *
 * Event properties:
 * - panel_id: panel ID (string)
 * - panel_type: panel type (string)
 * - book_id: book ID (optional, string)
 * - page_name: page name (optional, string) - Where the panel was exposed
 */
class PaymentPanelExposureEvent(
    private val panelId: String?,
    private val panelType: String,
    private val bookId: String?,
    private val pageName:String?
) : TrackEvent() {
    override fun eventName(): String = "c_payment_panel_exposure"

    /**
     * Key names match PaymentItemClickEvent's, apart from the price field, which this event never
     * sends.
     */
    override fun buildParams(): JSONObject {
        val params = JSONObject()
        putIfNotEmpty(params, "panel_id", panelId)
        putIfNotEmpty(params, "panel_type", panelType)
        putIfNotEmpty(params, "book_id", bookId)
        putIfNotEmpty(params, "page_name", pageName)
        return params
    }
}
