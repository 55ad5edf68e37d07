/*
 * Chooses the Google Play subscription offer for a product by matching its target base plan id,
 * and logs every candidate that shares that base plan. The returned offer depends only on the base
 * plan match. resolveOfferId and isFirstPhaseCheaper feed only the log line inside selectOffer,
 * and they are also callable on their own.
 */
package com.calvotia.read.model.price

import com.android.billingclient.api.ProductDetails
import com.calvotia.read.model.entity.SubscriptionInfoBean
import com.calvotia.read.model.pay.v2.entity.PlayProduct
import logging.Logger2

/**
 * 按目标 basePlanId 选取 Google 订阅优惠，并打印候选信息。
 */
internal object PlaySubscriptionOfferSelector {
    private const val LOG_TAG = "----"

    fun selectOffer(product: SubscriptionInfoBean.ProductBean?): ProductDetails.SubscriptionOfferDetails? {
        val details = product?.productDetails ?: return null
        // A null offer list becomes empty, so selection yields null and the log reports zero
        // candidates.
        val offers = details.subscriptionOfferDetails.orEmpty()
        val targetBasePlanId = product.gBasePlanId
        // First offer whose base plan id matches gBasePlanId wins; null when none match or productDetails
        // is missing.
        val selectedOffer = offers.firstOrNull { offer -> offer?.basePlanId == targetBasePlanId }
        // Several offers can share one base plan, such as the plain base plan plus promotional
        // offers. The log lists them all, and a selected offer with a blank offerId is labelled as
        // the plain base plan.
        Logger2.log(
            LOG_TAG,
            "Google订阅候选：" +
                "productId=${product.gProductId.orEmpty()}，" +
                "目标basePlanId=${targetBasePlanId.orEmpty()}，" +
                "后端offerId=${resolveOfferId(product) ?: "未配置"}，" +
                "Google候选总数=${offers.size}，" +
                "同basePlan候选=${
                    offers.filter { it?.basePlanId == targetBasePlanId }
                        .joinToString("；", transform = { offer ->
                            "{offerToken=${offer?.offerToken ?: ""}," +
                                "offerId=${offer?.offerId.orEmpty()}," +
                                "pricingPhaseCount=${offer?.pricingPhases?.pricingPhaseList?.size ?: 0}}"
                        })
                            .ifEmpty { "无" }
                }，" +
                "最终选中=${if (selectedOffer == null) "未命中" else selectedOffer.offerId.orEmpty().ifBlank { "普通basePlan" }}，" +
                "是否命中原生优惠=${isFirstPhaseCheaper(selectedOffer)}"
        )
        return selectedOffer
    }

    /**
     * The offer id comes from the first non-blank value in this order:
     * offer_detail.google_offer_id, then offer_detail.offer_id, then gOfferId. A PlayProduct that
     * is not a ProductBean can only yield gOfferId.
     */
    fun resolveOfferId(product: PlayProduct?): String? {
        val bean = product as? SubscriptionInfoBean.ProductBean
        return bean?.offer_detail?.google_offer_id?.takeIf { it.isNotBlank() }
            ?: bean?.offer_detail?.offer_id?.takeIf { it.isNotBlank() }
            ?: product?.gOfferId?.takeIf { it.isNotBlank() }
    }

    /**
     * Compares the price in micros of the first and last pricing phases. For example, 990000 first
     * and 4990000 last gives true. A single-phase offer compares the phase with itself, so it
     * gives false. A null offer or an empty phase list also gives false.
     */
    fun isFirstPhaseCheaper(offer: ProductDetails.SubscriptionOfferDetails?): Boolean {
        val phases = offer?.pricingPhases?.pricingPhaseList ?: return false
        val first = phases.firstOrNull()?.priceAmountMicros ?: return false
        val last = phases.lastOrNull()?.priceAmountMicros ?: return false
        return first < last
    }
}
