package com.calvotia.read.ui.store.recommend.coinpack

/**
 * 商品的金额、折扣以及金币和各类赠金数值汇总。
 */
data class ProductSummary(
    val totalAmount: Int,
    val promotePercent: Int?,
    val coin: Int,
    val bonus: Int,
    val extraBonus: Int,
    val instantBonus: Int,
    val dailyBonus: Int,
    val dailyTotalBonus: Int
)
