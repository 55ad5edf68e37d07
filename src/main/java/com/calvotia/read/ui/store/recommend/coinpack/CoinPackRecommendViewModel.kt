/*
 * Builds the render state for a two-tab coin pack dialog, where the CoinPack tab shows the
 * recommended product and the IAP tab shows the original one, and writes it to a StateFlow.
 * setDialogData stores the input model and publishes. Callers change the public tab, offer and
 * "more" flags and then call publishState again to rebuild. Each publish picks a display style and
 * a pay method for the active tab and writes the method back to that tab's field. The next publish
 * keeps that choice while the gateway list still contains it. The companion helpers turn the
 * product and gateway data into amounts and discount percents.
 */
package com.calvotia.read.ui.store.recommend.coinpack

import androidx.lifecycle.ViewModel
import com.calvotia.read.model.EconomicalProductInfo
import com.calvotia.read.model.PayMethod
import com.calvotia.read.model.PayMethodAdapterItem
import com.calvotia.read.model.PayMethodAdapterType
import com.calvotia.read.model.entity.SubscriptionInfoBean
import com.calvotia.read.model.isEconomicalProductType
import com.calvotia.read.model.isNativeMethod
import com.calvotia.read.model.isSpecialGateway
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * =========================================================================
 * 模块名称：CoinPackRecommendViewModel
 * 模块功能：维护 CoinPackRecommend 弹窗的本地状态，组合推荐商品与支付网关信息输出完整的 UI 模型。
 * =========================================================================
 */
class CoinPackRecommendViewModel : ViewModel() {
    /** 原始数据源 */
    var selection: CoinPackRecommendDialogUiModel? = null

    var payKey: String? = null

    /** 订单渠道来源 */
    var source: String? = null

    /** IAP 标签当前选中的支付网关 */
    var iapPayMethod: PayMethod? = null

    /** CoinPack 标签当前选中的支付网关 */
    var coinPackPayMethod: PayMethod? = null

    /** IAP Tab 是否已展示特殊网关 */
    var iapOfferShown: Boolean = false

    /** CoinPack Tab 是否已展示特殊网关 */
    var coinPackOfferShown: Boolean = false

    /** 内部可变 UI 状态 */
    private val mutableUiState = MutableStateFlow<CoinPackRecommendDialogState?>(null)

    /**
     * UI 状态对外只读流
     *
     * @return 包含弹窗全部渲染信息的状态流
     */
    val uiState: StateFlow<CoinPackRecommendDialogState?> = mutableUiState

    /** 当前是否处于 CoinPack 标签，false 表示 IAP 标签 */
    var isCoinPack: Boolean = true

    /** IAP Tab 是否允许显示“更多”按钮 */
    var iapMoreEnabled: Boolean = true

    /** CoinPack Tab 是否允许显示“更多”按钮 */
    var coinPackMoreEnabled: Boolean = true

    /**
     * 重新计算 UI 状态
     *
     * @return Unit 直接写入 StateFlow
     */
    fun setDialogData(data: CoinPackRecommendDialogUiModel) {
        // The model is stored before publishing because publishState reads it only from selection.
        selection = data
        publishState()
    }

