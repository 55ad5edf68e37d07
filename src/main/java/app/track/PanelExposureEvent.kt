/*
 * Builds the c_payment_panel_exposure payload for a payment panel from its ID, type, book or drama
 * ID and page name, each passed through putIfNotEmpty. This class does not override shouldSkip.
 */
package app.track

import org.json.JSONObject

class PanelExposureEvent(
    private val panelId: String?,
    private val panelType: String,
    private val bookId: String?,
    private val pageName: String?,
    private val dramaId: String?
) : TrackEvent() {

    override fun getEventName(): String = "c_payment_panel_exposure"

    override fun buildParams(): JSONObject {
        return JSONObject().apply {
            putIfNotEmpty(this, "panel_id", panelId)
            putIfNotEmpty(this, "panel_type", panelType)
            putIfNotEmpty(this, "book_id", bookId)
            putIfNotEmpty(this, "drama_id", dramaId)
            putIfNotEmpty(this, "page_name", pageName)
        }
    }
}
