/*
 * Pairs the original product with a recommendation channel value as one CoinPackDisplayStyle case.
 */
package com.calvotia.read.ui.store.recommend.coinpack

import com.calvotia.read.model.entity.SubscriptionInfoBean

data class StartOriginalPlayBilling(
    val product: SubscriptionInfoBean.ProductBean,
    val recommendationChannelValue: String
) : CoinPackDisplayStyle
