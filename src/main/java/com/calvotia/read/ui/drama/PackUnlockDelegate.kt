package com.calvotia.read.ui.drama

import android.graphics.Color
import android.graphics.Paint
import android.support.v4.media.session.a_2
import androidx.compose.material3.J5_2
import com.calvotia.read.R
import com.calvotia.read.databinding.ItemShortDramaPackUnlockBinding
import com.calvotia.read.model.ShortDramaUnlockOptionResponse
import com.calvotia.read.ui.dialog.ViewStyler
import kotlin.reflect.w_2
import ui.click.ItemDelegate
import ui.click.ItemHolder
import res.ResourceLoader

class PackUnlockDelegate(private val adapter: PackUnlockAdapter, private val onOptionClick: PackUnlockLambda) : ItemDelegate {
    override fun getLayoutRes(): Int = R.layout.item_short_drama_pack_unlock

    /**
     * Accepts every item, so it must be the adapter's only delegate; bindItem assumes unlock
     * options.
     */
    override fun isViewType(item: Any?): Boolean = true

    override fun bindItem(holder: ItemHolder, item: Any?, position: Int) {
        // A null item leaves the recycled view unchanged.
        val option = item as ShortDramaUnlockOptionResponse? ?: return
        val binding = ItemShortDramaPackUnlockBinding.bind(holder.itemView)
        // Selection is by position, so changing adapter.selectedIndex shows only after the rows
        // rebind.
        val selected = position == adapter.selectedIndex
        a_2.a0(binding.clContent, J5_2(selected, 2))
        a_2.a0(binding.tvOff, ViewStyler(17))
        binding.tvName.setTextColor(Color.parseColor("#F2F2F2"))
        // The first option gets its own label; all later options share the other one.
        binding.tvName.text = holder.itemView.context.getString(
            if (position == 0) R.string.drama_unlock_pack_selector_live else R.string.drama_unlock_pack_selector_test, option.episodeCount
        )
        // The discount is shown as a percentage, e.g. 20 becomes "20%".
        binding.tvOff.text = w_2.r(
            holder.itemView.context.getString(2131951851), 1f, ResourceLoader.load(2131296259, holder.itemView.context),
            "${option.discount}%"
        )
        binding.tvPrice.text = holder.itemView.context.getString(R.string.detail_star_price, option.total)
        binding.tvOriginPrice.text = option.originalTotal.toString()
        // OR keeps the existing paint flags and adds strike-through.
        binding.tvOriginPrice.paintFlags = binding.tvOriginPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.root.isSelected = selected
        // The click reports the position captured at bind time.
        binding.root.setOnClickListener(UnlockOptionClickListener(onOptionClick, position, 0))
    }

    override fun isPaged(): Boolean = false
}
