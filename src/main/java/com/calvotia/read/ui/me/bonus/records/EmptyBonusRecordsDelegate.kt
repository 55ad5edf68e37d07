/*
 * Draws the placeholder row for a BonusRecords whose viewType is 4, filling the shared empty
 * layout with a fixed message and keeping the row unclickable.
 */
package com.calvotia.read.ui.me.bonus.records

import ui.click.ItemDelegate
import ui.click.ItemHolder
import com.calvotia.common.databinding.LayoutEmptyBinding
import com.calvotia.read.R
import com.calvotia.read.model.BonusRecords

/**
 * 对应的空白
 */
class EmptyBonusRecordsDelegate : ItemDelegate {

    override fun matches(entity: Any): Boolean {
        // Each entity must be a BonusRecords; any other type makes this cast throw
        // ClassCastException.
        return (entity as BonusRecords).viewType == 4
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_empty
    }

    /**
     * item is not read; the message is always the same.
     */
    override fun bindItem(holder: ItemHolder, item: Any, position: Int) {
        // Binds to the itemView the holder already has instead of inflating a new view.
        val emptyBinding = LayoutEmptyBinding.bind(holder.itemView)
        emptyBinding.tvEmpty.setText(R.string.history_empty_msg)
    }

    override fun isItemClickable(): Boolean {
        return false
    }

}
