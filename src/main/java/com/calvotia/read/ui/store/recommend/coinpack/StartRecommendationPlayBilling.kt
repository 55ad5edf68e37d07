/*
 * Pairs the recommended product with its recommendation channel value as one CoinPackDisplayStyle
 * case.
 */
package com.calvotia.read.ui.store.recommend.coinpack

import com.calvotia.read.model.entity.SubscriptionInfoBean

data class StartRecommendationPlayBilling(
    val product: SubscriptionInfoBean.ProductBean,
    val recommendationChannelValue: String
) : CoinPackDisplayStyle
