package com.calvotia.read.ui.store

/**
 * Outcome of a purchase the store sheet reacts to.
 */
sealed class PurchaseState {
    object Purchased : PurchaseState()
    object Redeemed : PurchaseState()
    object Failed : PurchaseState()
}
