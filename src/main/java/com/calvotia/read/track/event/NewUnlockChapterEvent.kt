/*
 * Builds and sends the c_book_unlock_chapter tracking event for one chapter unlock. It takes the
 * book id, chapter index and paid bonus and coin amounts from a ChapterDetailsBean, plus whether
 * the chapter was unlocked, whether the unlock was automatic and which Type paid for it. The
 * companion with() creates the event and calls track() in one step, and buildParams supplies the
 * JSON payload.
 */
package com.calvotia.read.track.event

import app.track.TrackEvent
import com.calvotia.read.model.entity.ChapterDetailsBean
import org.json.JSONObject

class NewUnlockChapterEvent(
    private val chapterDetailBean: ChapterDetailsBean,
    private val unlock: Boolean,
    private val auto: Boolean,
    private val unlockType: Type
) : TrackEvent() {

    override fun getEventName() = "c_book_unlock_chapter"

    enum class Type {
        Coins, Ad
    }

    override fun buildParams(): JSONObject {
        val jsonObject = JSONObject()
        // If any put throws, the trace is printed and the partly filled object is still returned,
        // so the event carries the keys set before the failure.
        try {
            jsonObject.put("book_id", chapterDetailBean.novel_id)
            jsonObject.put("book_chapters_index", chapterDetailBean.idx)
            jsonObject.put(
                "book_chapter_unlock_by_bonus_amount_2004000",
                chapterDetailBean.paid_bonus
            )
            jsonObject.put(
                "book_chapter_unlock_by_coins_amount_2004000",
                chapterDetailBean.paid_coin
            )
            jsonObject.put("book_chapters_is_unlock", unlock)
            // The enum's name is sent as the string "Coins" or "Ad".
            jsonObject.put("book_chapter_unlock_type", unlockType.name)
            jsonObject.put("book_chapter_unlock_by_coins_is_auto", auto)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return jsonObject
    }


    companion object {

        fun with(
            chapterDetailBean: ChapterDetailsBean,
            unlock: Boolean,
            auto: Boolean,
            unlockType: Type
        ) {
            NewUnlockChapterEvent(chapterDetailBean, unlock, auto, unlockType).track()
        }
    }
}
