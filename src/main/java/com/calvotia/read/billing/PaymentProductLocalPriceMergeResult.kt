/*
 * Pairs a product list with a flag that says whether localized prices should be synced.
 */
package com.calvotia.read.billing

import com.calvotia.read.model.entity.SubscriptionInfoBean.ProductBean

data class PaymentProductLocalPriceMergeResult(
    val products: List<ProductBean>,

    val shouldSyncLocalizedPrice: Boolean,
)
