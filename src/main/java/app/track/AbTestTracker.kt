/*
 * Adds A/B experiment bucket info to a tracking event's JSON params under ab_test_infos.
 * addAbTestInfos asks buildAbTestInfos for the array. That method logs and returns null when the
 * list is null or empty, or when toJsonArray finds no usable field, and params is then left
 * unchanged. toJsonArray turns each bucket into an object holding only its non-empty string fields
 * and its non-null fallback flag.
 */
package app.track

import logging.Logger2
import com.calvotia.read.model.BookshelfBucketInfoBean
import org.json.JSONArray
import org.json.JSONObject

object AbTestTracker {
    @JvmStatic
    fun addAbTestInfos(params: JSONObject, eventName: String, bucketInfos: List<BookshelfBucketInfoBean>?) {
        // The early return means params never gets an empty ab_test_infos array.
        val abTestInfos = buildAbTestInfos(eventName, bucketInfos) ?: return
        params.put("ab_test_infos", abTestInfos)
        Logger2.log(
            "阅读页AB埋点",
            "$eventName：已写入 ab_test_infos，数量=${abTestInfos.length()}，内容=$abTestInfos"
        )
    }

    private fun buildAbTestInfos(eventName: String, bucketInfos: List<BookshelfBucketInfoBean>?): JSONArray? {
        if (bucketInfos.isNullOrEmpty()) {
            Logger2.log("阅读页AB埋点", "$eventName：bucket_infos为空，不写入 ab_test_infos")
            return null
        }
        // The also block only logs the null case and then passes the result through unchanged.
        return bucketInfos.toJsonArray().also { result ->
            if (result == null) {
                Logger2.log(
                    "阅读页AB埋点",
                    "$eventName：bucket_infos没有有效字段，不写入 ab_test_infos"
                )
            }
        }
    }

    @JvmStatic
    fun List<BookshelfBucketInfoBean>?.toJsonArray(): JSONArray? {
        if (isNullOrEmpty()) {
            return null
        }
        val result = JSONArray()
        forEach { info ->
            val item = JSONObject()
            // Example: a bucket with experimentId "" and group "B" gives {"experiment_group":"B"}.
            // A bucket whose fields are all null or empty is dropped.
            info.experimentId?.takeIf { it.isNotEmpty() }?.let { item.put("experiment_id", it) }
            info.group?.takeIf { it.isNotEmpty() }?.let { item.put("experiment_group", it) }
            info.stage?.takeIf { it.isNotEmpty() }?.let { item.put("stage", it) }
            info.isFallback?.let { item.put("is_fallback", it) }
            if (item.length() > 0) {
                result.put(item)
            }
        }
        // The method returns null rather than an empty array, so callers can tell that there was
        // nothing to write.
        return if (result.length() > 0) result else null
    }
}
