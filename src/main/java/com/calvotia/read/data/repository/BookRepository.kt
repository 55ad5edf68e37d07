package com.calvotia.read.data.repository

import com.calvotia.read.billing.platform.ProviderFactory
import com.calvotia.read.data.remote.ApiService
import com.calvotia.read.data.remote.RemoteFlows
import com.calvotia.read.model.book.BookChapterModel
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.db.dao.DBHelper
import com.calvotia.read.model.entity.BookDetailsBean
import kotlinx.coroutines.flow.flow

 /*
    * description: 书籍数据仓库类
 */
class BookRepository constructor(
    private val apiService: ApiService,
    private val dbHelper: DBHelper,
    private val userInfoManager: UserInfoManager
) {
        /**
         * Created on first access rather than when the repository is built.
         */
        private val providerFactory by lazy {
            ProviderFactory(
                1
            )
        }
    /**
     * The service takes bookId before page, the reverse of this function's parameter order.
     */
    fun getBookChapters(page: Int, bookId: String) =
        RemoteFlows.toFlow(
            apiService.getChapters(
                bookId,
                page
            )
        )
        fun getBookChapterDetails(
            params: BookChapterModel.ChapterDetailsParams,
            isAutoBuy: Boolean,
            chapterList: BookDetailsBean?
        ) =
        RemoteFlows.toFlow(
            flow {
                // The flow block runs on each collection, so nothing is requested until the flow
                // is collected, and collecting again repeats the call.
                getBookChapterDetailsBlock(
                    params,
                    isAutoBuy,
                    chapterList
                )
            }
        )
    companion object {
            const val ZERO = 0
    }
}
