package com.calvotia.read.billing

/**
 * When shouldSyncLocalizedPrice is false, the products are passed on without syncing localized
 * prices.
 */
data class PaymentProductLocalPriceMergeResult(
    val products: List<PaymentProductUi>,

    val shouldSyncLocalizedPrice: Boolean,
)
