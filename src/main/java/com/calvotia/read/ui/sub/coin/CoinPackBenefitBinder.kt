/*
 * Binds one benefit row of the coin-pack screen: because matches accepts every item, the owning
 * adapter routes all its items here, and bindItem casts each to a BenefitBean and copies its icon,
 * icon background and title into the row. The title color is read from the owning adapter at bind
 * time, so a new titleColor there shows on the next bind.
 */
package com.calvotia.read.ui.sub.coin

import ui.click.ItemDelegate
import ui.click.ItemHolder
import com.calvotia.read.R
import com.calvotia.read.databinding.AdapterCoinPackBenefitBinding
import com.calvotia.read.model.entity.SubscriptionInfoBean

class CoinPackBenefitBinder(private val adapter: CoinPackListAdapter) : ItemDelegate {
    override fun getLayoutRes(): Int = R.layout.adapter_coin_pack_benefit

    /**
     * Accepting every item means the owning adapter must hold only BenefitBean items, or the cast
     * in bindItem throws.
     */
    override fun matches(item: Any?): Boolean = true

    override fun bindItem(holder: ItemHolder, item: Any?, position: Int) {
        val benefit = item as SubscriptionInfoBean.BenefitBean
        // The binding is looked up again from the recycled row view on every bind rather than kept
        // in the holder.
        val binding = AdapterCoinPackBenefitBinding.bind(holder.itemView)
        binding.ivCoinPackBenefit.setBackgroundResource(benefit.iconBackground)
        binding.ivCoinPackBenefit.setImageResource(benefit.iconRes)
        // A plain title wins; titleSpan is used only when title is null, as for the two tagged
        // rows built by SubscribeStateCollector.
        binding.tvCoinPackBenefit.text = benefit.title ?: benefit.titleSpan
        // Without an adapter-wide color, the row falls back to the default text color resource.
        binding.tvCoinPackBenefit.setTextColor((adapter.titleColor) ?: binding.root.context.getColor(
            R.color.text_color7dd))
    }

    /**
     * Benefit rows are display-only, so clicks are not handled.
     */
    override fun isItemClickable(): Boolean = false
}
