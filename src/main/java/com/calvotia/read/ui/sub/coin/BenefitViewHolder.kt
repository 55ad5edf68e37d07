/*
 * Binds each benefit row: the icon's background and image come from the entity, and the title
 * colour comes from the view model's current selection style. Every entity matches this row type,
 * and the row has click handling turned off.
 */
package com.calvotia.read.ui.sub.coin

import com.calvotia.common.view.adapter.RViewHolder
import com.calvotia.common.view.adapter.RViewItem
import com.calvotia.read.R
import com.calvotia.read.databinding.AdapterCoinPackBenefitBinding
import com.calvotia.read.model.entity.SubscriptionInfoBean.BenefitBean

class BenefitViewHolder(private val viewModel: CoinPackViewModel) : RViewItem<BenefitBean> {

    override fun convert(holder: RViewHolder, entity: BenefitBean, position: Int) {
        val bind = AdapterCoinPackBenefitBinding.bind(holder.itemView)
        bind.ivCoinPackBenefit.setBackgroundResource(entity.iconBackground)
        bind.ivCoinPackBenefit.setImageResource(entity.iconRes)
        // When title is null, the styled titleSpan is shown instead.
        bind.tvCoinPackBenefit.text = entity.title ?: entity.titleSpan
        // The colour is read only at bind time, so a row keeps the old colour until it is bound
        // again.
        bind.tvCoinPackBenefit.setTextColor(viewModel.selectPosition.value.coinPackStyle().titleColor[0])
    }

    override fun getItemLayout() = R.layout.adapter_coin_pack_benefit

    override fun isItemView(entity: BenefitBean, position: Int) = true

    override fun openClick() = false
}
