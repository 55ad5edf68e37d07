package app.track.event

import org.json.JSONObject

/**
 * Payment item click event
 * Event name: c_payment_item_click
 *
 * Event properties:
 * - panel_id: panel ID (optional, string)
 * - panel_type: panel type (string)
 * - book_id: book ID (optional, string)
 * - product_price_usd_cents_origin: product price (optional, long, only when greater than 0)
 * - page_name: page name (optional, string)
 */
class PaymentItemClickEvent(
    private val panelId: String?,
    private val panelType: String,
    private val bookId: String?,
    private val pageName:String?,
    private val price:Long?
) : TrackEvent() {
    override fun eventName(): String = "c_payment_item_click"

    override fun buildParams(): JSONObject {
        val params = JSONObject()
        putIfNotEmpty(params, "panel_id", panelId)
        putIfNotEmpty(params, "panel_type", panelType)
        putIfNotEmpty(params, "book_id", bookId)
        // The price is added only when it is non-null and greater than zero; a zero or negative
        // price leaves product_price_usd_cents_origin out entirely.
        price?.let {
            if(it > 0){
                // A failed put drops only the price; the other keys are still returned.
                try {
                    params.put("product_price_usd_cents_origin", it)
                } catch (e: Exception) {
                    // Ignore
                }
            }
        }
        putIfNotEmpty(params, "page_name",pageName)
        return params
    }
}
