package com.calvotia.read.ui.store.recommend.coinpack

import com.calvotia.read.model.entity.SubscriptionInfoBean

/**
 * 继续以 IAP 购买原价商品。
 */
data class ContinueOriginalIapPurchase(
    val product: SubscriptionInfoBean.ProductBean
) : CoinPackDisplayStyle
