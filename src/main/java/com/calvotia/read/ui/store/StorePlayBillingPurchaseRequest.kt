/*
 * Immutable pairing of a product with a temporary order channel value.
 */
package com.calvotia.read.ui.store

import com.calvotia.read.model.entity.SubscriptionInfoBean.ProductBean

internal data class StorePlayBillingPurchaseRequest(
    val product: ProductBean,
    val temporaryOrderChannelValue: String
)
