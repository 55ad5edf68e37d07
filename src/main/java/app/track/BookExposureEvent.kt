/*
 * Builds the c_book_exposure payload from a BookExposureTarget, collecting values in a map that
 * becomes a JSONObject at the end. The event is skipped unless book, page and component IDs are
 * all non-blank. ab_test_infos and strategy_info are added only when non-empty.
 */
package app.track

import com.calvotia.read.track.exposure.BookExposureTarget
import org.json.JSONObject

class BookExposureEvent(
    private val target: BookExposureTarget
) : TrackEvent() {

    override fun shouldSkip(): Boolean {
        return target.bookId.isBlank() || target.pageName.isBlank() || target.pageComponentId.isBlank()
    }

    override fun getEventName(): String = "c_book_exposure"

    override fun buildParams(): JSONObject {
        val payload = mutableMapOf<String, Any>(
            "book_id" to target.bookId,
            "page_name" to target.pageName,
            "page_component_id" to target.pageComponentId
        )

        // Each bucket info keeps only its non-null, non-empty fields and is dropped if none
        // remain; e.g. experimentId "e1", group "", stage null gives {experiment_id: e1}.
        val abTestInfos = target.abTestInfos.mapNotNull { infoBean ->
            mutableMapOf<String, Any>().apply {
                infoBean.experimentId?.takeIf { it.isNotEmpty() }?.let { this["experiment_id"] = it }
                infoBean.group?.takeIf { it.isNotEmpty() }?.let { this["experiment_group"] = it }
                infoBean.stage?.takeIf { it.isNotEmpty() }?.let { this["stage"] = it }
            }.takeIf { it.isNotEmpty() }
        }
        if (abTestInfos.isNotEmpty()) {
            payload["ab_test_infos"] = abTestInfos
        }

        val strategyInfo = target.strategyInfo
        if (strategyInfo.isNotEmpty()) {
            payload["strategy_info"] = strategyInfo
        }

        return JSONObject(payload as Map<*, *>)
    }
}
