/*
 * Delegate adapter over a shared item list, with the unlock-row delegate and
 * RecordsItemDelegate(1) registered in that order.
 */
package com.calvotia.read.ui.me.unlock.records

import com.calvotia.read.model.entity.BaseEmptyBean
import com.calvotia.read.ui.me.sub.records.RecordsItemDelegate
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.util.DensityUtils
import ui.click.BaseAdapter

class UnlockRecordsAdapter(
    data: ArrayList<Any>
) : BaseAdapter<Any>(data) {
    /**
     * Built once on first use and shared by every row's Glide request as the rounded-corner
     * transform.
     */
    val lazyValue = lazy {
        RoundedCorners(DensityUtils.dpToPx(4f))
    }

    init {
        addDelegate(UnlockRecordsAdapterItem(this))
        addDelegate(RecordsItemDelegate(1))
    }
}
