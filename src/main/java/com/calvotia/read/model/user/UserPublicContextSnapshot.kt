/*
 * Holds a user's experiment bucket entries, after blank fields are cleaned out, and writes them
 * into analytics properties as a JSON array. fromUserInfo builds the snapshot.
 * writeExperimentBuckets always puts the array into the properties, but it logs only when the
 * serialized array differs from the last one written by any instance. That shared check uses the
 * companion's lastAnalyticsWriteSignature together with writeLogLock. Two snapshots are equal when
 * their bucket lists are equal.
 */
package com.calvotia.read.model.user

import logging.Logger2
import app.track.AbTestTracker
import com.calvotia.read.model.BookshelfBucketInfoBean
import com.calvotia.read.model.entity.UserInfoBean
import org.json.JSONException
import org.json.JSONObject

internal class UserPublicContextSnapshot(
    private val bucketInfos: List<BookshelfBucketInfoBean>,
) {
    @Throws(JSONException::class)
    fun writeExperimentBuckets(properties: JSONObject) {
        // When AbTestTracker's conversion returns null, the properties are left untouched and
        // nothing is logged.
        val bucketArray = with(AbTestTracker) { bucketInfos.toJsonArray() } ?: return
        properties.put(PARAM_EXPERIMENT_BUCKETS, bucketArray)
        // The JSON text serves as the signature, so writing identical buckets again produces the
        // same string and skips the log.
        val bucketSignature = bucketArray.toString()
        // The compare and the update happen under one lock, so two threads writing the same new
        // signature at the same time produce only one log line.
        val shouldLog = synchronized(writeLogLock) {
            if (lastAnalyticsWriteSignature == bucketSignature) {
                false
            } else {
                lastAnalyticsWriteSignature = bucketSignature
                true
            }
        }
        if (shouldLog) {
            Logger2.log(
                LOG_TAG,
                "写入数数动态公共属性：${PARAM_EXPERIMENT_BUCKETS}，类型=JSONArray<JSONObject>，" +
                    getBucketSummary()
            )
        }
    }

    fun getBucketSummary(): String =
        if (bucketInfos.isEmpty()) "bucket_infos=空"
        else "bucket_infos数量=${bucketInfos.size}"

    /**
     * Each bucket is printed with missing strings as empty text and a null isFallback as the word
     * null.
     */
    fun getBucketDetails(): String =
        if (bucketInfos.isEmpty()) "bucket_infos=空"
        else "bucket_infos数量=${bucketInfos.size}，明细=${bucketInfos.joinToString(prefix = "[", postfix = "]") { bucketInfo ->
                "{experiment_id=${bucketInfo.experimentId.orEmpty()}," +
                    "group=${bucketInfo.group.orEmpty()}," +
                    "stage=${bucketInfo.stage.orEmpty()}," +
                    "is_fallback=${bucketInfo.isFallback ?: "null"}}"
            }
        }"

    /**
     * Equality rests entirely on the equality of the bucket list's elements.
     */
    override fun equals(other: Any?): Boolean =
        this === other || other is UserPublicContextSnapshot && bucketInfos == other.bucketInfos

    override fun hashCode(): Int = bucketInfos.hashCode()

    companion object {
        const val LOG_TAG = "用户公共上下文埋点"
        private const val PARAM_EXPERIMENT_BUCKETS = "experiment_buckets"

        // This field is shared by every instance, so deduplication works across snapshots and not
        // only within one object.
        @Volatile
        @JvmStatic
        var lastAnalyticsWriteSignature: String? = null
        @JvmStatic
        val writeLogLock = Any()

        @JvmStatic
        fun fromUserInfo(user: UserInfoBean?): UserPublicContextSnapshot {
            // A null user gives an empty list. Blank strings become null, and any bucket left with
            // every field null is dropped. For example, experimentId " " with stage "" and
            // isFallback null is removed, while experimentId "" with isFallback false is kept with
            // only isFallback set.
            return UserPublicContextSnapshot(
                user?.bucketInfos.orEmpty().map { info ->
                    BookshelfBucketInfoBean(
                        experimentId = info.experimentId?.takeIf { it.isNotBlank() },
                        isFallback = info.isFallback,
                        group = info.group?.takeIf { it.isNotBlank() },
                        stage = info.stage?.takeIf { it.isNotBlank() }
                    )
                }.filter { bucket ->
                    !bucket.experimentId.isNullOrBlank() ||
                        !bucket.group.isNullOrBlank() ||
                        !bucket.stage.isNullOrBlank() ||
                        bucket.isFallback != null
                }
            )
        }
    }
}
