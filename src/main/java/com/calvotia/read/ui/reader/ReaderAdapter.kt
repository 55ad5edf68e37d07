/*
 * Keeps the reader's pages as a mutable ArrayList of ReaderUiState, which is also handed to
 * BaseAdapter, and registers three ReaderItemBinder and two PreviewItemDelegate delegates once at
 * construction. clear and addAll change that list and then send the matching RecyclerView change
 * notification.
 */
package com.calvotia.read.ui.reader

import ui.click.BaseAdapter
import androidx.lifecycle.Lifecycle
import com.calvotia.read.R

class ReaderAdapter(
    val pages: ArrayList<ReaderUiState>,
    val onPageChanged: (() -> com.google.android.gms.ads.nativead.NativeAdView?)?,
    val readerViewModel: ReaderViewModel,
    val storeViewModel: com.calvotia.read.ui.store.StoreViewModel,
    val lifecycle: Lifecycle,
    val recyclerView: androidx.recyclerview.widget.RecyclerView,
    val onItemClick: (() -> ChapterUnlockManager?)?,
    val onScrollStateChanged: Function1<*, *>?
) : BaseAdapter<ReaderUiState>(pages) {

    var contentHeight = 0

    /**
     * Returns null for an out-of-range position instead of throwing.
     */
    fun getItemAt(position: Int): ReaderUiState? = pages.getOrNull(position)

    fun clear() {
        pages.clear()
        notifyDataSetChanged()
    }

    fun addAll(list: List<ReaderUiState>) {
        // The old size is where the new rows begin: with 5 pages, adding 3 gives
        // notifyItemRangeInserted(5, 3).
        val start = pages.size
        pages.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }
    internal var popupWindow: android.widget.PopupWindow? = null
    internal var lastUpdateTime = 0L

    init {
        // 添加所有需要的 ItemDelegate
        addDelegate(ReaderItemBinder(this, 2))
        addDelegate(ReaderItemBinder(this, 1))
        addDelegate(PreviewItemDelegate(this, R.layout.item_read_preview_bottom, true))
        addDelegate(PreviewItemDelegate(this, R.layout.item_read_preview_top, false))
        addDelegate(ReaderItemBinder(this, 0))
    }

}
