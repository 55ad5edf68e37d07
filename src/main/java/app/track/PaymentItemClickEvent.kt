/*
 * Reports a tap on a payment item, with panel, book, drama and page identifiers plus the original
 * price in US cents.
 */
package app.track

import org.json.JSONObject

class PaymentItemClickEvent(
    private val panelId: String?,
    private val panelType: String,
    private val bookId: String?,
    private val priceUsdCents: Long?,
    private val pageName: String?,
    private val dramaId: String?
) : TrackEvent() {

    override fun getEventName(): String = "c_payment_item_click"

    override fun buildParams(): JSONObject {
        val params = JSONObject()
        putIfNotEmpty(params, "panel_id", panelId)
        // panelType is the only identifier that cannot be null here.
        putIfNotEmpty(params, "panel_type", panelType)
        putIfNotEmpty(params, "book_id", bookId)
        putIfNotEmpty(params, "drama_id", dramaId)
        // Only a positive price is written. Null, zero and negative prices leave
        // product_price_usd_cents_origin out, while 499 is written as 499.
        if (priceUsdCents != null && priceUsdCents > 0) {
            try {
                params.put("product_price_usd_cents_origin", priceUsdCents)
            } catch (e: Exception) {
                // ignore
            }
        }
        putIfNotEmpty(params, "page_name", pageName)
        return params
    }

    companion object
}
