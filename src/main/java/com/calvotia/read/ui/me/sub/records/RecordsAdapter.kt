package com.calvotia.read.ui.me.sub.records

import ui.click.BaseAdapter
import java.util.ArrayList

class RecordsAdapter(val records: ArrayList<Any>) : BaseAdapter(records) {

    /**
     * Both delegates cast to PurchaseRecords; rows match by viewType 2 or 4.
     */
    init {
        addDelegate(SubRecordItemDelegate(this))
        addDelegate(RecordsItemDelegate(0))
    }
}
