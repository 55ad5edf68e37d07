/*
 * Adapter over the benefit list that registers one row style, sharing the view model for title
 * colours.
 */
package com.calvotia.read.ui.sub.coin

import com.calvotia.common.view.adapter.RViewAdapter
import com.calvotia.read.model.entity.SubscriptionInfoBean.BenefitBean

class CoinPackBenefitAdapter(
    val list: ArrayList<BenefitBean>,
    private val viewModel: CoinPackViewModel
): RViewAdapter<BenefitBean>(list) {

    init {
        addItemStyles(BenefitViewHolder(viewModel))
    }
}
