/*
 * Holds what a VIP card shows: its price, renewal period, countdown and its length, and period and
 * offer flags.
 */
package com.calvotia.read.ui.store

import com.calvotia.read.model.price.ProductPriceDisplayResolver

data class VipCardPresentation(
    val priceDisplay: ProductPriceDisplayResolver.DisplayPrice,
    val renewPeriod: VipCardRenewPeriod?,
    val showCountdown: Boolean,
    val countdownDurationSeconds: Long,
    val isWeeklySubscription: Boolean,
    val isMonthlySubscription: Boolean,
    val hasSupportedOfferType: Boolean
)
