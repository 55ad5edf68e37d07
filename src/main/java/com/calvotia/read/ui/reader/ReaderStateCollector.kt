/*
 * Routes values from several ViewModel flows into Reader4ChapterListFragment's views and chapter
 * adapter, with kind choosing the flow an instance handles. Kind 0 takes book details, 1 a
 * character array, 2 the chapter list, 3 a resource refresh, and any other kind the current reader
 * page. Values of the wrong type are dropped by the safe casts. Book details start the chapter
 * list request only when the adapter is empty. The page state scrolls the list to the current
 * chapter and highlights it.
 */
package com.calvotia.read.ui.reader

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.calvotia.read.model.entity.BookDetailsBean
import com.calvotia.read.model.event.BookChapterListBean
import kotlinx.coroutines.flow.FlowCollector
import com.calvotia.read.R

/**
 * Flow state collector for Reader4ChapterListFragment.
 * Each state type collects chapter list / data / page state from ViewModel.
 */
class ReaderStateCollector(
    val fragment: Reader4ChapterListFragment,
    val kind: Int
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val bean = value as? BookDetailsBean ?: return
                // The cover is center-cropped and then given 12 px rounded corners, in that order,
                // and all disk caching is enabled.
                Glide.with(fragment.requireContext())
                    .load(bean.cover)
                    .transform(
                        com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                        com.bumptech.glide.load.resource.bitmap.RoundedCorners(12)
                    )
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(fragment.binding.ivCover)
                fragment.binding.tvBookName.setText(bean.title)
                fragment.binding.tvChapterNum.setText("${bean.updated_chapter} ${fragment.getString(R.string.chapters_label)}")
                fragment.initUnlockPatchVis()
                fragment.binding.tvUnlockPatchDiscount.setText(
                    fragment.resources.getString(R.string.batch_unlock_discount_format, "${bean.batchUnlockDiscount}%")
                )
                fragment.bookChapterListAdapter.setBookDetailsBean(bean)
                fragment.bookChapterListAdapter.notifyDataSetChanged()
                // The chapter list is fetched only while the adapter has no items, so later detail
                // updates do not request it again.
                if (fragment.bookChapterListAdapter.itemCount > 0) return
                fragment.readerViewModel.getChapterList()
            }
            1 -> {
                val chars = value as? CharArray ?: return
                fragment.bookChapterListAdapter.setChars(chars)
                fragment.bookChapterListAdapter.notifyDataSetChanged()
                fragment.initUnlockPatchVis()
            }
            2 -> {
                val list = value as? List<*> ?: return
                fragment.bookChapterListAdapter.updateDatas(null)
                // Only the outer List type was checked; the elements are assumed to be
                // BookChapterListBean.
                fragment.bookChapterListAdapter.updateDatas(list as List<BookChapterListBean>)
                fragment.bookChapterListAdapter.notifyDataSetChanged()
            }
            3 -> {
                fragment.setupViewRes()
            }
            else -> {
                val page = value as? ReaderUiState ?: return
                // A page without a chapter leaves the scroll position and selection unchanged.
                val selectedIndex = page.chapter?.idx ?: return
                // Any exception while scrolling or selecting is ignored, which leaves the previous
                // selection in place.
                try {
                    // Scrolls to one position before idx; for example, idx 10 scrolls to 9.
                    // selectPosition keeps the raw idx, which is the value onItemClick compares
                    // against.
                    fragment.binding.rvChapter.scrollToPosition(selectedIndex - 1)
                    fragment.bookChapterListAdapter.selectPosition = selectedIndex
                    fragment.bookChapterListAdapter.notifyDataSetChanged()
                } catch (ignore: Exception) {
                }
            }
        }
    }
}
