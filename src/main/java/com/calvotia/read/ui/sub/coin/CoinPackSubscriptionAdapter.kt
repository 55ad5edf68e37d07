/*
 * Adapter over the product list whose single row style both reads and changes the view model's
 * selected product.
 */
package com.calvotia.read.ui.sub.coin

import com.calvotia.common.view.adapter.RViewAdapter
import com.calvotia.read.model.entity.SubscriptionInfoBean.ProductBean

class CoinPackSubscriptionAdapter(
    list: ArrayList<ProductBean>,
    private val viewModel: CoinPackViewModel
): RViewAdapter<ProductBean>(list) {

    init {
        addItemStyles(Subscription(viewModel))
    }
}
