package app.track.event

import com.calvotia.read.model.BubbleBannerItem
import com.calvotia.read.track.event.OpsTaskTrackParams.OpsTaskPosition
import org.json.JSONObject

/**
 * Track event for Ops Task view
 * Event name: c_ops_task_view
 *
 * @property trackParams track params for this ops task
 */
class OpsTaskViewEvent(
    private val trackParams: OpsTaskTrackParams
) : TrackEvent() {

    override fun eventName(): String = "c_ops_task_view"

    override fun buildParams(): JSONObject = trackParams.toJson()

    companion object {
        fun track(
            item: BubbleBannerItem,
            position: OpsTaskPosition,
            pageName: String
        ) {
            // If the factory returns null for this item, no view event is sent; the event is never
            // built with partial or missing params.
            val trackParams = BubbleBannerTrackFactory.create(item, position, pageName) ?: return
            OpsTaskViewEvent(trackParams).send()
        }
    }
}
