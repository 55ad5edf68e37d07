/*
 * Bundles a product with optional economical product info and an optional selected pay method;
 * either may be null.
 */
package com.calvotia.read.ui.store

import com.calvotia.read.model.EconomicalProductInfo
import com.calvotia.read.model.PayMethod
import com.calvotia.read.model.entity.SubscriptionInfoBean.ProductBean

internal data class StorePurchaseRequest(
    val product: ProductBean,
    val economicalProductInfo: EconomicalProductInfo?,
    val selectedPayMethod: PayMethod?
)
