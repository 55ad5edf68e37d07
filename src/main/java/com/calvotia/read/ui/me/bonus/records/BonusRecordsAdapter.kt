package com.calvotia.read.ui.me.bonus.records

import ui.click.BaseAdapter
import com.calvotia.read.model.BonusRecords
import android.content.Context
import com.calvotia.read.R

/**
 * 功能描述：收益记录
 */
class BonusRecordsAdapter(@JvmField val context: Context, dataList: ArrayList<BonusRecords>) :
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
     * The rows' colours, each read lazily on first access, so the context is read only when that
     * colour is first needed.
     */
    val headerViewType = lazy { context.getColor(2131099732) }
    val emptyViewType = lazy { context.getColor(2131099743) }
    val errorViewType = lazy { context.getColor(2131099773) }
    val loadingViewType = lazy { context.getColor(2131099778) }
    val footerViewType = lazy { context.getColor(2131099750) }
    val retryViewType = lazy { context.getColor(2131099775) }

    companion object {
        /** Colour of the valid records' labels. */
        fun getEmptyViewType(adapter: BonusRecordsAdapter): Int = adapter.emptyViewType.value

        /** Colour of the other records' numbers and labels. */
        fun getGrayColor(adapter: BonusRecordsAdapter): Int = adapter.footerViewType.value
    }
}
