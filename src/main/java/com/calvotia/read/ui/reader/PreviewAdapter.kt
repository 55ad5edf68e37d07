/*
 * Registers the item delegates that bind reader pages, including the chapter preview page, and
 * exposes the view models, lifecycle, RecyclerView and listeners they read. Delegates reach
 * contentHeight and the shared headBinder through the adapter.
 */
package com.calvotia.read.ui.reader

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.calvotia.read.ui.store.StoreViewModel
import app.clicks.BaseAdapter

class PreviewAdapter(
    list: ArrayList<Any>,
    val listener: ReaderContentSupplier?,
    val readerViewModel: ReaderViewModel,
    val storeViewModel: StoreViewModel,
    val lifecycle: Lifecycle,
    val recyclerView: RecyclerView,
    val pageState: ReaderContentSupplier?
) : BaseAdapter(list) {

    var contentHeight = 0

    init {
        // The integer argument tells apart the three ReaderPageItemDelegate registrations.
        addItemBinder(ReaderPageItemDelegate(this, 2))
        addItemBinder(ReaderPageItemDelegate(this, 1))
        addItemBinder(PreviewDelegate(this))
        addItemBinder(ReaderPageItemDelegate(this, 0))
        addItemBinder(ReaderEndItemDelegate(this))
    }

    companion object {
        /**
         * Created on first access and shared by every PreviewAdapter instance.
         */
        val headBinder by lazy {
            ReadCommonHeadBinder()
        }
    }
}
