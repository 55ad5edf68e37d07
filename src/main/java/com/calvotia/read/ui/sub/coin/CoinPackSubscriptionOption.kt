/*
 * Pairs one product with its billing period and the theme that decides how the page is styled when
 * that option is selected.
 */
package com.calvotia.read.ui.sub.coin

import com.calvotia.read.model.entity.SubscriptionInfoBean

data class CoinPackSubscriptionOption(
    val product: SubscriptionInfoBean.ProductBean,
    val period: CoinPackPeriod,
    val theme: CoinPackTheme
)
