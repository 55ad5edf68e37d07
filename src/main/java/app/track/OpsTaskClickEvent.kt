/*
 * Reports a click on an operations task banner, using the shared task params as the event payload.
 */
package app.track

import com.calvotia.read.model.BubbleBannerItem
import com.calvotia.read.track.event.OpsTaskTrackParams.OpsTaskPosition
import org.json.JSONObject

class OpsTaskClickEvent(
    private val trackParams: OpsTaskTrackParams
) : TrackEvent() {

    override fun getEventName(): String = "c_ops_task_click"

    override fun buildParams(): JSONObject = trackParams.toJson()

    companion object {
        @JvmStatic
        fun track(
            item: BubbleBannerItem?,
            position: OpsTaskPosition?,
            bookId: String?
        ) {
            // When no params can be built from the banner item, the method returns without
            // creating or sending a click event.
            val trackParams = BubbleBannerTrackEvents.create(item, position, bookId) ?: return
            OpsTaskClickEvent(trackParams).track()
        }
    }
}
