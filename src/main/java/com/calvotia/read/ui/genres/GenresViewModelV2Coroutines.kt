/*
 * Loads category data through the repository and publishes it on the view model's signals,
 * reporting each load through flowHolder.updateState. Book pages are merged into a per-category
 * cache in pendingCategories, so later pages push only items not seen before.
 */
package com.calvotia.read.ui.genres

import app.util.LogUtils
import com.calvotia.read.data.remote.v2.ApiSuccess

suspend fun GenresViewModelV2.getCategories() {
    val success = when (val response = repository.getCategoriesList()) {
        is ApiSuccess -> {
            // A successful response with null data still emits an empty list and counts as
            // success.
            val dataList = response.data ?: emptyList()
            loadSignal.tryEmit(dataList)
            true
        }
        else -> {
            // Failures emit an empty list too, so collectors get an empty list rather than
            // nothing.
            loadSignal.tryEmit(emptyList())
            false
        }
    }
    flowHolder.updateState(
        isCategory = true,
        isSuccess = false,
        categoryId = "root",
        hasData = success
    )
}


suspend fun GenresViewModelV2.getBookInfoByCategoryId(
    categoryId: String,
    currentPage: Int,
    pageSize: Int
) {
    LogUtils.logDebugTagged("GenresViewModelV2", "getBookInfoByCategoryId() start categoryId=$categoryId page=$currentPage")
    // 更新加载状态（开始刷新数据）
    flowHolder.updateState(
        isCategory = false,
        isSuccess = true,
        categoryId = categoryId,
        hasData = true
    )

    val response = repository.getBookInfo(categoryId, currentPage, pageSize)
    val success = response is ApiSuccess
    val data = if (response is ApiSuccess) response.data else null
    if (data != null) {
        val newList = data.list ?: emptyList()
        val cacheData = pendingCategories[categoryId]
        // Page 1 or lower replaces the cached items in place, reusing the existing cache object
        // when there is one.
        if (data.current_page <= 1) {
            val cache = cacheData ?: CachedCategoryData(arrayListOf())
            cache.items.clear()
            cache.items.addAll(newList)
            cache.currentPage = data.current_page
            cache.hasNext = data.isHas_next

            pendingCategories[categoryId] = cache
            data.setList(newList)
        } else {
            val cache = cacheData ?: CachedCategoryData(ArrayList()).also {
                pendingCategories[categoryId] = it
            }

            // These are the ids already cached, and items with a null id are dropped from later
            // pages. Example: cached ids {1, 2} and page 2 brings {2, 3, null}, so only item 3 is
            // appended and pushed.
            val incomingIds = cache.items.mapNotNull { it.id }.toHashSet()

            val incomingUnique = newList.filter { it.id != null && !incomingIds.contains(it.id) }
            if (incomingUnique.isNotEmpty()) {
                cache.items.addAll(incomingUnique)
            }

            cache.currentPage = data.current_page
            cache.hasNext = data.isHas_next

            // 只推新进入的数据给UI
            data.setList(incomingUnique)
        }

        // 先触发分类加载信号给UI
        refreshSignal.tryEmit(CategoryBookData(categoryId, true, data))
    } else {
        // A failed response, or one with no data, emits without data and leaves the cache
        // untouched.
        refreshSignal.tryEmit(CategoryBookData(categoryId, false, null))
    }

    // 再更新状态
    flowHolder.updateState(
        isCategory = false,
        isSuccess = true,
        categoryId = categoryId,
        hasData = success
    )

    LogUtils.logDebugTagged("GenresViewModelV2", "getBookInfoByCategoryId() finish categoryId=$categoryId page=$currentPage success=$success")
}
