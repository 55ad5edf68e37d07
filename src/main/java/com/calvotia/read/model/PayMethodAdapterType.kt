/*
 * Lists the kinds of pay-method adapter rows: Iap, CoinPack, ReadPass and More.
 */
package com.calvotia.read.model

enum class PayMethodAdapterType {
    Iap,
    CoinPack,
    ReadPass,
    More
}
