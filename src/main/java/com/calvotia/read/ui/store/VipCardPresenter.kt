/*
 * Turns a subscription product and the current time in seconds into a VipCardPresentation. The
 * price comes from the first source that yields one: the offer price for a matched offer, the
 * localized discount price, the third-party price, then a built fallback that prefers the
 * discount. The renewal label and the countdown then depend on the period, the offer type and
 * whether the chosen price is discounted.
 */
package com.calvotia.read.ui.store

import com.calvotia.read.model.entity.SubscriptionInfoBean
import com.calvotia.read.model.isWeeklyPeriod
import com.calvotia.read.model.price.ProductPriceDisplayResolver

internal object VipCardPresenter {
    fun buildPresentation(
        product: SubscriptionInfoBean.ProductBean,
        nowSeconds: Long
    ): VipCardPresentation {
        val isWeekly = product.isWeeklyPeriod()
        // Only the exact period text P1M, after trimming, counts as monthly.
        val isMonthly = product.period?.trim() == "P1M"
        // A null offer_detail, or an offer_type other than 1 or 2, gives false.
        val hasSupportedOfferType = product.offer_detail?.offer_type in setOf(1, 2)
        // Weekly matches whatever the offer type; monthly also needs a supported offer type.
        val hasMatchedOffer = isWeekly || (isMonthly && hasSupportedOfferType)
        val priceDisplay = (if (hasMatchedOffer) ProductPriceDisplayResolver.resolveDisplayPrice(product) else null)
            ?: localizedPriceDisplay(product)
            ?: ProductPriceDisplayResolver.resolveThirdPartyPrice(product)
            ?: ProductPriceDisplayResolver.buildFallbackPrice(product, preferDiscount = true)
        // For example, a weekly product with offer_type 3 gets no renewal period even when its
        // price is discounted.
        val showRenewPeriod = (isWeekly || isMonthly) && hasSupportedOfferType && priceDisplay.hasDiscount
        val renewPeriod = if (showRenewPeriod) {
            if (isMonthly) VipCardRenewPeriod.Monthly else VipCardRenewPeriod.Weekly
        } else {
            null
        }

        // Clamped at zero: expired_at 1000 with nowSeconds 1200 gives 0 rather than -200, so no
        // countdown shows.
        val remainingSeconds = maxOf(0L, product.expired_at - nowSeconds)
        val hasValidCountdown = remainingSeconds > 0L
        // A monthly card counts down only when it also shows a renewal period; products that are
        // neither weekly nor monthly never count down.
        val showCountdown = when {
            isWeekly -> hasValidCountdown
            isMonthly && showRenewPeriod -> hasValidCountdown
            else -> false
        }

        return VipCardPresentation(
            priceDisplay = priceDisplay,
            renewPeriod = renewPeriod,
            showCountdown = showCountdown,
            countdownDurationSeconds = remainingSeconds,
            isWeeklySubscription = isWeekly,
            isMonthlySubscription = isMonthly,
            hasSupportedOfferType = hasSupportedOfferType
        )
    }

    private fun localizedPriceDisplay(
        product: SubscriptionInfoBean.ProductBean
    ): ProductPriceDisplayResolver.DisplayPrice? {
        val priceInfo = product.localized_price_info ?: return null
        val currency = priceInfo.currency?.takeIf { it.isNotBlank() } ?: return null
        // Needs a nonzero discount price and an offer_detail; without either, later price sources
        // decide.
        val hasFirstThirdOffer = priceInfo.discountPrice != 0L && product.offer_detail != null
        if (!hasFirstThirdOffer) {
            return null
        }
        val displayPrice =
            ProductPriceDisplayResolver.formatCurrencyPrice(priceInfo.discountPrice, currency)
                ?: return null
        // A zero localizedPrice falls back to the discount price, which makes hasDiscount false.
        // For example, discount 499 with localized 0 gives base 499 and no discount, while
        // localized 999 gives a discount.
        val basePrice = priceInfo.localizedPrice.takeIf { it != 0L } ?: priceInfo.discountPrice
        val actualPrice = ProductPriceDisplayResolver.formatCurrencyPrice(basePrice, currency)
            ?: displayPrice
        // currentPrice holds the discounted text and originPrice the base price text.
        return ProductPriceDisplayResolver.DisplayPrice(
            currentPrice = displayPrice,
            originPrice = actualPrice,
            hasDiscount = priceInfo.discountPrice < basePrice,
            source = ProductPriceDisplayResolver.PriceSource.ThirdOffer,
        )
    }
}
