/*
 * Binds one SubscriptionInfoBean.BenefitBean into an adapter_coin_pack_benefit row. It sets the
 * icon background and image, then the title, then a text color. The color is the first titleColor
 * entry of the style that w_2.k returns for the view model's styleIndex, so rows follow the page
 * style in use when they are bound.
 */
package com.calvotia.read.ui.sub.coin

import app.clicks.ItemBinder
import app.clicks.ItemViewHolder
import com.calvotia.read.R
import com.calvotia.read.databinding.AdapterCoinPackBenefitBinding
import com.calvotia.read.model.entity.SubscriptionInfoBean
import kotlin.reflect.w_2

class BenefitItemListener(
    val viewModel: CoinPackViewModel,
) : ItemBinder {

    override fun bind(holder: ItemViewHolder, item: Any?, position: Int) {
        val data = item as SubscriptionInfoBean.BenefitBean
        val itemBinding = AdapterCoinPackBenefitBinding.bind(holder.itemView)
        itemBinding.ivCoinPackBenefit.setBackgroundResource(data.iconBackground)
        itemBinding.ivCoinPackBenefit.setImageResource(data.iconRes)
        // A plain title wins, and the styled titleSpan is shown only when title is null.
        itemBinding.tvCoinPackBenefit.text = data.title ?: data.titleSpan
        val style = w_2.k(viewModel.styleIndex.value)
        itemBinding.tvCoinPackBenefit.setTextColor(style.titleColor[0])
    }

    override fun matchesItem(item: Any): Boolean {
        // The cast throws for any other item type, so this never returns false.
        item as SubscriptionInfoBean.BenefitBean
        return true
    }

    override fun getLayoutRes(): Int = R.layout.adapter_coin_pack_benefit
    override fun isSelectable(): Boolean = false
}