    /**
     * Nothing is emitted until setDialogData has run once. The state is rebuilt from scratch on
     * each call, so callers change the tab or flag fields first and call this afterwards.
     */
    fun publishState() {
        val uiModel = selection ?: return
        val recommended = uiModel.recommendedProduct
        val original = uiModel.originalProduct
        val payOptions = uiModel.payOptions
        val currentIsCoinPack = isCoinPack
        // The CoinPack tab pairs the recommended product with the recommendation options, and the
        // IAP tab pairs the original product with the original options.
        val activeProductBean = if (currentIsCoinPack) recommended else original
        val activeProvider = if (currentIsCoinPack) payOptions.recommendation else payOptions.original
        val paymentDisplayStyle = resolveDisplayStyle(activeProvider)
        val hasProvider = paymentDisplayStyle != CoinPackRecommendPaymentDisplayStyle.Hidden
        val isNativeMethod = isNativeMethod()
        val providerOfferShown = if (currentIsCoinPack) coinPackOfferShown else iapOfferShown
        // The special gateway counts as shown only while isNativeMethod() is true. A true flag is
        // reset to false when it is not, so later publishes and the two-tab totals below see the
        // cleared value.
        val allowSpecialGateway = providerOfferShown && isNativeMethod
        if (allowSpecialGateway != providerOfferShown) {
            if (currentIsCoinPack) {
                coinPackOfferShown = allowSpecialGateway
            } else {
                iapOfferShown = allowSpecialGateway
            }
        }
        // The result is written back to the active tab's field. In SpecialOffer style this
        // replaces any earlier list choice with the special gateway or with null.
        val selectedPayMethod = selectPayMethod(
            currentIsCoinPack,
            activeProvider,
            paymentDisplayStyle,
            allowSpecialGateway
        )
        if (currentIsCoinPack) {
            coinPackPayMethod = selectedPayMethod
        } else {
            iapPayMethod = selectedPayMethod
        }
        val moreEnabled = if (currentIsCoinPack) coinPackMoreEnabled else iapMoreEnabled
        // 仅当列表中同时存在多个网关且包含特殊网关时，才折叠特殊网关并显示“更多”按钮
        val showMore = hasProvider &&
            paymentDisplayStyle == CoinPackRecommendPaymentDisplayStyle.VisibleList &&
            moreEnabled &&
            activeProvider != null &&
            isNativeMethod() &&
            activeProvider.methods.size > 1 &&
            activeProvider.methods.any { it.isSpecialGateway() }
        // Example: methods [A, S, B], where S is a special gateway. With showMore the items are
        // [A, B, More]. With native methods off they are [A, B]. Otherwise they are [A, S, B]. The
        // More item carries a null method.
        val adapterItems = if (paymentDisplayStyle == CoinPackRecommendPaymentDisplayStyle.VisibleList && activeProvider != null) {
            val type = if (currentIsCoinPack) PayMethodAdapterType.CoinPack else PayMethodAdapterType.Iap
            val sourceMethods = if (showMore) {
                activeProvider.methods.filterNot { it.isSpecialGateway() }
            } else if (!isNativeMethod()) {
                activeProvider.methods.filterNot { it.isSpecialGateway() }
            } else {
                activeProvider.methods
            }
            sourceMethods.map { method ->
                PayMethodAdapterItem(type, method)
            }.toMutableList().apply {
                if (showMore) {
                    add(PayMethodAdapterItem(PayMethodAdapterType.More, null))
                }
            }
        } else {
            emptyList()
        }
        val activeAmounts = buildAmounts(
            productBean = activeProductBean,
            provider = activeProvider,
            payMethod = selectedPayMethod,
            paymentDisplayStyle = paymentDisplayStyle,
            allowSpecialOffer = allowSpecialGateway,
            useRecommendBonus = currentIsCoinPack
        )
        // The extra bonus always comes from the recommended product, whichever tab is active.
        val extraBonusSource = recommended.extra_bonus
        // The provider's own product is shown when a regular gateway is selected, or when a
        // special offer exists but may not be shown. It falls back to the tab's product if the
        // provider has none.
        val presentProductBean = if (selectedPayMethod != null && !selectedPayMethod.isSpecialGateway()) {
            activeProvider?.product ?: activeProductBean
        } else if (paymentDisplayStyle == CoinPackRecommendPaymentDisplayStyle.SpecialOffer && !allowSpecialGateway) {
            activeProvider?.product ?: activeProductBean
        } else {
            activeProductBean
        }

        // Index 0 is the IAP tab and index 1 is the CoinPack tab. Each total is computed with that
        // tab's own style, offer flag and selection, so the inactive tab's total follows its
        // stored fields.
        val originalTotalAmount = listOf(original, recommended).mapIndexed { index, bean ->
            val provider = if (index == 0) payOptions.original else payOptions.recommendation
            val style = resolveDisplayStyle(provider)
            val offerShown = if (index == 0) iapOfferShown else coinPackOfferShown
            buildAmounts(
                productBean = bean,
                provider = provider,
                payMethod = selectPayMethod(index == 1, provider, style, offerShown),
                paymentDisplayStyle = style,
                allowSpecialOffer = offerShown,
                useRecommendBonus = index == 1
            ).totalAmount
        }
        val promotePercent = activeAmounts.promotePercent
        // Percents from both tabs are merged with the recommended tab's values first, and a
        // duplicate keeps its first position.
        val discountCandidates = buildList {
            addAll(collectDiscountPercents(recommended, payOptions.recommendation))
            addAll(collectDiscountPercents(original, payOptions.original))
        }.distinct()

        // The arguments are positional, so their order must match the state's constructor
        // parameters.
        val newState = CoinPackRecommendDialogState(
            currentIsCoinPack,
            extraBonusSource,
            activeProductBean,
            presentProductBean,
            activeAmounts.totalAmount,
            originalTotalAmount,
            promotePercent,
            discountCandidates,
            activeAmounts.coin,
            activeAmounts.bonus,
            activeAmounts.extraBonus,
            activeAmounts.instantBonus,
            activeAmounts.dailyBonus,
            activeAmounts.dailyTotalBonus,
            hasProvider,
            paymentDisplayStyle,
            allowSpecialGateway,
            isNativeMethod,
            activeProvider?.product?.present_percent?.takeIf { it.isNotEmpty() },
            showMore,
            selectedPayMethod,
            adapterItems,
            activeProvider
        )
        // StateFlow does not emit again when the new value equals the current one.
        mutableUiState.value = newState
    }

