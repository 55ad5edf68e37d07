/*
 * Feeds flow values into one category page, picking the handling by mode. In mode 0 it applies a
 * page of books to the page's list, adapter and refresh layout. In any other mode it reads a
 * (category id, callback class) pair and switches between the book list and the retry view. Both
 * modes drop values whose category id is not the page's own, so a collector per page can share
 * flows that carry results for every category.
 */
package com.calvotia.read.ui.genres

import android.view.View
import com.calvotia.common.view.loadsir.callback.ErrorTryAgainCallback
import com.calvotia.common.view.loadsir.callback.SuccessCallback
import com.calvotia.read.databinding.FragmentBookCategoryBinding
import com.calvotia.read.model.entity.ClassifyBookInfoBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * BookCategoryFragmentV2 的 flow 收集器。
 *
 * [mode] = 0 → 书籍分页结果
 * 其他 → (categoryId, loadsir Callback Class) 的 UI 状态切换
 */
internal class BookCategoryCollector(
    private val fragment: BookCategoryFragmentV2,
    private val mode: Int
) :
    FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // 书籍列表数据
                val result = value as CategoryBookData?
                if (result == null || result.categoryId != fragment.categoryId) return
                // A failed page, or one with null data, leaves the list unchanged. It only ends
                // the refresh or the load-more animation, depending on whether the helper is in
                // refresh mode.
                if (!result.isSuccess || result.data == null) {
                    if (fragment.refreshHelper.isRefresh) {
                        (fragment.binding as FragmentBookCategoryBinding).refreshLayout.finishRefresh()
                    } else {
                        fragment.refreshHelper.refreshLayout.finishLoadMore()
                    }
                    // For category "0" a retry signal is sent both on failure and after a
                    // successful refresh.
                    if (fragment.categoryId == "0") {
                        fragment.viewModel.retryRequests.tryEmit(Unit)
                    }
                    return
                }

                val pageData = result.data
                val list = pageData.list ?: emptyList()

                // A refresh hands the page to the helper. If the list is still empty afterwards,
                // one placeholder item is added so the list is never left without rows.
                if (fragment.refreshHelper.isRefresh) {
                    fragment.refreshHelper.onRefresh(list)
                    if (fragment.bookList.isEmpty()) {
                        fragment.bookList.add(ClassifyBookInfoBean.createEmptyData())
                    }
                    fragment.bookAdapter.notifyDataSetChanged()
                    // The conductor is unsuspended and dispatched only after the adapter has been
                    // told about the new data.
                    fragment.conductor.suspended = false
                    fragment.conductor.dispatch()
                    if (fragment.categoryId == "0") {
                        fragment.viewModel.retryRequests.tryEmit(Unit)
                    }
                } else {
                    // 加载更多时去掉已在列表中的书
                    val existingIdList = fragment.bookList.mapNotNull { (it as ClassifyBookInfoBean).id }
                    // Example: list ids [1, 2] and page ids [2, 3, null] give validList [3]. Items
                    // without an id are dropped as well.
                    val existingIds = existingIdList.toHashSet()
                    val validList = list.filter { it.id != null && !existingIds.contains(it.id) }
                    fragment.refreshHelper.onLoadMore(validList)
                    if (validList.isNotEmpty()) {
                        // This index assumes onLoadMore appended validList to the end of bookList.
                        // For example, a size of 23 after appending 3 items gives index 20.
                        val index = fragment.bookList.size - validList.size
                        fragment.bookAdapter.notifyItemRangeInserted(index, validList.size)
                    }
                    // The next page number comes from the server's current_page and is updated
                    // only on load-more.
                    fragment.refreshHelper.pageNo = pageData.current_page + 1
                }

                val helper = fragment.refreshHelper
                // This runs after both refresh and load-more, so a first page with no next page
                // also stops further loading.
                if (!pageData.isHas_next) {
                    helper.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
            else -> {
                // UI 状态切换
                val pair = value as Pair<*, *>? ?: return
                // A null pair returns early, and states for other categories are ignored.
                val id = pair.first as String?
                val loadsirClass = pair.second as Class<*>?
                if (id != fragment.categoryId) return

                // A non-success state still shows the list as success when the helper already
                // holds data, so a failed reload keeps loaded books visible. Only an empty page
                // gets the retry view.
                val (type, callbackClazz) = when (loadsirClass) {
                    SuccessCallback::class.java -> Pair(
                        View.VISIBLE,
                        SuccessCallback::class.java
                    )
                    else -> {
                        // 已有数据则保持列表可见
                        if (!fragment.refreshHelper.datas.isNullOrEmpty()) {
                            Pair(View.VISIBLE, SuccessCallback::class.java)
                        } else {
                            Pair(View.GONE, ErrorTryAgainCallback::class.java)
                        }
                    }
                }
                (fragment.binding as FragmentBookCategoryBinding).rvBooks.visibility = type
                fragment.loadService.showCallback(callbackClazz)
            }
        }
    }
}
