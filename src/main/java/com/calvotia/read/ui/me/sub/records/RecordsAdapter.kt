/*
 * Builds the records list from two delegates: subscription rows for records with viewType 2, and a
 * layout_empty row for records with viewType 4.
 */
package com.calvotia.read.ui.me.sub.records

import ui.click.BaseAdapter
import com.calvotia.read.model.PurchaseRecords
import java.util.ArrayList

class RecordsAdapter(val records: ArrayList<PurchaseRecords>) : BaseAdapter<Any>(records) {

    init {
        addDelegate(SubRecordItemDelegate(this))
        addDelegate(RecordsItemDelegate(0))
    }
}
