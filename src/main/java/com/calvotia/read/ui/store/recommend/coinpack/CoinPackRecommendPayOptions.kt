package com.calvotia.read.ui.store.recommend.coinpack

import com.calvotia.read.model.EconomicalProductInfo

/**
 * 金币弹窗的支付选项，分别对应原价商品和推荐商品。
 */
data class CoinPackRecommendPayOptions(
    val original: EconomicalProductInfo?,
    val recommendation: EconomicalProductInfo?
)
