/*
 * Starts the reader screen for a book after working out which chapter, chapter idx and page to
 * open from several sources taken in priority order. openLastReader picks the book to resume,
 * first from App.instance and then from DataManager, and passes it to openReader. openReader
 * settles chapter id, idx and page index, packs them with the caller's options into a Bundle and
 * starts Reader4Activity. The sources are App fields, the DataManager keys curr_book_id,
 * curr_chapter_id, idx and chapter_index, and the current user's UserReadRecordBean; getPageIndex
 * reads the same keys and record, and nothing is written back.
 */
package com.calvotia.read.ui.reader

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.util.LogUtils
import com.calvotia.read.App
import com.calvotia.read.model.db.DataManager
import com.calvotia.read.model.db.UserReadRecordBean
import com.calvotia.read.model.db.UserReadRecordManager

object ReaderLauncher {

    /**
     * Returns true once a book id was found and openReader was called, false otherwise. True does
     * not prove the activity started, because openReader still returns early on a null context.
     */
    @JvmStatic
    fun openLastReader(context: Context?,
                       guideAdUnlock: Boolean): Boolean {
        LogUtils.logDebugTagged("ReaderOpenManager", "openLastReader")

        val app = App.instance
        val bookId: String? = app.appChannel
        // App state is tried before DataManager; App.appChannel is read as the book id, appBuildId
        // as the chapter id and activityCount as idx.
        if (!bookId.isNullOrEmpty()) {
            openReader(
                context,
                bookId,
                firstChapterId = null,
                aliasId = null,
                originNovelId = null,
                fromFree = false,
                chapterId = app.appBuildId,
                idx = app.activityCount,
                position = "position_continue_read",
                guideAdUnlock = guideAdUnlock
            )
            return true
        }

        val dm = DataManager.getInstance()
        // Reached only when App holds no book id. The DataManager record supplies book, chapter
        // and idx, with "0" passed as the alias default, while firstChapterId stays null.
        val fallbackBookId = dm.getString("curr_book_id")
        if (!fallbackBookId.isNullOrEmpty()) {
            openReader(
                context,
                fallbackBookId,
                firstChapterId = null,
                aliasId = dm.getString("alias_id", "0"),
                originNovelId = null,
                fromFree = false,
                chapterId = dm.getString("curr_chapter_id"),
                idx = dm.getInt("idx", 0),
                position = "position_continue_read",
                guideAdUnlock = guideAdUnlock
            )
            return true
        }

        LogUtils.logDebugTagged("ReaderOpenManager", "打开最近阅读中止：App 和 DataManager 都没有 bookId")
        return false
    }

