/*
 * Holds a single CoinPackFrequencyStore instance, exposed as frequencyStore.
 */
package com.calvotia.read.ui.store.recommend.coinpack

class CoinPackFrequencyStoreHolder(
    val frequencyStore: CoinPackFrequencyStore
)
