package app.track.event

import com.calvotia.read.model.BubbleBannerItem
import com.calvotia.read.track.event.OpsTaskTrackParams.OpsTaskPosition
import org.json.JSONObject

/**
 * Track event for Ops Task click
 * Event name: c_ops_task_click
 *
 * @property trackParams track params for this ops task
 */
class OpsTaskClickEvent(
    private val trackParams: OpsTaskTrackParams
) : TrackEvent() {

    override fun eventName(): String = "c_ops_task_click"

    override fun buildParams(): JSONObject = trackParams.toJson()

    companion object {
        fun track(
            item: BubbleBannerItem,
            position: OpsTaskPosition,
            pageName: String
        ) {
            // If the factory returns null for this item, no click event is sent; the event is
            // never built with partial or missing params.
            val trackParams = BubbleBannerTrackFactory.create(item, position, pageName) ?: return
            OpsTaskClickEvent(trackParams).send()
        }
    }
}
