/*
 * Binds one unlock package card. The card background is styled by selection and theme. The name,
 * discount, price and original-price texts are filled in, with the name color depending on the
 * theme. This delegate treats every item as matching and clickable.
 */
package com.calvotia.read.ui.book.pack

import ui.click.ItemDelegate
import ui.click.ItemHolder
import android.graphics.Color
import android.support.v4.media.session.a_2
import callback.PayClickListener
import com.calvotia.read.R
import com.calvotia.read.databinding.AdapterPackUnlockBinding
import com.calvotia.read.model.UnlockBatchSku
import com.calvotia.read.model.db.ReadConfigManager
import androidx.core.content.res.ResourcesCompat

/**
 * 套餐列表适配器委托，负责绑定套餐数据与样式
 */
class PackUnlockAdapterDelegate(
    val viewModel: PackUnlockViewModel,
    val isNightMode: Boolean
) : ItemDelegate {
    override fun bindItem(itemHolder: ItemHolder, item: Any?, position: Int) {
        val t = item as UnlockBatchSku?
        val binding = AdapterPackUnlockBinding.bind(itemHolder.itemView)
        val selectedItem = viewModel.selectedSku.value
        // Selection compares the item with the view model's selectedSku using ==, so a card's look
        // changes only when the list is rebound after selectedSku changes.
        val isSelected = selectedItem == t
        a_2.a0(binding.clContent, SkuBackgroundStyler(this, isSelected))
        a_2.a0(binding.tvOff, PayClickListener(23, this@PackUnlockAdapterDelegate, binding))

        // 文本颜色：夜间模式下字体颜色调整
        // 优先判断夜间模式和阅读模式（黑色模式），这二者同时满足才使用暗黑背景
        val pageBg = ReadConfigManager.getInstance().getPageBg()
        val readBlack = (pageBg == 3) && isNightMode

        binding.tvName.setTextColor(if (readBlack) {
            Color.parseColor("#F2F2F2")
        } else {
            Color.parseColor("#333333")
        })

        binding.tvOff.text = androidx.work.impl.model.f_2.s(binding.tvOff.resources.getString(R.string.discount_off_format), 1f, ResourcesCompat.getFont(binding.tvOff.context, 2131296259), t?.discount + "%")
        // The first row uses the all-chapters format string, and every other row uses the plain
        // chapter-count format.
        if (position == 0) {
            binding.tvName.text = binding.tvName.resources.getString(R.string.pack_chapters_all_format, t?.chapterCount)
        } else {
            binding.tvName.text = binding.tvName.resources.getString(R.string.pack_chapters_format, t?.chapterCount)
        }

        binding.tvPrice.text = binding.tvPrice.resources.getString(R.string.pack_price_format, t?.discountPrice)
        binding.tvOriginPrice.text = t?.totalPrice
        // ORing the bit keeps the other paint flags, and repeating it on a recycled view leaves
        // the flags unchanged.
        binding.tvOriginPrice.let { it.paintFlags = it.paintFlags or 16 }
    }

    override fun isItemClickable(): Boolean = true
    /**
     * Accepts any item, so this delegate serves the whole list.
     */
    override fun matches(item: Any?): Boolean = true
    override fun getLayoutRes(): Int = R.layout.adapter_pack_unlock
}
