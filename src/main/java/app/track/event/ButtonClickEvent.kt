package app.track.event

import com.calvotia.track.TrackManager
import org.json.JSONObject

/**
 * Track event for button click
 * Event name: c_button_click
 * Event properties:
 * - button_name: button name (required)
 * - page_name: page name (optional, the page now shown)
 * - button_properties: additional button properties as JSON string (optional)
 */
class ButtonClickEvent(
    private val btnName: String,
    private val buttonProperties: String? = null
) : TrackEvent() {
    override fun eventName(): String = "c_button_click"

    override fun buildParams(): JSONObject {
        val params = JSONObject()
        // One try covers every put. If buttonProperties is not valid JSON, the event still carries
        // button_name and page_name, which were added before the parse.
        try {
            // Add button name (required)
            params.put("button_name", btnName)
            
            // Add page name (optional, the page now shown)
            TrackManager.getInstance().lastViewPage.takeIf { it.isNotEmpty() }?.let { pageName ->
                params.put("page_name", pageName)
            }
            
            // Add custom button properties if provided (optional), parsed as JSON
            buttonProperties?.let { props ->
                val propsJson = JSONObject(props)
                // Properties are nested as a JSON object, not as the raw string.
                params.put("button_properties", propsJson)
            }
        } catch (e: Exception) {
            // Ignore
        }
        return params
    }
}
