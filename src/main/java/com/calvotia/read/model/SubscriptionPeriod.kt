/*
 * Period code strings for products, plus a check for weekly ones.
 */
package com.calvotia.read.model

import com.calvotia.read.model.entity.SubscriptionInfoBean

object SubscriptionPeriod {
    const val WEEKLY = "P1W"
    const val MONTHLY = "P1M"
    const val QUARTERLY = "P1Q"
    const val YEARLY = "P1Y"
}

fun SubscriptionInfoBean.ProductBean.isWeeklyPeriod(): Boolean {
    // Whitespace is trimmed before comparing, and a null period gives false.
    return period?.trim() == SubscriptionPeriod.WEEKLY
}
