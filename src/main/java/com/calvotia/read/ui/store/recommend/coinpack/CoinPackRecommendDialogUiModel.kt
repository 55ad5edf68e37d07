package com.calvotia.read.ui.store.recommend.coinpack

import com.calvotia.read.model.entity.SubscriptionInfoBean

/**
 * 弹窗 UI 所需的数据模型：原价商品、推荐商品和支付选项。
 */
data class CoinPackRecommendDialogUiModel(
    val originalProduct: SubscriptionInfoBean.ProductBean,
    val recommendedProduct: SubscriptionInfoBean.ProductBean,
    val payOptions: CoinPackRecommendPayOptions
)
