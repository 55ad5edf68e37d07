/*
 * Names the billing period of a coin-pack option; the view model starts on Monthly and
 * selectOption replaces it.
 */
package com.calvotia.read.ui.sub.coin

enum class CoinPackPeriod {
    Weekly,
    Monthly
}
