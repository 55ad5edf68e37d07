/*
 * Decides where the reader should open and launches Reader4Activity with that position as extras.
 * The chapter, the chapter index (idx) and the page come from several sources: an explicit entry
 * chapter, the App's current state, DataManager keys and the current user's UserReadRecordManager
 * record. The first chapter is the last fallback. Here appChannel is the book ID, appBuildId the
 * chapter ID and activityCount the index. openLastReader only picks a book from App or DataManager
 * and then delegates to openReader.
 */
package com.calvotia.read.ui.reader

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.calvotia.read.App
import com.calvotia.read.model.db.DataManager
import com.calvotia.read.model.db.UserReadRecordManager
import java.math.BigDecimal
import java.math.BigInteger
import logging.Logger2

object ReaderOpenManager {

    /**
     * Returns the page within a chapter, checking sources in order. DataManager's chapter_index is
     * used if its saved book and chapter both match. Otherwise the local record's chapterIndex is
     * used if that chapter matches, and otherwise 0. Example: sp holds book A, chapter 5, page 3.
     * Asking for A/5 gives 3, and asking for A/6 with a record at A/6 page 2 gives 2.
     */
    fun resolveChapterPageIndex(bookId: String?, chapterId: String?): Int {
        val sp = DataManager.getInstance()
        val spBookId = sp.getString("curr_book_id")
        val spChapterId = sp.getString("curr_chapter_id")
        if (spBookId == bookId && spChapterId == chapterId) {
            val pageIndex = sp.getInt("chapter_index", 0)
            Logger2.log(TAG, "ReaderProgressTrace pageIndex source=sp bookId=$bookId chapterId=$chapterId pageIndex=$pageIndex")
            return pageIndex
        }

        val localRecord = UserReadRecordManager.getInstance().getRecordForCurrentUser(bookId)
        if (localRecord != null && localRecord.chapterId == chapterId) {
            val pageIndex = localRecord.chapterIndex
            Logger2.log(
                TAG,
                "ReaderProgressTrace pageIndex source=localRecord bookId=$bookId chapterId=$chapterId pageIndex=$pageIndex"
            )
            return pageIndex
        }
        Logger2.log(
            TAG,
            "ReaderProgressTrace pageIndex source=none bookId=$bookId chapterId=$chapterId pageIndex=0 " +
                    "spBookId=$spBookId spChapterId=$spChapterId localChapterId=${localRecord?.chapterId}"
        )
        return 0
    }

