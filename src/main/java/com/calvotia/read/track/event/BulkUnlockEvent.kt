/*
 * Builds the tracking payload for a bulk chapter unlock. buildParams copies each field into a
 * JSONObject under a fixed key and adds the sorted per-chapter price array from buildPriceArray.
 * It adds the ad-test fields only when all three are non-blank and the join time parses. Any
 * exception while building is swallowed, so the caller gets whatever keys were put before it.
 */
package com.calvotia.read.track.event

import app.track.event.IntegerKeyComparator
import app.track.event.TrackEvent
import app.util.DateUtils
import org.json.JSONArray
import org.json.JSONObject

class BulkUnlockEvent : TrackEvent() {

    var position: Position? = null

    var bookId: String? = null
    var chapterStartIndex: Int? = null
    var unlockChaptersCount: Int? = null
    var chapterPrices: Map<String, Number>? = null
    var priceOrigin: String? = null
    var pricePay: String? = null
    var coinsCostAmount: Int? = null
    var bonusCostAmount: Int? = null
    var adTestPlanId: String? = null
    var adTestGroupId: String? = null
    var adTestJoinTime: String? = null

    override fun buildParams(): JSONObject {
        val params = JSONObject()
        try {
            val priceArray = buildPriceArray()
            // With Android's org.json, putting a null value removes the key, so unset fields are
            // left out of the payload rather than sent as null.
            params.put("book_unlock_chapters_position", position?.trackName)
            params.put("book_id", bookId)
            params.put("book_chapter_start_index", chapterStartIndex)
            params.put("book_unlock_chapters_count", unlockChaptersCount)
            // The price array is null when chapterPrices is null or empty, and then the key is not
            // written at all.
            priceArray?.let { params.put("book_chapter_thousand_price", it) }
            params.put("book_unlock_chapters_price_origin", priceOrigin)
            params.put("book_unlock_chapters_price_pay", pricePay)
            params.put("coins_cost_amount", coinsCostAmount)
            params.put("bonus_cost_amount", bonusCostAmount)

            if (!adTestPlanId.isNullOrBlank() &&
                !adTestGroupId.isNullOrBlank() &&
                !adTestJoinTime.isNullOrBlank()) {

                // The non-null assertion holds because the blank check above already rules out
                // null.
                val joinTimeDate = DateUtils.parseTimestamp(adTestJoinTime!!)

                // If the timestamp fails to parse, all three ad-test keys are dropped together,
                // never only some of them.
                if (joinTimeDate != null) {
                    params.put("ad_test_plan_id", adTestPlanId)
                    params.put("ad_test_group_id", adTestGroupId)
                    params.put("ad_test_join_time", joinTimeDate)
                }
            }
        } catch (e: Exception) {
        }
        return params
    }

    override fun eventName(): String {
        return EVENT_NAME
    }

    fun buildPriceArray(): JSONArray? {
        // A null or empty map returns null instead of an empty array.
        val priceMap = chapterPrices?.takeIf { it.isNotEmpty() } ?: return null
        return JSONArray().apply {
            priceMap.entries
                .sortedWith(IntegerKeyComparator())
                .forEach { entry ->
                    put(
                        JSONObject().apply {
                            // Numeric keys become ints and other keys stay strings, for example
                            // "12" gives 12 and "a" gives "a".
                            put("idx", entry.key.toIntOrNull() ?: entry.key)
                            // Prices are truncated to Int, so 12.9 is sent as 12.
                            put("price", entry.value.toInt())
                        }
                    )
                }
        }
    }

    /**
     * Each position carries the string sent as book_unlock_chapters_position.
     */
    enum class Position(val trackName: String) {
        DetailPage("book_detail_page"),
        ReadTitleMenu("book_readering_page"),
        ReadChapterListMenu("book_readering_menu_page")
    }

    companion object {
        private const val EVENT_NAME = "c_book_bulkunlock_chapters"
    }
}
