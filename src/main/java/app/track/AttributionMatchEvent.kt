/*
 * Reports an attribution match whose params are the given text parsed as a JSON object. Text that
 * does not parse yields null params.
 */
package app.track

import org.json.JSONObject

class AttributionMatchEvent(
    private val data: String
) : TrackEvent() {

    override fun getEventName(): String = "c_att_attribution_match"

    override fun buildParams(): JSONObject? {
        return try {
            JSONObject(data)
        } catch (e: Exception) {
            null
        }
    }

    companion object
}
