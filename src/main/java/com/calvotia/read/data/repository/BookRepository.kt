/*
 * Turns the book, chapter, unlock, recommendation and bookshelf endpoints of ApiService into flows
 * through RemoteFlows.toFlow, and clears cached chapters through DBHelper. Most methods pass their
 * arguments straight through, adding fixed values from the companion object. Only chapter details
 * build their own flow: it posts the params as JSON and decodes the encoded body into a
 * ChapterDetailsBean before wrapping. The read-pass flag from UserInfoManager affects only
 * unlockStatus.
 */
package com.calvotia.read.data.repository

import com.calvotia.read.data.remote.ApiService
import com.calvotia.read.data.remote.RemoteFlows
import com.calvotia.read.model.book.BookChapterModel
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.db.dao.DBHelper
import com.calvotia.read.model.entity.BookDetailsBean
import com.calvotia.read.model.entity.ChapterDetailsBean
import com.calvotia.read.model.entity.HttpResult
import com.calvotia.read.utils.Base64Utils
import com.google.gson.Gson
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

 /*
    * description: 书籍数据仓库类
 */
class BookRepository constructor(
    private val apiService: ApiService,
    private val dbHelper: DBHelper,
    private val userInfoManager: UserInfoManager
) {
    /**
     * The page size is fixed at CHAPTERS_PER_PAGE, so a book with 1200 chapters would need a
     * second page call.
     */
    fun getBookChapters(page: Int, bookId: String) =
        RemoteFlows.toFlow(
            apiService.getBookChapters(
                bookId,
                page,
                CHAPTERS_PER_PAGE,
                UNLOCK_MODE
            )
        )

    /**
     * The chapter body comes encoded; it is decoded into the chapter on success and also on 4001
     * (locked) and 4002 (balance too low), whose body is the chapter's preview.
     */
        fun getBookChapterDetails(
            params: BookChapterModel.ChapterDetailsParams,
            isAutoBuy: Boolean,
            chapterList: BookDetailsBean?
        ) =
        RemoteFlows.toFlow(
            flow {
                val body = Gson().toJson(params).toRequestBody("application/json;charset=utf-8".toMediaType())
                val response = apiService.updateChapter(params.novelId, params.chapterId, body)
                val result = HttpResult<ChapterDetailsBean>()
                // A null response yields code -1 and a null message, with data left unset.
                result.code = response?.code ?: -1
                result.message = response?.message
                if (response != null && (response.isSuccess || response.code == 4001 || response.code == 4002)) {
                    // Decoding happens only for the three accepted codes; any other code emits the
                    // result with null data.
                    result.data = Gson().fromJson(Base64Utils.decrypt(response.data), ChapterDetailsBean::class.java)
                }
                // Emits exactly one result per collection.
                emit(result)
            }
        )

    fun bookDetails(bookId: String) = RemoteFlows.toFlow(apiService.getBookDetails(bookId, ZERO))

    /**
     * Preset form of getChapterUnlockStatus: allChapterFree is 1 for read-pass users and 0
     * otherwise, with unlockMode fixed to UNLOCK_MODE.
     */
    fun unlockStatus(bookId: String) = RemoteFlows.toFlow(
        apiService.getChapterUnlockStatus(bookId, if (userInfoManager.isReadPass) 1 else ZERO, UNLOCK_MODE)
    )

    fun getChapterUnlockStatus(bookId: String, allChapterFree: Int, unlockMode: Int) =
        RemoteFlows.toFlow(apiService.getChapterUnlockStatus(bookId, allChapterFree, unlockMode))

    /**
     * The API takes bookId before plate, the reverse of this method's order.
     */
    fun getRecommendBooks(plate: Int, bookId: String) = RemoteFlows.toFlow(apiService.getRecommendBooks(bookId, plate))

    fun addBookShelves(map: Map<String, String>) =
        RemoteFlows.toFlow(apiService.createBookshelf(RemoteFlows.toRequestBody(map)))

    fun getUnlockBatchSkus(bookId: String, chapterId: String) =
        RemoteFlows.toFlow(apiService.getUnlockBatchSkus(bookId, chapterId))

    /**
     * The map, nullable values included, is turned into the request body by
     * RemoteFlows.toRequestBody.
     */
    fun unlockBatchChapters(bookId: String, map: Map<String, Any?>) =
        RemoteFlows.toFlow(apiService.batchUpdateChapters(bookId, RemoteFlows.toRequestBody(map)))

    /** Drops the chapters kept in the database, so unlocked ones are fetched afresh. */
    fun clearChapterCache() = dbHelper.deleteAllChapterDetails()

    companion object {
            const val ZERO = 0
            /** One page holds a whole book's catalogue. */
            const val CHAPTERS_PER_PAGE = 1000
            const val UNLOCK_MODE = 1
    }
}
