/*
 * Holds a drama's detail payload as Gson reads it from snake_case JSON keys. Every constructor
 * parameter has a default, so Kotlin emits a no-argument constructor that Gson can use, and a key
 * missing from the JSON keeps its default value instead of becoming null.
 */
package com.calvotia.read.model

import com.google.gson.annotations.SerializedName

/**
 * Both unlock indexes accept either key name when parsed but are written back under the first
 * name. Values inside strategyInfo come back as Gson's generic types, so JSON numbers in that map
 * arrive as Double.
 */
data class ShortDramaDetailResponse(
    val id: String = "",
    @SerializedName(value = "first_unlock_index", alternate = ["drama_episode_first_unlock_index"])
    val firstUnlockIndex: Int? = null,
    @SerializedName(value = "second_unlock_index", alternate = ["drama_episode_second_unlock_index"])
    val secondUnlockIndex: Int? = null,
    @SerializedName("bucket_infos")
    val bucketInfos: List<BookshelfBucketInfoBean>? = null,
    @SerializedName("strategy_info")
    val strategyInfo: Map<String, Any?>? = null,
    val title: String = "",
    val cover: String = "",
    val summary: String = "",
    @SerializedName("episode_count")
    val episodeCount: Int = 0,
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("read_num")
    val readCount: Long = 0L,
    @SerializedName("like_num")
    val likeCount: Long = 0L,
    @SerializedName("collect_num")
    val collectCount: Long = 0L,
    @SerializedName("is_collected")
    val collected: Boolean = false,
    @SerializedName("is_liked")
    val liked: Boolean = false,
    @SerializedName("batch_unlock_enabled")
    val batchUnlockEnabled: Int = 0,
    @SerializedName("batch_unlock_discount")
    val batchUnlockDiscount: Int = 0,
    @SerializedName("marketing_ab_test_plan_id")
    val marketingAbTestPlanId: String? = null,
    @SerializedName("marketing_ab_test_group_id")
    val marketingAbTestGroupId: String? = null,
    @SerializedName("marketing_ab_test_enrolled_ts")
    val marketingAbTestEnrolledTs: String? = null
)
