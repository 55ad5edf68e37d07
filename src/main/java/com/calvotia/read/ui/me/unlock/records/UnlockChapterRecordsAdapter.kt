/*
 * Adapter for the unlock-record list. It registers this row binder and a RecordsItemDelegate, and
 * holds the lazily built crossfade value that the rows read.
 */
package com.calvotia.read.ui.me.unlock.records

import app.clicks.BaseAdapter
import com.calvotia.read.model.entity.UnlockChapterRecordBean
import com.calvotia.read.ui.me.sub.records.RecordsItemDelegate
import com.calvotia.read.db.LazyFactory

class UnlockChapterRecordsAdapter (data: List<UnlockChapterRecordBean>)
    :BaseAdapter(data) {

    val cache = lazy(LazyFactory(10))
    init {
        addItemBinder(UnlockChapterRecordItemProvider(this))
        addItemBinder(RecordsItemDelegate(1))
    }
}
