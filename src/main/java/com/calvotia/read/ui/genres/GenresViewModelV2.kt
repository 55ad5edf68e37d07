package com.calvotia.read.ui.genres

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvotia.read.data.remote.v2.ApiResult
import com.calvotia.read.data.remote.v2.ApiSuccess
import com.calvotia.read.data.repository.GenresRepository
import com.calvotia.read.model.entity.BaseRefreshBean
import com.calvotia.read.model.entity.ClassifyBookInfoBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.O0_2
import kotlinx.coroutines.launch
import app.util.LogUtils
import java.util.ArrayList

class GenresViewModelV2(
    internal val repository: GenresRepository,
    private val requestState: RequestStateTracker,
    val categories: O0_2<List<*>>,
    val categoryBooks: O0_2<CategoryLoadResult>
) : ViewModel() {

    /**
     * Per-category book cache keyed by categoryId.
     */
    private val tabCache = LinkedHashMap<String, CachedCategoryData>()

    fun getBookInfoByCategoryId(categoryId: String, page: Int, pageSize: Int) {
        // Runs on the IO dispatcher; results go out through categoryBooks.a.
        viewModelScope.launch(Dispatchers.IO) {
            LogUtils.log(TAG, "getBookInfoByCategoryId() start categoryId=$categoryId page=$page")
            requestState.update(false, true, categoryId, true)
            val result: ApiResult<BaseRefreshBean<ClassifyBookInfoBean>> =
                repository.getBookInfoByCategoryId(categoryId, page, pageSize)
            val success = result is ApiSuccess
            val bean = if (result is ApiSuccess) result.data else null
            if (bean != null) {
                val books = bean.list ?: emptyList()
                var cache = tabCache[categoryId]
                // A page of 1 or lower replaces the cached list, so a refresh drops every earlier
                // page.
                if (bean.current_page <= 1) {
                    if (cache == null) {
                        cache = CachedCategoryData(ArrayList())
                    }
                    cache.books.clear()
                    cache.books.addAll(books)
                    cache.currentPage = bean.current_page
                    cache.hasNext = bean.isHas_next
                    tabCache[categoryId] = cache
                    bean.list = books
                } else {
                    // A later page with no cache yet starts from an empty list.
                    if (cache == null) {
                        cache = CachedCategoryData(ArrayList())
                        tabCache[categoryId] = cache
                    }
                    val cachedBooks = cache.books
                    // 只追加缓存中尚未出现的书，避免分页重复
                    val existingIds = cachedBooks.mapNotNull { (it as ClassifyBookInfoBean).id }.toHashSet()
                    val newBooks = books.filter { book ->
                        val id = book.id
                        id != null && !existingIds.contains(id)
                    }
                    if (newBooks.isNotEmpty()) {
                        cachedBooks.addAll(newBooks)
                    }
                    cache.currentPage = bean.current_page
                    cache.hasNext = bean.isHas_next
                    // bean.list is cut down to the new books, so the consumer appends without
                    // duplicates.
                    bean.list = newBooks
                }
                categoryBooks.a(CategoryLoadResult(categoryId, true, bean))
            } else {
                // A failed call or null data emits a failed result with no bean.
                categoryBooks.a(CategoryLoadResult(categoryId, false, null))
            }
            requestState.update(false, true, categoryId, success)
            LogUtils.log(TAG, "getBookInfoByCategoryId() finish categoryId=$categoryId page=$page success=$success")
        }
    }

    fun getCategoriesList() {
        viewModelScope.launch {
            val result = repository.getCategoriesList()
            val success = when (result) {
                is ApiSuccess -> {
                    // Null data and failures both emit an empty list, so observers always receive
                    // a list.
                    categories.a(result.data ?: emptyList<Any>())
                    true
                }
                else -> {
                    categories.a(emptyList<Any>())
                    false
                }
            }
            // "root" keys the category list state, apart from per-category ids.
            requestState.update(true, false, "root", success)
        }
    }

    companion object {
        private const val TAG = "GenresViewModelV2"
    }
}
