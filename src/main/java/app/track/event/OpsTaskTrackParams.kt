package app.track.event

import com.calvotia.read.track.event.OpsTaskTrackParams.OpsTaskPosition
import org.json.JSONObject

/**
 * Common params for ops task track
 *
 * @property pageName current page name
 * @property opsTaskPosition position of ops task
 * @property opsTaskId id of ops task
 * @property opsTaskImageUrl image url of ops task
 * @property bookId current book id
 * @property opsTaskUrl url of ops task
 */
data class OpsTaskTrackParams(
    private val pageName: String?,
    private val opsTaskPosition: OpsTaskPosition?,
    private val opsTaskId: String?,
    private val opsTaskImageUrl: String?,
    private val bookId: String?,
    private val opsTaskUrl: String?
) {
    /**
     * Null and empty strings skip the key entirely instead of writing an empty value.
     */
    private fun JSONObject.putIfNotEmpty(key: String, value: String?) {
        if (value.isNullOrEmpty()) return
        put(key, value)
    }

    fun toJson(): JSONObject {
        val params = JSONObject()
        params.putIfNotEmpty("page_name", pageName)
        // ops_task_type carries the position's value, not its name; a null position omits the key.
        params.putIfNotEmpty("ops_task_type", opsTaskPosition?.value)
        params.putIfNotEmpty("ops_task_id", opsTaskId)
        params.putIfNotEmpty("ops_task_image_url", opsTaskImageUrl)
        params.putIfNotEmpty("book_id", bookId)
        params.putIfNotEmpty("ops_task_url", opsTaskUrl)
        return params
    }
}