    companion object {
        /**
         * 根据数据源判断支付区域展示方式
         *
         * @param provider 支付网关列表数据
         * @return CoinPackRecommendPaymentDisplayStyle 当前应执行的展示方式
         */
        private fun resolveDisplayStyle(provider: EconomicalProductInfo?): CoinPackRecommendPaymentDisplayStyle {
            // With no provider, or when every method is a special gateway (an empty list
            // included), the payment area is hidden. The first regular gateway settles the style,
            // and which one it is makes no difference.
            if (provider == null) {
                return CoinPackRecommendPaymentDisplayStyle.Hidden
            }
            val methods = provider.methods
            methods.forEach { method ->
                if (!method.isSpecialGateway()) {
                    return if (isEconomicalProductType()) {
                        CoinPackRecommendPaymentDisplayStyle.VisibleList
                    } else {
                        CoinPackRecommendPaymentDisplayStyle.SpecialOffer
                    }
                }
            }
            return CoinPackRecommendPaymentDisplayStyle.Hidden
        }

        /**
         * 根据筛选后的支付方式构建金额信息
         *
         * @param productBean 当前展示的商品
         * @param provider 支付网关数据
         * @param payMethod 当前选中的网关
         * @param paymentDisplayStyle 当前展示方式
         * @param allowSpecialOffer 当前 Tab 是否展示特殊网关
         * @param useRecommendBonus 是否包含推荐 Tab 的附加赠送
         * @return ProductSummary 折算后的金额信息
         */
        private fun buildAmounts(
            productBean: SubscriptionInfoBean.ProductBean,
            provider: EconomicalProductInfo?,
            payMethod: PayMethod?,
            paymentDisplayStyle: CoinPackRecommendPaymentDisplayStyle,
            allowSpecialOffer: Boolean,
            useRecommendBonus: Boolean
        ): ProductSummary {
            // When a special offer may not be shown, amounts come from the provider's product, or
            // from the tab's product if the provider has none.
            val specialProduct = if (
                paymentDisplayStyle == CoinPackRecommendPaymentDisplayStyle.SpecialOffer &&
                allowSpecialOffer.not()
            ) {
                provider?.product ?: productBean
            } else {
                productBean
            }
            // Values from the selected gateway override the product's values.
            val coin = payMethod?.coin ?: specialProduct.coin
            val bonus = payMethod?.bonus ?: specialProduct.bonus
            // In an allowed special offer with no selected method, the extra present counts as 0.
            val present = payMethod?.present ?: if (
                paymentDisplayStyle == CoinPackRecommendPaymentDisplayStyle.SpecialOffer &&
                allowSpecialOffer
            ) {
                0
            } else {
                specialProduct.present
            }
            val instantBonus = bonus + present
            val totalExtra = if (useRecommendBonus) specialProduct.total_bonus else 0
            // Example: coin 100, bonus 20, present 10 and total_bonus 30 give instantBonus 30 and
            // a total of 160 on the CoinPack tab, but 130 on the IAP tab, where total_bonus and
            // daily_bonus are ignored.
            val total = coin + instantBonus + totalExtra
            // extra_percent is trimmed and then parsed, so " 15 " becomes 15. Text that is not a
            // number gives null.
            val promote = payMethod?.currentExtraPercent ?: specialProduct.extra_percent?.trim()?.toIntOrNull()
            val daily = if (useRecommendBonus) specialProduct.daily_bonus else 0
            return ProductSummary(
                totalAmount = total,
                promotePercent = promote,
                coin = coin,
                bonus = bonus,
                extraBonus = present,
                instantBonus = instantBonus,
                dailyBonus = daily,
                dailyTotalBonus = totalExtra
            )
        }

        /**
         * 收集当前可展示的优惠比例，包含基础商品与网关特定的优惠
         *
         * @param productBean 当前展示的商品
         * @param provider 支付网关数据
         * @return List<Int> 可用于展示的优惠比例列表
         */
        private fun collectDiscountPercents(
            productBean: SubscriptionInfoBean.ProductBean,
            provider: EconomicalProductInfo?
        ): List<Int> {
            // Percents that are blank or not numbers are dropped.
            val baseList = listOfNotNull(
                productBean.extra_percent?.trim()?.toIntOrNull(),
                provider?.product?.extra_percent?.trim()?.toIntOrNull()
            )
            val providerPercents = provider?.methods.orEmpty().mapNotNull { it.currentExtraPercent }
            // Gateway percents come first. Example: gateways [10, null, 20], a product "10" and a
            // provider product "5" give [10, 20, 5].
            return (providerPercents + baseList).distinct()
        }
    }

