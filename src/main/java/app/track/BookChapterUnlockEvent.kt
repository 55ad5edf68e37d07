/*
 * Builds params for a chapter unlock from the chapter's ids, the coins and bonus paid, the unlock
 * type and the auto-unlock flag. A thousand-word price array is added only when that price is
 * positive. Marketing test fields from the optional book details are added only when all three are
 * non-blank and the enrolment time parses. Any exception while filling params is printed, and the
 * fields written so far are returned.
 */
package app.track

import app.util.DateUtils
import logging.Logger2
import com.calvotia.read.model.entity.BookDetailsBean
import com.calvotia.read.model.entity.ChapterDetailsBean
import com.calvotia.read.track.event.NewUnlockChapterEvent.Type
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

/**
 * Track event for a book chapter unlock.
 */
class BookChapterUnlockEvent(
    private val chapterDetailBean: ChapterDetailsBean,
    private val isAutoUnlock: Boolean,
    private val unlockType: Type,
    private val bookDetails: BookDetailsBean?
) : TrackEvent() {

    override fun getEventName(): String {
        return "c_book_unlock_chapter"
    }

    override fun buildParams(): JSONObject {
        val chapter = chapterDetailBean
        val params = JSONObject()
        return try {
            val thousandPrice = chapter.thousand_word_price

            // Example: idx 12 with price 30 gives [{"idx":12,"price":30}]. A price of 0 or less
            // leaves book_chapter_thousand_price out of params.
            val thousandPriceArr = if (thousandPrice > 0) {
                JSONArray().apply {
                    put(JSONObject().apply {
                        put("idx",chapter.idx)
                        put("price",thousandPrice)
                    })
                }
            } else { null }
            Logger2.log("NewUnlockChapterEvent", "book_chapter_thousand_price = $thousandPriceArr")

            params.apply {

                put("book_id", chapter.novel_id)
                put("book_chapters_index", chapter.idx)
                put("book_chapter_unlock_by_bonus_amount_2004000",chapter.paid_bonus)
                put("book_chapter_unlock_by_coins_amount_2004000",chapter.paid_coin)
                thousandPriceArr?.let { put("book_chapter_thousand_price", it) }
                put("book_chapters_is_unlock", isUnlocked)
                // The enum name is lowercased with Locale.ROOT, so the value does not change with
                // the device locale.
                put("book_chapter_unlock_type", unlockType.name.lowercase(Locale.ROOT))
                put("book_chapter_unlock_by_coins_is_auto",isAutoUnlock)

                bookDetails?.let {
                    val planId = it.getMarketing_ab_test_plan_id()
                    val groupId = it.getMarketing_ab_test_group_id()
                    val originalTime = it.getMarketing_ab_test_enrolled_ts()
                    if (!planId.isNullOrBlank() &&
                        !groupId.isNullOrBlank() &&
                        !originalTime.isNullOrBlank()) {
                        // The three ad_test fields are written together or not at all, so a time
                        // that fails to parse also drops the plan and group ids.
                        val finalJoinTime = DateUtils.parse(originalTime)
                        Logger2.log("NewUnlockChapterEvent", "planId = $planId, groupId = $groupId, finalJoinTime = $finalJoinTime")

                        if (finalJoinTime != null) {
                            put("ad_test_plan_id", planId)
                            put("ad_test_group_id", groupId)
                            put("ad_test_join_time", finalJoinTime)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The puts run in order, so an exception partway through returns a partly filled
            // object rather than null.
            params
        }
    }

    private val isUnlocked: Boolean
        get() = true

    companion object
}
