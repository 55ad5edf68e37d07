/*
 * Lists the three display styles of the recommendation dialog's payment area.
 */
package com.calvotia.read.ui.store.recommend.coinpack

/**
 * 推荐弹窗支付区的展示样式。
 */
enum class CoinPackRecommendPaymentDisplayStyle {
    Hidden,

    VisibleList,

    SpecialOffer,
}
