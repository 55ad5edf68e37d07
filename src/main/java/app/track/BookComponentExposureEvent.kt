/*
 * Builds the c_book_component_exposure payload, sent when a book component is shown. Page name and
 * component ID go at the top level, the component's own experiment goes in an ab_test_info object,
 * and there is one ab_test_infos entry per bucket info. Each nested part is omitted when it holds
 * no keys. The layout matches BookClickEvent's, except that no book ID is sent. The companion
 * function builds and tracks the event in one call.
 */
package app.track

import com.calvotia.read.model.BookshelfBucketInfoBean
import org.json.JSONArray
import org.json.JSONObject

class BookComponentExposureEvent(
    private val pageComponentId: String?,
    private val pageName: String?,
    private val experimentId: String?,
    private val experimentGroup: String?,
    private val isFallback: Boolean?,
    private val abTestInfos: List<BookshelfBucketInfoBean>
) : TrackEvent() {

    override fun shouldSkip(): Boolean {
        // Exposures with a null or empty component ID are not reported.
        return pageComponentId.isNullOrEmpty()
    }

    override fun getEventName(): String = "c_book_component_exposure"

    override fun buildParams(): JSONObject {
        val params = JSONObject()
        putIfNotEmpty(params, "page_name", pageName)
        putIfNotEmpty(params, "page_component_id", pageComponentId)

        val abTestInfo = JSONObject().apply {
            putIfNotEmpty(this, "experiment_id", experimentId)
            putIfNotEmpty(this, "experiment_group", experimentGroup)
            if (isFallback != null) put("is_fallback", isFallback)
        }.takeIf { it.length() > 0 }
        if (abTestInfo != null) {
            params.put("ab_test_info", abTestInfo)
        }

        val abTestInfoArray = JSONArray()
        abTestInfos.forEach { info ->
            val infoObj = JSONObject().apply {
                putIfNotEmpty(this, "experiment_id", info.experimentId)
                putIfNotEmpty(this, "experiment_group", info.group)
                putIfNotEmpty(this, "stage", info.stage)
                info.isFallback?.let { put("is_fallback", it) }
            }
            if (infoObj.length() > 0) {
                abTestInfoArray.put(infoObj)
            }
        }
        if (abTestInfoArray.length() > 0) {
            params.put("ab_test_infos", abTestInfoArray)
        }

        return params
    }

    companion object {
        /** The library shelf's form: source is the page name, items the shelf's bucket infos. */
        fun trackComponentExposure(
            componentId: String?,
            source: String?,
            experimentId: String?,
            group: String?,
            isFallback: Boolean?,
            items: List<BookshelfBucketInfoBean>
        ) {
            // componentId, source, group and items map by position onto pageComponentId, pageName,
            // experimentGroup and abTestInfos.
            BookComponentExposureEvent(componentId, source, experimentId, group, isFallback, items).track()
        }
    }
}
