/*
 * Binds one SubscriptionInfoBean.ProductBean into a subscription row showing its price. A row
 * counts as selected when its product equals the view model's selectedProduct. Selected rows take
 * a style that depends on position: row 0 gets one set of icon, color and background, and every
 * other row gets a second set. Each bind also attaches a DiscoverClickListener carrying this
 * binder, the product, its position and 1.
 */
package com.calvotia.read.ui.sub.coin

import ui.click.ItemDelegate
import ui.click.ItemHolder
import android.graphics.Color
import com.calvotia.read.R
import com.calvotia.read.databinding.AdapterCoinPackSubscriptionBinding
import com.calvotia.read.model.entity.SubscriptionInfoBean
import com.calvotia.read.model.formatPrice
import com.calvotia.read.ui.dialog.DiscoverClickListener

class CoinPackProductBinder(
    val viewModel: CoinPackViewModel,
) : ItemDelegate {

    override fun bindItem(holder: ItemHolder, item: Any?, position: Int) {
        val data = item as SubscriptionInfoBean.ProductBean
        val itemBinding = AdapterCoinPackSubscriptionBinding.bind(holder.itemView)
        itemBinding.tvCoinPackSubscription.text = data.formatPrice(false)

        // The comparison uses equals on the product against the current selectedProduct value.
        val isSelected = viewModel.selectedProduct.value == data
        val layoutStyle = if (position == 0)
            ItemStyle(
                2131755021,
                Color.parseColor("#891908"),
                2131231452
            ) else ItemStyle(
            2131755022,
            Color.parseColor("#5C089C"),
            2131231447
        )
        // Unselected rows all share one icon and one text color, whatever their position.
        itemBinding.ivCoinPackSubscription.setBackgroundResource(if (isSelected) layoutStyle.iconRes else 2131231449)
        itemBinding.tvCoinPackSubscription.setTextColor(if (isSelected) layoutStyle.textColor else itemBinding.root.context.getColor(2131099732))
        if (isSelected) {
            itemBinding.root.setBackgroundResource(layoutStyle.backgroundRes)
        } else {
            // Clearing the background removes a highlight left from an earlier bind of the same
            // view.
            itemBinding.root.background = null
        }

        itemBinding.root.setOnClickListener(DiscoverClickListener(this, data, position, 1))
    }

    override fun matches(item: Any?): Boolean {
        // The cast throws for non-product items, so a false result is never returned.
        item as SubscriptionInfoBean.ProductBean
        return true
    }

    override fun getLayoutRes(): Int = R.layout.adapter_coin_pack_subscription
    override fun isItemClickable(): Boolean = true
}

/**
 * The arguments run in the order icon drawable, parsed text color, then row background.
 */
private data class ItemStyle(val iconRes: Int, val textColor: Int, val backgroundRes: Int)