    /**
     * With a usable chapterId, the idx comes from the caller, then App, then DataManager, then the
     * local record, else 0. With a null chapterId, the book's own saved position is used in the
     * same order, falling back to firstChapterId. A blank or "0" chapterId is handled apart from
     * null: it forces the first chapter with idx 1.
     */
    fun openReader(
        context: Context?,
        bookId: String?,
        firstChapterId: String? = null,
        aliasId: String? = null,
        originNovelId: String? = null,
        fromFree: Boolean = false,
        chapterId: String?,
        idx: Int? = null,
        position: String? = null,
        guideAdUnlock: Boolean = false
    ) {

        // Without a context no activity can be started, and without a book id there is nothing to
        // load, so the call ends with only the log.
        if (context == null || bookId.isNullOrEmpty()) {
            LogUtils.logDebugTagged("ReaderOpenManager", "打开阅读器中止：上下文为空或书籍 ID 为空")
            return
        }

        val app = App.instance
        val dataManager = DataManager.getInstance()
        // The id is trimmed, then blank and "0" are rejected; for example " 12 " becomes "12",
        // while "" and " 0 " become null.
        val requestedChapterId =
            chapterId?.trim()?.takeIf { it.isNotEmpty() && it != "0" }
        // A chapter id was passed but is blank or "0"
        val rawChapterIdInvalid = chapterId != null && requestedChapterId == null

        val finalChapterId: String?
        val finalIdx: Int?
        val finalChapterPageIndex: Int

        // The record is loaded lazily, so the per-user lookup runs only in branches that reach it,
        // and only once although several of them read it twice.
        val localRecord: UserReadRecordBean? by lazy {
            UserReadRecordManager.getInstance().getRecordForCurrentUser(bookId)
        }

        LogUtils.logDebugTagged(
            "ReaderOpenManager",
            "打开阅读器入参：bookId=$bookId" +
            " chapterId =${chapterId ?: "空"}" +
            " idx=${idx?.toString() ?: "空"}" +
            "，firstChapterId=${firstChapterId ?: "空"}，来源位置=${position ?: "空"}"
        )
        if (requestedChapterId != null) {
            LogUtils.logDebugTagged("ReaderOpenManager", "入口章节 ID 有效，章节 ID=$requestedChapterId")
            if (idx != null) {
                LogUtils.logDebugTagged("ReaderOpenManager", "入口章节序号已传入，直接使用章节序号=$idx")
                finalChapterId = requestedChapterId
                finalIdx = idx
                // getPageIndex recovers a page only when DataManager or the local record holds
                // this same chapter; otherwise the page is 0.
                finalChapterPageIndex = getPageIndex(bookId, finalChapterId)
            } else if (bookId == app.appChannel && app.appBuildId == requestedChapterId) {
                LogUtils.logDebugTagged("ReaderOpenManager", "入口章节序号未传入，入口章节和 App 当前章节一致，使用 App 章节序号=${app.activityCount}")
                finalChapterId = requestedChapterId
                finalChapterPageIndex = getPageIndex(bookId, finalChapterId)
                finalIdx = app.activityCount
            } else if (dataManager.getString("curr_book_id") == bookId &&
                dataManager.getString("curr_chapter_id") == requestedChapterId
            ) {
                LogUtils.logDebugTagged(
                    "ReaderOpenManager",
                    "入口章节序号未传入，入口章节和 sp 章节一致，使用 sp 章节序号=${dataManager.getInt("idx", 0)}，页码=${dataManager.getInt("chapter_index", 0)}"
                )
                finalChapterId = requestedChapterId
                finalChapterPageIndex = dataManager.getInt("chapter_index", 0)
                finalIdx = dataManager.getInt("idx", 0)
            } else if (localRecord?.chapterId == requestedChapterId) {
                val localIdx = localRecord?.idx ?: 0
                LogUtils.logDebugTagged(
                    "ReaderOpenManager",
                    "入口章节序号未传入，入口章节和 localRecord 章节一致，使用本地章节序号=$localIdx，页码=${localRecord?.chapterIndex ?: 0}"
                )
                finalChapterId = requestedChapterId
                // The !! cannot fail here: the condition above matched localRecord?.chapterId
                // against a non-null id, which requires a record.
                finalChapterPageIndex = localRecord!!.chapterIndex
                finalIdx = localRecord?.idx ?: 0
            } else {
                LogUtils.logDebugTagged("ReaderOpenManager", "入口章节序号未传入，App 和localRecord都没有可对齐的章节序号，章节序号兜底为 0")
                finalChapterId = requestedChapterId
                // No source knows this chapter's position, so idx and page both fall back to 0
                // while the requested chapter is kept.
                finalChapterPageIndex = 0
                finalIdx = 0
            }
        } else if (rawChapterIdInvalid) {
            // Reached when chapterId was passed as blank or "0". The caller's idx and all saved
            // progress are ignored, and firstChapterId opens at page 0 with idx 1, unlike the idx
            // 0 used by the no-record fallback further down.
            val defaultChapterId = firstChapterId
            val defaultChapterPageIndex = 0
            val defaultIdx = 1
            LogUtils.logDebugTagged(
                "ReaderOpenManager",
                "入口 chapterId 明确无效，忽略入口 idx 和阅读缓存，按首章封面进入：rawChapterId=$chapterId，首章 ID=$defaultChapterId，章节序号=$defaultIdx，页码=$defaultChapterPageIndex"
            )
            finalChapterId = defaultChapterId
            finalChapterPageIndex = defaultChapterPageIndex
            finalIdx = defaultIdx
        } else if (bookId == app.appChannel) {
            LogUtils.logDebugTagged("ReaderOpenManager", "入参未指定 chapterId，开始按 App DataManager localRecord firstChapterId 顺序兜底")
            // chapterId was null and the book equals App's current book, so App's chapter and
            // activityCount are used as they are.
            val orchestratedChapterId = app.appBuildId
            finalChapterId = orchestratedChapterId
            finalChapterPageIndex = getPageIndex(bookId, finalChapterId)
            finalIdx = app.activityCount
            LogUtils.logDebugTagged(
                "ReaderOpenManager",
                "命中 App 当前阅读态，使用 App 中的章节 ID=$finalChapterId，章节序号=$finalIdx，页码=$finalChapterPageIndex"
            )
        } else if (dataManager.getString("curr_book_id") == bookId &&
            dataManager.getString("curr_chapter_id")?.trim()
                ?.takeIf { it.isNotEmpty() && it != "0" } != null
        ) {
            // The condition above repeats the trim, blank and "0" check so that an empty saved
            // chapter does not win, but the stored value is passed on untrimmed.
            val recordChapterId = dataManager.getString("curr_chapter_id")
            val recordChapterPageIndex = dataManager.getInt("chapter_index", 0)
            val recordIdx = dataManager.getInt("idx", 0)
            finalChapterId = recordChapterId
            finalChapterPageIndex = recordChapterPageIndex
            finalIdx = recordIdx
            LogUtils.logDebugTagged(
                "ReaderOpenManager",
                "命中 sp ，使用 sp 中的章节 ID=$finalChapterId，章节序号=$finalIdx，页码=$finalChapterPageIndex"
            )
        } else if (localRecord == null) {
            // No saved position anywhere: the first chapter opens at page 0 with idx 0. If
            // firstChapterId is also null, finalChapterId stays null and no chapter_id extra is
            // put.
            val localRecordIdx = 0
            LogUtils.logDebugTagged(
                "ReaderOpenManager",
                "App  sp 和 localRecord" +
                "都不可用，使用首章兜底：首章 ID=$firstChapterId，章节序号=$localRecordIdx"
            )
            finalChapterId = firstChapterId
            finalChapterPageIndex = 0
            finalIdx = localRecordIdx
        } else {
            // Last source before firstChapterId: the current user's saved record for this book
            // supplies chapter, page and idx directly.
            val record = localRecord!!
            val recordChapterId = record.chapterId
            val recordChapterPageIndex = record.chapterIndex
            val recordIdx = record.idx
            finalChapterId = recordChapterId
            finalChapterPageIndex = recordChapterPageIndex
            finalIdx = recordIdx
            LogUtils.logDebugTagged(
                "ReaderOpenManager",
                "未命中 App 和 sp，使用 localRecord 中的章节 ID=$finalChapterId，章节序号=$finalIdx，页码=$finalChapterPageIndex"
            )
        }

        LogUtils.logDebugTagged("ReaderOpenManager", "reader最终入参bookId=$bookId，chapterId=$finalChapterId，idx=${finalIdx}  chapterPageIdx = ${finalChapterPageIndex}aliasId=$aliasId，originNovelId=$originNovelId，sourcePosition=$position fromFree=$fromFree，guideAdUnlock=$guideAdUnlock")

        // Optional strings are put only when non-null, so the reader sees absent keys rather than
        // null values; idx, chapter_page_index, from_free and guide_ad_unlock are always put.
        val bundle = Bundle()
        bundle.putString("bookId", bookId)
        if (finalChapterId != null) {
            bundle.putString("chapter_id", finalChapterId)
        }
        if (position != null) {
            bundle.putString("position", position)
        }
        bundle.putBoolean("from_free", fromFree)
        if (aliasId != null) {
            bundle.putString("alias_id", aliasId)
        }
        if (originNovelId != null) {
            bundle.putString("origin_novel_id", originNovelId)
        }
        bundle.putInt("idx", finalIdx!!)
        bundle.putInt("chapter_page_index", finalChapterPageIndex)
        bundle.putBoolean("guide_ad_unlock", guideAdUnlock)
        val intent = Intent(context, Reader4Activity::class.java).apply {
            putExtras(bundle)
        }
        context.startActivity(intent)
    }

