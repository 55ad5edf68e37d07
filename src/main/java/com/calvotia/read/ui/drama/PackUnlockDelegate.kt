/*
 * Draws one pack-unlock option: a bordered card, name, discount badge, price and struck-through
 * original price. Selection comes from comparing the bound position with the adapter's
 * selectedIndex. A tap only passes that position to onOptionClick, so the handler must change
 * selectedIndex and rebind the rows for the highlight to move.
 */
package com.calvotia.read.ui.drama

import android.graphics.Color
import android.graphics.Paint
import android.support.v4.media.session.a_2
import androidx.core.content.res.ResourcesCompat
import com.calvotia.read.R
import com.calvotia.read.databinding.ItemShortDramaPackUnlockBinding
import com.calvotia.read.model.ShortDramaUnlockOptionResponse
import com.calvotia.read.ui.dialog.BackgroundStyler2
import app.util.DensityUtils
import background.BackgroundBuilder
import androidx.work.impl.model.f_2
import ui.click.ItemDelegate
import ui.click.ItemHolder

class PackUnlockDelegate(private val adapter: PackUnlockAdapter, private val onOptionClick: PackUnlockLambda) : ItemDelegate {
    override fun getLayoutRes(): Int = R.layout.item_short_drama_pack_unlock

    override fun matches(item: Any?): Boolean = true

    override fun bindItem(holder: ItemHolder, item: Any?, position: Int) {
        val option = item as ShortDramaUnlockOptionResponse? ?: return
        val binding = ItemShortDramaPackUnlockBinding.bind(holder.itemView)
        // With selectedIndex 1, only the second row gets the colored stroke and isSelected true.
        val selected = position == adapter.selectedIndex
        a_2.a0(binding.clContent) { builder: BackgroundBuilder ->
            builder.solidColor(Color.parseColor("#2A2630"))
            builder.strokeColor = if (selected) Color.parseColor("#FE12A4") else Color.TRANSPARENT
            // The width stays 1dp either way and unselected cards use a transparent stroke, so
            // selecting a card changes only the stroke color.
            builder.strokeWidth = DensityUtils.dp(1.0f).toFloat()
            builder.cornerRadius = DensityUtils.dp(8.0f).toFloat()
        }
        a_2.a0(binding.tvOff, BackgroundStyler2(17))
        binding.tvName.setTextColor(Color.parseColor("#F2F2F2"))
        // Row 0 uses the drama_unlock_pack_selector_live text and every other row the _test one,
        // both filled with episodeCount.
        binding.tvName.text = holder.itemView.context.getString(
            if (position == 0) R.string.drama_unlock_pack_selector_live else R.string.drama_unlock_pack_selector_test, option.episodeCount
        )
        binding.tvOff.text = androidx.work.impl.model.f_2.s(
            holder.itemView.context.getString(R.string.discount_off_format), 1f, ResourcesCompat.getFont(holder.itemView.context, 2131296259),
            "${option.discount}%"
        )
        binding.tvPrice.text = holder.itemView.context.getString(R.string.detail_star_price, option.total)
        binding.tvOriginPrice.text = option.originalTotal.toString()
        // The OR keeps the view's existing paint flags and adds strike-through.
        binding.tvOriginPrice.paintFlags = binding.tvOriginPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.root.isSelected = selected
        binding.root.setOnClickListener { onOptionClick(position) }
    }

    override fun isItemClickable(): Boolean = false
}