    /**
     * 根据当前来源和 Tab 选择对应的支付网关
     *
     * @param currentIsCoinPack 当前是否处于推荐 Tab
     * @param provider 当前 Tab 的数据源
     * @param paymentDisplayStyle 当前展示方式
     * @param allowSpecialOffer 当前 Tab 是否允许特殊网关
     * @return PayMethod? 需要作为选中的支付方式，可能为空
     */
    private fun selectPayMethod(
        currentIsCoinPack: Boolean,
        provider: EconomicalProductInfo?,
        paymentDisplayStyle: CoinPackRecommendPaymentDisplayStyle,
        allowSpecialOffer: Boolean
    ): PayMethod? {
        // In SpecialOffer style the stored choice is ignored. The first special gateway is
        // selected only when the offer is allowed, and otherwise nothing is selected.
        if (paymentDisplayStyle == CoinPackRecommendPaymentDisplayStyle.SpecialOffer) {
            return if (allowSpecialOffer) {
                provider?.methods?.firstOrNull { it.isSpecialGateway() }
            } else {
                null
            }
        }
        // A stored choice is returned only while the provider still lists it.
        val storedSelection = if (currentIsCoinPack) coinPackPayMethod else iapPayMethod
        // The check uses equals, so a method object that is equal to the stored one also matches.
        if (storedSelection != null && provider?.methods?.contains(storedSelection) == true) {
            return storedSelection
        }
        // In list style, special gateways are left out when native methods are off or when they are
        // folded behind "More".
        val moreEnabled = if (currentIsCoinPack) coinPackMoreEnabled else iapMoreEnabled
        // This matches the list built in publishState. Whenever special gateways are left out of
        // the list, the default pick cannot land on one of them.
        val listedMethods = if (
            paymentDisplayStyle == CoinPackRecommendPaymentDisplayStyle.VisibleList &&
            (!isNativeMethod() || (moreEnabled && (provider?.methods?.size ?: 0) > 1))
        ) {
            provider?.methods?.filterNot { it.isSpecialGateway() }
        } else {
            provider?.methods
        }
        // Falls back to the default-flagged listed method, then the first one. The result is null
        // with no provider or an empty list.
        return listedMethods?.firstOrNull { it.defaultSelected }
            ?: listedMethods?.firstOrNull()
    }
}
