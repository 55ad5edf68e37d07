package com.calvotia.read.ui.me.bonus.records

import app.clicks.ItemBinder
import app.clicks.ItemViewHolder
import com.calvotia.common.databinding.LayoutEmptyBinding
import com.calvotia.read.R
import com.calvotia.read.model.BonusRecords

/**
 * 对应的空白
 */
class EmptyBonusRecordsDelegate : ItemBinder<BonusRecords> {

    /**
     * Handles only records whose viewType is 4; every other record is left to other binders.
     */
    override fun matches(entity: BonusRecords): Boolean {
        return entity.viewType == 4
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_empty
    }

    /**
     * item may be null and is not read; the message is always the same.
     */
    override fun bind(holder: ItemViewHolder, item: BonusRecords?, position: Int) {
        val emptyBinding = LayoutEmptyBinding.bind(holder.itemView)
        emptyBinding.tvEmpty.setText(R.string.history_empty_msg)
    }

    /**
     * The placeholder row does not react to taps.
     */
    override fun isClickable(): Boolean {
        return false
    }

}
