package app.track.event

import org.json.JSONObject

/**
 * Attribution match event
 * Event name: c_att_attribution_match
 *
 * Event properties are parsed from the given JSON string.
 */
class AttributionMatchEvent(
    private val data: String
) : TrackEvent() {
    override fun eventName(): String = "c_att_attribution_match"

    /**
     * If data is malformed or not a JSON object, this returns null instead of throwing.
     */
    override fun buildParams(): JSONObject? {
        return try {
            JSONObject(data)
        } catch (e: Exception) {
            // If parsing fails, return null
            null
        }
    }
}
