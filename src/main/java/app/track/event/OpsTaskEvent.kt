package app.track.event

import com.calvotia.read.track.event.OpsTaskEventPosition as Position
import com.calvotia.read.track.event.OpsTaskEventSources as Sources
import com.calvotia.read.track.event.OpsTaskEventType as Type
import app.util.DateUtils
import org.json.JSONObject

/**
 * Common track event for ops task
 * Event name: c_ops_task_ + position name + _ + type name
 *
 * @property position track position [Position]
 * @property type track type [Type]
 * @property taskId task ID
 * @property sources send source [Sources]
 * @property bookId book ID (optional)
 * @property sendTime send time (optional, falls back to DateUtils.getServerTime() if not provided)
 */
class OpsTaskEvent(
    private val position: Position,
    private val type: Type,
    private val taskId: String,
    private val sources: Sources?,
    private val bookId: String?,
    private val sendTime: String?
) : TrackEvent() {

    /**
     * Both the event name and the param keys embed position.eName, so changing eName renames all
     * of them.
     */
    override fun eventName(): String = "c_ops_task_${position.eName}_${type.eName}"

    override fun buildParams(): JSONObject {
        val params = JSONObject()
        try {
            params.put("ops_task_${position.eName}_task_id", taskId)
            // A null sendTime falls back to the server time at the moment params are built.
            params.put("ops_task_${position.eName}_send_time", sendTime ?: DateUtils.getServerTime())
            // A null bookId is sent as an empty string rather than omitted.
            params.put("book_id", bookId ?: "")
        } catch (e: Exception) {
            e.printStackTrace()
            // An early return here also skips send_function.
            return params
        }
        // send_function is added only when sources is non-null.
        sources?.let { source ->
            try {
                params.put("ops_task_${position.eName}_send_function", source.eName)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return params
    }
}
