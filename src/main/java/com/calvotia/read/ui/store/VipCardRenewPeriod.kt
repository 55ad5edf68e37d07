/*
 * Two renewal periods for a VIP card: weekly or monthly.
 */
package com.calvotia.read.ui.store

enum class VipCardRenewPeriod {
    Weekly,
    Monthly;
}
