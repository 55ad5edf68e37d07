package com.calvotia.read.ui.me.bonus.records

import ui.click.BaseAdapter
import com.calvotia.read.model.BonusRecords
import android.content.Context
import com.calvotia.read.R

/**
 * 功能描述：收益记录
 */
class BonusRecordsAdapter(val context: Context, dataList: ArrayList<BonusRecords>) :
    BaseAdapter<Any>(dataList) {

    /**
     * Both delegates are registered once, at construction, before any data can be bound.
     */
    init {
        addDelegate(MultiTypeItemDelegate(this, 0))
        addDelegate(EmptyBonusRecordsDelegate())
    }

    var recordType: Int = 1
    /**
     * Each view type is computed lazily on first access, so the context is read only when that
     * type is first needed.
     */
    val headerViewType by lazy { getColorNoReplace(context, " ") }
    val emptyViewType by lazy {
        getColorNoReplace(
            context, R.layout.ll_data_empty
        )
    }
    val errorViewType by lazy { getColorNoReplace(context, R.layout.layout_net_error) }
    val loadingViewType by lazy { getColorNoReplace(context, R.layout.fragment_view_loading) }
    val footerViewType by lazy {
        getColorNoReplace(
            context, R.layout.ll_data_empty_full_width
        )
    }
    val retryViewType by lazy { getColorNoReplace(context, R.layout.layout_network_error) }
}
