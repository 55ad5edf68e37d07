package com.calvotia.read.ui.reader

import com.calvotia.read.R
import com.calvotia.read.model.entity.BookDetailsBean
import kotlinx.coroutines.flow.FlowCollector
import text.StringUtils

/**
 * The mode sets the expected value type: 0 book details, 1 a char array of keys, 2 the chapter
 * list, 3 a Long, anything else ChapterPageInfo. A value of another type throws on the cast.
 */
class ReaderChapterListCollector(
    private val fragment: Reader4ChapterListFragment,
    private val mode: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val detailsBean = value as BookDetailsBean?
                detailsBean?.let {
                    com.bumptech.glide.d_2.c(fragment.requireContext()).o(it.cover)
                        .H(
                            com.bumptech.glide.load.resource.bitmap.h_2(),
                            com.bumptech.glide.load.resource.bitmap.z_2(12)
                        ).i(com.bumptech.glide.load.engine.n_2.a).O(fragment.binding.ivCover)
                    fragment.binding.tvBookName.text = detailsBean.title
                    fragment.binding.tvChapterNum.text =
                        "${detailsBean.updated_chapter} ${fragment.getString((R.string.str_zhang))}"
                    fragment.initUnlockPatchVis()
                    fragment.binding.tvUnlockPatchDiscount.text =
                        fragment.resources.getString(
                            R.string.reader_discount,
                            StringUtils.concat(detailsBean.batchUnlockDiscount, "%")
                        )
                    fragment.bookChapterListAdapter.run {
                        details = detailsBean
                        notifyDataSetChanged()
                    }
                    // The list is requested only while the adapter is empty, so repeated detail
                    // emissions do not fetch it again.
                    if (fragment.bookChapterListAdapter.itemCount <= 0) {
                        fragment.readerViewModel.run {
                            getChapterList(
                                detailsBean.id,
                                1,
                                20,
                                detailsBean.unlock_mode
                            )
                        }
                    }
                }
            }

            1 -> {
                val words = value as CharArray?
                words?.let {
                    fragment.bookChapterListAdapter.run {
                        keys = it
                        notifyDataSetChanged()
                    }
                    fragment.initUnlockPatchVis()
                }

            }

            2 -> {
                val data = value as List<*>?
                data?.let {
                    fragment.bookChapterListAdapter.run {
                        // The contents are replaced rather than appended. An empty list empties
                        // the adapter, and a null value leaves it untouched.
                        clearData()
                        addData(it)
                        notifyDataSetChanged()
                    }
                }
            }

            3 -> {
                // The Long only acts as a trigger. setupViewRes runs even when it is null.
                value as Long?
                fragment.setupViewRes()
            }

            else -> {
                val chapterDetailsBean = value as ChapterPageInfo?
                chapterDetailsBean?.let {
                    val idx = it.chapterDetailsBean?.idx
                    idx?.let {
                        try {
                            // j0 gets idx - 1 while selectedPosition stores idx itself, which is
                            // what ReaderInsetsListener compares against. For idx 5 the values are
                            // 4 and 5.
                            fragment.binding.rvChapter.j0(
                                idx - 1
                            )
                            fragment.bookChapterListAdapter.run {
                                selectedPosition = idx
                                notifyDataSetChanged()
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }
    }
}