    /**
     * Finds the saved page for one chapter. DataManager wins when both its book and chapter ids
     * equal the arguments, then the current user's record when its chapter id matches, else 0.
     * Matching is exact string equality, so an untrimmed saved id does not match. Example:
     * DataManager holds book "b", chapter "c2" and chapter_index 5; ("b", "c2") returns 5, while
     * ("b", "c3") falls through to the record.
     */
    private fun getPageIndex(bookId: String?, chapterId: String?): Int {
        val dataManager = com.calvotia.read.model.db.DataManager.getInstance()
        if (dataManager.getString("curr_book_id") == bookId && dataManager.getString(
                "curr_chapter_id"
            ) == chapterId
        ) {
            val sourcePageIndex = dataManager.getInt("chapter_index", 0)
            LogUtils.logDebugTagged(
                "ReaderOpenManager",
                "ReaderProgressTrace pageIndex source=sp bookId=$bookId chapterId=$chapterId pageIndex=$sourcePageIndex"
            )
            return dataManager.getInt("chapter_index", 0)
        }
        // The record is fetched by book id, so only its chapter id needs comparing.
        val localRecord = UserReadRecordManager.getInstance().getRecordForCurrentUser(bookId)
        if (localRecord != null && localRecord.chapterId == chapterId) {
            val sourcePageIndex = localRecord.chapterIndex
            LogUtils.logDebugTagged(
                "ReaderOpenManager",
                "ReaderProgressTrace pageIndex source=localRecord bookId=$bookId chapterId=$chapterId pageIndex=$sourcePageIndex"
            )
            return localRecord.chapterIndex
        }
        // The fallback log shows what each source held, to explain why neither matched.
        LogUtils.logDebugTagged(
            "ReaderOpenManager",
            "ReaderProgressTrace pageIndex source=none bookId=$bookId chapterId=$chapterId pageIndex=0 spBookId=${dataManager.getString(
                "curr_book_id"
            )} spChapterId=${dataManager.getString("curr_chapter_id")} localChapterId=${localRecord?.chapterId}"
        )
        return 0
    }
}
