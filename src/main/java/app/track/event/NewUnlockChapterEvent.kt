/*
 * Builds the properties for the chapter-unlock tracking event from one chapter, the unlock mode
 * and an optional book. buildParams reads the chapter fields and wraps a positive thousand-word
 * price into a one-element array. It then adds the unlock flags, and adds the three A/B test
 * fields only when the book carries all of them and the enroll timestamp parses. All puts run in
 * order inside one try, so an exception skips the remaining puts and the params added so far are
 * still returned.
 */
package app.track.event

import app.util.DateUtils
import app.util.LogUtils
import com.calvotia.read.model.entity.BookDetailsBean
import com.calvotia.read.model.entity.ChapterDetailsBean
import com.calvotia.read.track.event.NewUnlockChapterEvent.Type
import org.json.JSONArray
import org.json.JSONObject

class NewUnlockChapterEvent(
    private val chapterDetailBean: ChapterDetailsBean,
    private val isAutoUnlock: Boolean, // 是否为自动解锁
    private val unlockType: Type,//解锁类型
    private val bookDetails: BookDetailsBean?//书籍详情
) : TrackEvent() {

    // 是否已解锁，始终为 true
    private val isUnlocked: Boolean = true

    override fun eventName(): String = "c_book_unlock_chapter"

    override fun buildParams(): JSONObject {
        val params = JSONObject()
        try {
            // A value of 0 or less makes priceArray null, so book_chapter_thousand_price is left
            // out entirely; for example, idx 5 with price 30 gives [{"idx":5,"price":30}].
            val chineseCharacterCount = chapterDetailBean.getThousand_word_price()
            // 每千字价格数据 转成 JSON 数组
            val priceArray = if (chineseCharacterCount > 0) {
                JSONArray().apply {
                    put(JSONObject().apply {
                        put("idx", chapterDetailBean.getIdx())
                        put("price", chineseCharacterCount)
                    })
                }
            } else null

            LogUtils.logDebugTagged("NewUnlockChapterEvent", "book_chapter_thousand_price = $priceArray")


            params.put("book_id", chapterDetailBean.getNovel_id())

            params.put("book_chapters_index", chapterDetailBean.getIdx())

            params.put(
                "book_chapter_unlock_by_bonus_amount_2004000",
                chapterDetailBean.getPaid_bonus()
            )

            params.put(
                "book_chapter_unlock_by_coins_amount_2004000",
                chapterDetailBean.getPaid_coin()
            )

            priceArray?.let {
                params.put("book_chapter_thousand_price", it) // JSON数组格式
            }

            params.put("book_chapters_is_unlock", isUnlocked)

            // The enum constant's name is sent in lower case rather than its ordinal.
            params.put("book_chapter_unlock_type", unlockType.name.lowercase())

            params.put("book_chapter_unlock_by_coins_is_auto", isAutoUnlock)

            //当前书籍相关信息 是否命中a/b测试
            bookDetails?.let {
                // 从 BookDetailsBean 中读取 A/B test 信息
                val planId = it.getMarketing_ab_test_plan_id()
                val groupId = it.getMarketing_ab_test_group_id()
                val joinTime = it.getMarketing_ab_test_enrolled_ts()

                // 如果都存在，则添加到 traceEvent 中
                if (!planId.isNullOrBlank() && !groupId.isNullOrBlank() && !joinTime.isNullOrBlank()) { // 确保所有值都存在

                    // If parseTimestamp returns null, none of the three ad_test fields are added,
                    // so they are always sent together or not at all.
                    val finalJoinTime = DateUtils.parseTimestamp(joinTime) //时间戳 转换成时间

                    LogUtils.logDebugTagged("NewUnlockChapterEvent","planId = $planId, groupId = $groupId, finalJoinTime = $finalJoinTime")

                    // 添加到事件参数
                    if (finalJoinTime != null) {
                        params.put("ad_test_plan_id", planId)
                        params.put("ad_test_group_id", groupId)
                        params.put("ad_test_join_time", finalJoinTime)
                    }

                }
            }

        } catch (e: Exception) {
            // The exception is printed, not rethrown, so the caller still receives the partly
            // filled object.
            e.printStackTrace()
        }
        return params
    }
}
