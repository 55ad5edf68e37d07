/*
 * Collects a flow for the chapter-list fragment. The mode given at construction decides which
 * value type emit expects and which views it updates. A value of another type makes the cast
 * throw. Null is ignored in every mode except 3. Mode 0 fills the book header, 1 passes a char
 * array to the adapter, 2 replaces the chapter list, 3 refreshes view resources, and any other
 * mode selects and scrolls to the current chapter.
 */
package com.calvotia.read.ui.reader

import com.calvotia.read.R
import com.calvotia.read.model.entity.BookDetailsBean
import kotlinx.coroutines.flow.FlowCollector
import com.calvotia.read.model.event.BookChapterListBean

class ReaderChapterListCollector(
    private val fragment: Reader4ChapterListFragment,
    private val mode: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val detailsBean = value as BookDetailsBean?
                detailsBean?.let {
                    // RoundedCorners takes pixels, so the radius is 12 px, not 12 dp;
                    // DiskCacheStrategy.ALL caches both the source image and the transformed
                    // image.
                    com.bumptech.glide.Glide.with(fragment.requireContext()).load(it.cover)
                        .transform(
                            com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                            com.bumptech.glide.load.resource.bitmap.RoundedCorners(12)
                        ).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(fragment.binding.ivCover)
                    fragment.binding.tvBookName.text = detailsBean.title
                    fragment.binding.tvChapterNum.text =
                        "${detailsBean.updated_chapter} ${fragment.getString((R.string.str_zhang))}"
                    fragment.initUnlockPatchVis()
                    // A discount of 20 becomes "20%" before it is passed into the format string.
                    fragment.binding.tvUnlockPatchDiscount.text =
                        fragment.resources.getString(
                            R.string.reader_discount,
                            "${detailsBean.batchUnlockDiscount}%"
                        )
                    fragment.bookChapterListAdapter.run {
                        setBookDetailsBean(detailsBean)
                        notifyDataSetChanged()
                    }
                    // The adapter only gets its details at this point. An empty list means no
                    // chapters have loaded yet, so they are requested.
                    if (fragment.bookChapterListAdapter.itemCount <= 0) {
                        fragment.readerViewModel.run {
                            getChapterList(
                            )
                        }
                    }
                }
            }

            1 -> {
                val words = value as CharArray?
                words?.let {
                    fragment.bookChapterListAdapter.run {
                        setChars(it)
                        notifyDataSetChanged()
                    }
                    fragment.initUnlockPatchVis()
                }

            }

            2 -> {
                val data = value as List<*>?
                data?.let {
                    fragment.bookChapterListAdapter.run {
                        // null is passed in before the new list.
                        updateDatas(null)
                        updateDatas(it as List<BookChapterListBean>)
                        notifyDataSetChanged()
                    }
                }
            }

            3 -> {
                // The value is only type-checked, and setupViewRes runs even when the value is
                // null.
                value as Long?
                fragment.setupViewRes()
            }

            else -> {
                val chapterDetailsBean = value as ChapterPageInfo?
                chapterDetailsBean?.let {
                    val idx = it.chapterDetailsBean?.idx
                    idx?.let {
                        // A failure while scrolling or updating the adapter is caught, and the
                        // selection is left as it was.
                        try {
                            // scrollToPosition gets idx - 1 while selectPosition stores idx itself, which is
                            // what ReaderInsetsListener compares against. For idx 5 the values are
                            // 4 and 5.
                            fragment.binding.rvChapter.scrollToPosition(
                                idx - 1
                            )
                            fragment.bookChapterListAdapter.run {
                                selectPosition = idx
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
