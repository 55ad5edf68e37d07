/*
 * Carries the fields shared by operations task view and click events and turns them into JSON.
 * Only keys whose values are non-null and non-empty are written.
 */
package app.track

import com.calvotia.read.track.event.OpsTaskTrackParams.OpsTaskPosition
import org.json.JSONObject

data class OpsTaskTrackParams(
    val pageName: String?,
    val opsTaskPosition: OpsTaskPosition?,
    val opsTaskId: String?,
    val opsTaskImageUrl: String?,
    val bookId: String?,
    val opsTaskUrl: String?
) {

    fun toJson(): JSONObject {
        val params = JSONObject()
        putIfNotEmpty(params, "page_name", pageName)
        // ops_task_type takes the position's value, not its enum name.
        putIfNotEmpty(params, "ops_task_type", opsTaskPosition?.value)
        putIfNotEmpty(params, "ops_task_id", opsTaskId)
        putIfNotEmpty(params, "ops_task_image_url", opsTaskImageUrl)
        putIfNotEmpty(params, "book_id", bookId)
        putIfNotEmpty(params, "ops_task_url", opsTaskUrl)
        return params
    }

    companion object {
        /**
         * A string of spaces such as " " is still written, because only null and "" are filtered
         * out.
         */
        private fun putIfNotEmpty(params: JSONObject, key: String, value: String?) {
            if (!value.isNullOrEmpty()) {
                params.put(key, value)
            }
        }
    }
}
