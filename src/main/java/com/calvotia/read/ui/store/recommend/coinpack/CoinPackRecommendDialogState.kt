package com.calvotia.read.ui.store.recommend.coinpack

import com.calvotia.read.model.EconomicalProductInfo
import com.calvotia.read.model.PayMethod
import com.calvotia.read.model.PayMethodAdapterItem
import com.calvotia.read.model.entity.SubscriptionInfoBean

/**
 * 金币推荐弹窗的展示状态。
 */
data class CoinPackRecommendDialogState(
    val offerSelected: Boolean,
    val recommendedExtraBonus: Int,
    val displayProduct: SubscriptionInfoBean.ProductBean,
    val subscribeButtonProduct: SubscriptionInfoBean.ProductBean,
    val totalAmount: Int,
    val totalAmountWidthCandidates: List<Int>,
    val promotePercent: Int?,
    val promotePercentCandidates: List<Int>,
    val coin: Int,
    val bonus: Int,
    val extraBonus: Int,
    val instantBonus: Int,
    val dailyBonus: Int,
    val dailyTotalBonus: Int,
    val paymentMethodsVisible: Boolean,
    val paymentDisplayStyle: CoinPackRecommendPaymentDisplayStyle,
    val specialOfferSelectedPlatformPay: Boolean,
    val specialOfferSwitchEnabled: Boolean,
    val specialOfferPromotePercent: String?,
    val showMorePayMethods: Boolean,
    val selectedPayMethod: PayMethod?,
    val visiblePayMethodItems: List<PayMethodAdapterItem<PayMethod>>,
    val payOptions: EconomicalProductInfo?
)
