package com.calvotia.read.ui.reader

import ui.click.BaseAdapter
import androidx.lifecycle.Lifecycle
import com.calvotia.read.R

/**
 * Every delegate is handed this adapter as its owner. ReaderItemBinder is registered three times,
 * with 2, 1 and 0, and the two PreviewItemDelegate instances differ only in layout and flag.
 */
class ReaderAdapter(
    list: ArrayList<Any>,
    val onPageChanged: (() -> com.google.android.gms.ads.nativead.NativeAdView?)?,
    val readerViewModel: ReaderViewModel,
    val storeViewModel: com.calvotia.read.ui.store.StoreViewModel,
    val lifecycle: Lifecycle,
    val recyclerView: androidx.recyclerview.widget.RecyclerView,
    val onItemClick: (() -> ReaderAdUnlockHolder?)?,
    val onScrollStateChanged: Function1<*, *>?
) : BaseAdapter(list) {

    var selectedPosition = 0
    private var popupWindow: android.widget.PopupWindow? = null
    private var lastUpdateTime = 0L

    init {
        // 添加所有需要的 ItemDelegate
        addItemDelegate(ReaderItemBinder(this, 2))
        addItemDelegate(ReaderItemBinder(this, 1))
        addItemDelegate(PreviewItemDelegate(this, R.layout.item_read_preview_bottom, true))
        addItemDelegate(PreviewItemDelegate(this, R.layout.item_read_preview_top, false))
        addItemDelegate(ReaderItemBinder(this, 0))
        addItemDelegate(EndPageAdapterItem(this))
    }

}
