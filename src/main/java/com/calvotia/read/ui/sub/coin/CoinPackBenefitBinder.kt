package com.calvotia.read.ui.sub.coin

import ui.click.ItemDelegate
import ui.click.ItemHolder
import com.calvotia.read.R
import com.calvotia.read.databinding.AdapterCoinPackBenefitBinding
import com.calvotia.read.model.entity.SubscriptionInfoBean
import holder.TargetHolder

class CoinPackBenefitBinder(private val titleColorProvider: TargetHolder) : ItemDelegate {
    override val itemLayoutId: Int
        get() = R.layout.adapter_coin_pack_benefit

    /**
     * Claims every item, so this must be the only delegate in its adapter.
     */
    override fun canBind(item: Any): Boolean = true

    override fun bindItem(holder: ItemHolder, item: Any, position: Int) {
        val benefit = item as SubscriptionInfoBean.BenefitBean
        val binding = AdapterCoinPackBenefitBinding.bind(holder.itemView)
        binding.ivCoinPackBenefit.setBackgroundResource(benefit.iconBackground)
        binding.ivCoinPackBenefit.setImageResource(benefit.iconRes)
        // A plain title wins over titleSpan when both are set.
        binding.tvCoinPackBenefit.text = benefit.title ?: benefit.titleSpan
        // The target must be a CoinPackListAdapter or the cast throws; its selectedPosition is
        // read here as a text color.
        binding.tvCoinPackBenefit.setTextColor(((titleColorProvider.target as CoinPackListAdapter).selectedPosition) ?: binding.root.context.getColor(
            R.color.text_color7dd))
    }

    override fun isExpandable(): Boolean = false
}
