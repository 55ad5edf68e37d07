/*
 * Builds the c_drama_click payload in an insertion-ordered map. The map holds the drama ID, then
 * page name and component ID when not null or blank, then the recommendation context through
 * X_2.G, and is returned through X_2.O.
 */
package app.track

import com.android.billingclient.api.X_2
import org.json.JSONObject

class DramaClickEvent(
    private val dramaId: String,
    private val pageName: String?,
    private val pageComponentId: String?,
    private val recommendation: DramaTrackingContext
) : TrackEvent() {

    override fun shouldSkip(): Boolean {
        // Only a blank drama ID skips the event; the page fields are optional.
        return dramaId.isBlank()
    }

    override fun getEventName(): String = "c_drama_click"

    override fun buildParams(): JSONObject {
        val params = linkedMapOf<String, Any>()
        params["drama_id"] = dramaId
        if (!pageName.isNullOrBlank()) params["page_name"] = pageName
        if (!pageComponentId.isNullOrBlank()) params["page_component_id"] = pageComponentId
        X_2.G(params, recommendation)
        return X_2.O(params)
    }
}
