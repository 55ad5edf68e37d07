package com.calvotia.read.ui.me.unlock.records

import com.calvotia.read.model.entity.BaseEmptyBean
import com.calvotia.read.ui.me.sub.records.RecordsItemDelegate
import imageoptions.ImageOptions
import ui.click.BaseAdapter

class UnlockRecordsAdapter(
    data: ArrayList<BaseEmptyBean>
) : BaseAdapter(data) {
    /**
     * This is created on first use and then shared by every bound row for the cover transform.
     */
    val lazyValue = lazy {
        ImageOptions()
    }

    init {
        addItemDelegate(UnlockRecordsAdapterItem(this))
        addItemDelegate(RecordsItemDelegate(1))
    }
}
