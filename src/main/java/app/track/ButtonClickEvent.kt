/*
 * Builds the c_button_click payload from the button name, TrackManager's last viewed page and an
 * optional JSON string of button properties. This class does not override shouldSkip.
 */
package app.track

import com.calvotia.track.TrackManager
import org.json.JSONObject

class ButtonClickEvent(
    private val buttonName: String,
    private val buttonProperties: String?
) : TrackEvent() {

    override fun getEventName(): String = "c_button_click"

    override fun buildParams(): JSONObject {
        val params = JSONObject()
        try {
            params.put("button_name", buttonName)
            val pageName = TrackManager.getInstance().lastViewPage
            if (pageName.isNotEmpty()) {
                params.put("page_name", pageName)
            }
            // If buttonProperties is not valid JSON object text, the exception is caught and the
            // keys already added are still returned.
            if (buttonProperties != null) {
                val properties = JSONObject(buttonProperties)
                params.put("button_properties", properties)
            }
        } catch (e: Exception) {
        }
        return params
    }
}
