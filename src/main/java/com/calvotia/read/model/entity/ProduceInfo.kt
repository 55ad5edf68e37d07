package com.calvotia.read.model.entity

/** Product types as the payment result screen receives them (the product's type as text). */
object ProduceInfo {
    const val TYPE_READ_PASS = "3"
    const val TYPE_COIN_PACK = "4"
}
