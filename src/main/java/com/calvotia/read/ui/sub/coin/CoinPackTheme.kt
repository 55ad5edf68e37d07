/*
 * Selects one of three page looks; SubscribeStateCollector maps each constant to its own
 * CoinPackPageStyle.
 */
package com.calvotia.read.ui.sub.coin

enum class CoinPackTheme {
    Weekly,
    MonthlyPrimary,
    MonthlySecondary
}
