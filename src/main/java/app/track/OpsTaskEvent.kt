/*
 * Builds operations task events whose name and param keys both include the position's eName, so
 * one class covers every position and event type. Task id, send time and book id are written
 * first. The send function is added in its own try block, and only when sources is present.
 */
package app.track

import app.util.DateUtils
import com.calvotia.read.track.event.OpsTaskEventPosition as Position
import com.calvotia.read.track.event.OpsTaskEventSources as Sources
import com.calvotia.read.track.event.OpsTaskEventType as Type
import org.json.JSONObject

/**
 * 运营活动事件
 * <p>
 * 事件命名规则：c_ops_task_[活动位置]_[事件类型]
 * <p>
 * 通用字段：
 * - ops_task_[活动位置]_task_id: 运营活动ID
 * - ops_task_[活动位置]_send_time: 运营活动下发时间
 * - ops_task_[活动位置]_send_function: 运营活动触发渠道
 */
class OpsTaskEvent(
    private val position: Position,
    private val type: Type,
    private val taskId: String,
    private val sources: Sources?,
    private val bookId: String?,
    private val sendTime: String?
) : TrackEvent() {

    override fun getEventName(): String {
        // Example: a position eName "x" with a type eName "y" gives c_ops_task_x_y.
        return "c_ops_task_${position.eName}_${type.eName}"
    }

    override fun buildParams(): JSONObject {
        val params = JSONObject()
        try {
            params.put("ops_task_${position.eName}_task_id", taskId)
            // When sendTime is missing, the current time from DateUtils is used instead, so the
            // key is written whenever this block succeeds.
            params.put("ops_task_${position.eName}_send_time", sendTime ?: DateUtils.currentTimeMillis())
            // A null book id is written as an empty string rather than left out.
            params.put("book_id", bookId ?: "")
        } catch (e: Exception) {
            e.printStackTrace()
            // Returning here after a failure also skips the send function.
            return params
        }

        sources?.let {
            try {
                params.put("ops_task_${position.eName}_send_function", it.eName)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return params
    }

    companion object
}
