/*
 * Lists the four kinds a StoreWrapper can be tagged with.
 */
package com.calvotia.read.model

enum class StoreWrapperType {
    VipCard,
    CoinPackCard,
    StoreProductList,
    Info
}
