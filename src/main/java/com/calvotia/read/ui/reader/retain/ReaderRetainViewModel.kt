/*
 * Preloads recommendation data for the reader's retain prompt and caches it per book id.
 * preloadRecommendBooks runs on the IO dispatcher. It checks a per-user daily record unless told
 * to skip that check, then reserves the cache slot with an empty RecommendBooks. It then collects
 * the repository flow and replaces the slot with a usable result, or leaves it empty. A usable
 * result is recorded, so later preloads that day are skipped. getRecommendation reads componentId
 * from the cache, and every cache access locks on the map.
 */
package com.calvotia.read.ui.reader.retain

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModel
import com.calvotia.read.data.repository.BookRepository
import com.calvotia.read.db.UserBookRecommendRecordManager
import com.calvotia.read.model.RecommendBooks
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.db.dao.UserBookRecommendRecordBeanDao
import app.util.DateUtils
import logging.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class ReaderRetainViewModel(
    private val bookRepository: BookRepository
) : ViewModel() {

    /**
     * Keyed by book id. An empty RecommendBooks marks either a request in flight or one that
     * produced nothing. Either way it blocks further preloads for that book until onCleared.
     */
    val recommendCache = HashMap<String, RecommendBooks>(1)

    fun preloadRecommendBooks(bookId: String, ignoreDailyLimit: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // canRecommendToday is true when nothing was recorded today, so the daily limit is
            // checked only when ignoreDailyLimit is false.
            val canRequest =
                ignoreDailyLimit || canRecommendToday(bookId)
            if (!canRequest) {
                Logger2.info("阅读页挽留推荐预加载跳过：今日已展示，bookId=$bookId")
                return@launch
            }

            // The check and the insert happen under one lock, so two concurrent preloads for the
            // same book start only one request.
            val alreadyCached = synchronized(recommendCache) {
                recommendCache.containsKey(bookId).also { if (!it) recommendCache[bookId] = RecommendBooks() }
            }
            if (alreadyCached) {
                Logger2.info("阅读页挽留推荐预加载跳过：已有缓存，bookId=$bookId，忽略今日频控=$ignoreDailyLimit")
                return@launch
            }
            Logger2.info("阅读页挽留推荐开始预加载：bookId=$bookId，忽略今日频控=$ignoreDailyLimit")
            bookRepository.getRecommendBooks(11, bookId)
                .collect { result ->
                    when {
                        result.isSuccess -> {
                            Logger2.info("阅读页挽留推荐预加载成功：bookId=$bookId")
                            val recommendBooks = result.data
                            // A result is kept if its novels include any book other than the
                            // current one. Otherwise it is kept only if it has a non-blank
                            // componentId. For example, novels [bookId] with componentId "x" is
                            // kept, while novels [bookId] with a blank componentId is stored as
                            // empty.
                            val recommendBook = recommendBooks?.takeIf { it.novels.any { book -> book.id != bookId } }
                                ?: recommendBooks?.takeIf { !it.componentId.isNullOrBlank() }
                            if (recommendBook != null) {
                                synchronized(recommendCache) { recommendCache[bookId] = recommendBook }
                                // Only a kept result is recorded, so empty or failed fetches do
                                // not use up today's allowance.
                                recordRecommend(bookId)
                            } else {
                                Logger2.info("阅读页挽留推荐预加载返回空结果：bookId=$bookId")
                                synchronized(recommendCache) { recommendCache[bookId] = RecommendBooks() }
                            }
                        }

                        else -> {
                            Logger2.info(
                                "阅读页挽留推荐预加载返回空结果：bookId=$bookId",
                                result.message
                            )
                            synchronized(recommendCache) { recommendCache[bookId] = RecommendBooks() }
                        }
                    }
                }
        }
    }

    // True when no recommendation was recorded today for this user and book,
    // or when there is no dao or user to check against.
    private suspend fun canRecommendToday(bookId: String): Boolean =
        suspendCancellableCoroutine { c ->
            val ubr =
                UserBookRecommendRecordManager.sharedLazy.value as UserBookRecommendRecordManager
            // A missing dao or user resumes with true, so the daily limit is not enforced in that
            // case.
            val recordDao = ubr.recordLazy.value as UserBookRecommendRecordBeanDao?
                ?: return@suspendCancellableCoroutine c.resume(true)
            val userInfo =
                UserInfoManager.getInstance().getUserInfo()
                    ?: return@suspendCancellableCoroutine c.resume(true)
            // Records are compared by an exact yyyy-MM-dd string, so the limit resets at each
            // local calendar day.
            val today = DateUtils.format(DateUtils.now(), "yyyy-MM-dd")
            // The query runs synchronously inside the suspend block on the caller's dispatcher,
            // which is IO when called from preloadRecommendBooks.
            c.resume(
                (recordDao.queryBuilder()
                    .where(
                        UserBookRecommendRecordBeanDao.Properties.UserId.eq(userInfo.getId()),
                        UserBookRecommendRecordBeanDao.Properties.Time.eq(today),
                        UserBookRecommendRecordBeanDao.Properties.NovelId.eq(bookId)
                    )
                    .list()
                    .isEmpty())
            )
        }

    fun recordRecommend(bookId: String) {
        // This is fire-and-forget on viewModelScope's default Main dispatcher. Nothing waits for
        // the record before the cache is read.
        viewModelScope.launch {
            (UserBookRecommendRecordManager.sharedLazy.value as UserBookRecommendRecordManager).recommendRecord(bookId)
        }
    }

    /**
     * Returns null when nothing is cached for bookId. Otherwise it returns whatever componentId
     * the entry holds, including for placeholder entries.
     */
    fun getRecommendation(bookId: String): String? =
        synchronized(recommendCache) { recommendCache[bookId] }?.componentId

    override fun onCleared() {
        // Clearing under the lock keeps it from racing a collector that is still writing.
        // viewModelScope's coroutines are cancelled when the ViewModel is cleared.
        synchronized(recommendCache) { recommendCache.clear() }
        super.onCleared()
    }
}
