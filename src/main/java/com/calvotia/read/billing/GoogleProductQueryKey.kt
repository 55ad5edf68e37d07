package com.calvotia.read.billing

/**
 * Google 商品查询的稳定键。
 */
data class GoogleProductQueryKey(
    /** Google Play 商品 id。 */
    val productId: String,
    /** Google Play 商品类型：订阅或内购。 */
    val productType: String
)