    /**
     * Writes a number in canonical form without an exponent. For example "1.500" becomes "1.5",
     * and "1E+3" becomes "1000", because stripTrailingZeros leaves 1E+3 and toPlainString expands
     * it. Null or blank input gives null.
     */
    fun normalizeDecimalString(value: String?): String? {
        if (value.isNullOrBlank()) return null
        return runCatching {
            val decimal = value.toBigDecimal()
            // 零值统一输出为 "0"
            (if (decimal.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else decimal.stripTrailingZeros()).toPlainString()
        }.getOrElse {
            // Text that fails to parse, such as "abc", makes toBigDecimal throw. runCatching
            // catches that, and the raw string is returned.
            value
        }
    }

    private const val TAG = "ReaderOpenManager"

    /**
     * 打开最近阅读的书籍
     *
     * @param context        : Context
     * @param guideAdUnlock  : 是否引导广告解锁
     * @return 是否成功打开
     */
    fun openLastReader(context: Context?, guideAdUnlock: Boolean): Boolean {
        Logger2.log(TAG, "openLastReader")
        val app = App.getInstance()
        val bookId = app.appChannel
        if (!bookId.isNullOrEmpty()) {
            // App 有 bookId 时使用 App 当前的阅读状态打开
            openReader(
                context = context,
                bookId = bookId,
                chapterId = app.appBuildId,
                chapterIndex = app.activityCount,
                sourcePosition = "position_continue_read", 
                fromFree = false,
                guideAdUnlock = guideAdUnlock
            )
            // true only means openReader was called, since openReader can still return early on a
            // null context.
            return true
        }
        // App 没有 bookId 时以 SP 的数据作为兜底
        val sp = DataManager.getInstance()
        val spBookId = sp.getString("curr_book_id")
        if (!spBookId.isNullOrEmpty()) {
            // Unlike the App branch, aliasId is read here with default "0", and idx defaults to 0.
            openReader(
                context = context,
                bookId = spBookId,
                chapterId = sp.getString("curr_chapter_id"),
                aliasId = sp.getString("alias_id", "0"),
                chapterIndex = sp.getInt("idx", 0),
                sourcePosition = "position_continue_read", 
                fromFree = false,
                guideAdUnlock = guideAdUnlock
            )
            return true
        }
        Logger2.log(TAG, "打开最近阅读中止：App 和 DataManager 都没有 bookId")
        // false tells the caller nothing was launched.
        return false
    }

    /**
     * Resolves curChapterId, idx and pageIndex, then starts Reader4Activity. firstChapterId is the
     * starting value of curChapterId. It survives only when chapterId was passed but is unusable,
     * or when no stored state applies.
     */
    fun openReader(
        context: Context?, bookId: String?, firstChapterId: String? = null,
        aliasId: String? = null,
        originNovelId: String? = null,
        fromFree: Boolean = false,
        chapterId: String? = null, chapterIndex: Int? = null, sourcePosition: String? = null,
        guideAdUnlock: Boolean = false, fromAttributionLink: Boolean = false
    ) {
        var curChapterId = firstChapterId
        var idx = chapterIndex
        // Only a log line is written here and nothing is launched.
        if (context == null || bookId.isNullOrEmpty()) {
            Logger2.log(TAG, "打开阅读器中止：上下文为空或书籍 ID 为空")
            return
        }
        val app = App.getInstance()
        val sp = DataManager.getInstance()
        // normalizeChapterId turns null, blank and "0" into null. hasInvalidExplicitChapterId
        // tells an ID that was passed but unusable, such as "0", apart from one that was never
        // passed.
        val normalizedEntryChapterId = normalizeChapterId(chapterId)
        val hasInvalidExplicitChapterId = chapterId != null && normalizedEntryChapterId == null
        // lazy runs the record lookup only in branches that read it, and at most once.
        val localRecord by lazy { UserReadRecordManager.getInstance().getRecordForCurrentUser(bookId) }

        Logger2.log(
            TAG,
            "打开阅读器入参：bookId=$bookId chapterId =${chapterId ?: "空"} idx=${chapterIndex ?: "空"}" +
                "，firstChapterId=${firstChapterId ?: "空"}，来源位置=${sourcePosition ?: "空"}，" +
                "归因入口=$fromAttributionLink"
        )
        var pageIndex = 0
        if (normalizedEntryChapterId != null) {
            curChapterId = normalizedEntryChapterId
            Logger2.log(TAG, "入口章节 ID 有效，章节 ID=$curChapterId")
            // A caller-supplied idx is kept, and only the page is looked up.
            if (idx != null) {
                Logger2.log(TAG, "入口章节序号已传入，直接使用章节序号=$idx")
                pageIndex = resolveChapterPageIndex(bookId, curChapterId)
            } else if (bookId == app.appChannel && app.appBuildId == curChapterId) {
                Logger2.log(TAG, "入口章节序号未传入，入口章节和 App 当前章节一致，使用 App 章节序号=${app.activityCount}")
                pageIndex = resolveChapterPageIndex(bookId, curChapterId)
                idx = app.activityCount
            } else if (sp.getString("curr_book_id") == bookId && sp.getString("curr_chapter_id") == curChapterId) {
                Logger2.log(TAG, "入口章节序号未传入，入口章节和 sp 章节一致，使用 sp 章节序号=${sp.getInt("idx", 0)}，页码=${sp.getInt("chapter_index", 0)}")
                pageIndex = sp.getInt("chapter_index", 0)
                idx = sp.getInt("idx", 0)
            } else if (localRecord?.chapterId == curChapterId) {
                Logger2.log(TAG, "入口章节序号未传入，入口章节和 localRecord 章节一致，使用本地章节序号=${localRecord?.idx ?: 0}，页码=${localRecord?.chapterIndex ?: 0}")
                pageIndex = localRecord!!.chapterIndex
                idx = localRecord?.idx ?: 0
            } else {
                // No stored position matches, so the entry chapter opens at idx 0, page 0.
                idx = 0
                Logger2.log(TAG, "入口章节序号未传入，App 和localRecord都没有可对齐的章节序号，章节序号兜底为 0")
            }
        } else if (hasInvalidExplicitChapterId) {
            // An unusable explicit chapterId ignores chapterIndex and all stored state.
            // curChapterId stays firstChapterId, with idx 1 and page 0.
            idx = 1
            pageIndex = 0
            Logger2.log(
                TAG,
                "入口 chapterId 明确无效，忽略入口 idx 和阅读缓存，按首章封面进入：" +
                    "rawChapterId=$chapterId，首章 ID=$firstChapterId，章节序号=$idx，页码=$pageIndex"
            )
        } else if (bookId == app.appChannel) {
            Logger2.log(TAG, "入参未指定 chapterId，开始按 App DataManager localRecord firstChapterId 顺序兜底")
            curChapterId = app.appBuildId
            pageIndex = resolveChapterPageIndex(bookId, curChapterId)
            idx = app.activityCount
            Logger2.log(TAG, "命中 App 当前阅读态，使用 App 中的章节 ID=$curChapterId，章节序号=$idx，页码=$pageIndex")
        } else {
            val spBookId = sp.getString("curr_book_id")
            val spChapterId = sp.getString("curr_chapter_id")
            val normalizedSpChapterId = normalizeChapterId(spChapterId)
            // The sp chapter must normalise to non-null, yet the raw, untrimmed spChapterId is the
            // value used.
            if (spBookId == bookId && normalizedSpChapterId != null) {
                curChapterId = spChapterId
                pageIndex = sp.getInt("chapter_index", 0)
                idx = sp.getInt("idx", 0)
                Logger2.log(TAG, "命中 sp ，使用 sp 中的章节 ID=$curChapterId，章节序号=$idx，页码=$pageIndex")
            } else if (localRecord != null) {
                curChapterId = localRecord?.chapterId
                pageIndex = localRecord!!.chapterIndex
                idx = localRecord!!.idx
                Logger2.log(TAG, "未命中 App 和 sp，使用 localRecord 中的章节 ID=$curChapterId，章节序号=$idx，页码=$pageIndex")
            } else {
                curChapterId = firstChapterId
                idx = 0
                pageIndex = 0
                Logger2.log(TAG, "App  sp 和 localRecord都不可用，使用首章兜底：首章 ID=$firstChapterId，章节序号=$idx")
            }
        }

        // This runs after every branch and tests the caller's chapterIndex, not the resolved idx.
        // For example, an attribution-link entry with chapterIndex 1 opens at page 1 even when
        // stored state gave page 0.
        if (fromAttributionLink && chapterIndex == 1) {
            Logger2.log(TAG, "阅读页归因入口跳过首章封面：chapter_idx=$chapterIndex，原页码=$pageIndex，最终页码=1")
            pageIndex = 1
        }

        Logger2.log(
            TAG,
            "reader最终入参bookId=$bookId，chapterId=$curChapterId，idx=$idx" +
                "  chapterPageIdx = $pageIndex" +
                "aliasId=$aliasId，originNovelId=$originNovelId，sourcePosition=$sourcePosition fromFree=$fromFree，" +
                "guideAdUnlock=$guideAdUnlock，归因入口=$fromAttributionLink"
        )
        val extras = Bundle().apply {
            putString("bookId", bookId)
            // Optional strings are only put when non-null, so the receiver finds the key absent
            // rather than mapped to null.
            curChapterId?.let {
                putString("chapter_id", it)
            }
            sourcePosition?.let {
                putString("position", it)
            }
            putBoolean("from_free", fromFree)
            aliasId?.let {
                putString("alias_id", it)
            }
            originNovelId?.let {
                putString("origin_novel_id", it)
            }
            // Every path above either keeps a passed non-null idx or assigns one, which !! relies
            // on.
            putInt("idx", idx!!)
            putInt("chapter_page_index", pageIndex)
            putBoolean("guide_ad_unlock", guideAdUnlock)
            putBoolean("from_attribution_link", fromAttributionLink)
        }
        val intent = Intent(context, Reader4Activity::class.java).apply {
            putExtras(extras)
        }
        context.startActivity(intent)
    }

    /**
     * Trims first, then treats empty and "0" as no chapter: " 12 " becomes "12", and " 0 " becomes
     * null.
     */
    fun normalizeChapterId(chapterId: String?): String? {
        val value = chapterId?.trim()
        if (value.isNullOrEmpty() || value == "0") {
            return null
        }
        return value
    }
}
