/*
 * Chooses the price text shown for a product and logs how it was chosen. resolveDisplayPrice
 * branches on the backend offer_type. Web-pay products use backend localized amounts. Native-offer
 * products use the Google Play pricing phases of the offer picked by
 * PlaySubscriptionOfferSelector. All other products use the last phase of that offer or the
 * one-time purchase offer. When a path yields null, the chain falls back to backend cent prices.
 * Third-party and daily prices are formatted with a locale derived from BillingManager.countryCode
 * and the currency code. The two logging methods rebuild the competing candidates so they can be
 * compared in one line.
 */
package com.calvotia.read.model.price

import logging.Logger2
import com.android.billingclient.api.ProductDetails
import com.calvotia.read.billing.BillingManager
import com.calvotia.read.model.getPeriodDays
import com.calvotia.read.model.entity.SubscriptionInfoBean
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * 统一解析商品展示价格。
 *
 * offer_type=2 走三方本地化价格，offer_type=1 优先原生 offer 价格、兜底后端原价，其余优先原生 basePlan 价格。
 */
object ProductPriceDisplayResolver {
    /**
     * Tag shared by logPriceDisplay and logPriceResolution.
     */
    private const val PRICE_DISPLAY_LOG_TAG = "ProductPriceDisplay"
    /**
     * Values of offer_detail.offer_type; any other value, including null, takes the else branch in
     * resolveDisplayPrice and is logged as an unknown pay scheme.
     */
    private const val OFFER_TYPE_ANDROID_NATIVE = 1
    private const val OFFER_TYPE_WEB_PAY = 2
    /**
     * Records which path produced a DisplayPrice; logPriceDisplay maps the Third values to
     * third-party, the Native values to native, and decides BackendFallback from offer_type.
     */
    enum class PriceSource {
        NativeOffer,
        NativeBasePlan,
        ThirdOffer,
        ThirdBase,
        BackendFallback
    }

    /**
     * 使用后端价格计算兜底展示价格。
     */
    fun buildFallbackPrice(
        product: SubscriptionInfoBean.ProductBean,
        preferDiscount: Boolean
    ): DisplayPrice {
        val rawPrice = product.price
        // A discount_price of zero or less counts as absent. Example: price 999, discount_price
        // 499, preferDiscount true gives "$4.99" now and "$9.99" origin with hasDiscount true;
        // with discount_price 0 both read "$9.99" and hasDiscount is false.
        val currentRawPrice = if (preferDiscount) {
            product.discount_price.takeIf { it > 0 } ?: rawPrice
        } else {
            rawPrice
        }
        val currentPrice = formatDollarPrice(currentRawPrice)
        val originPrice = formatDollarPrice(rawPrice)
        return DisplayPrice(
            currentPrice = currentPrice,
            originPrice = originPrice,
            hasDiscount = currentRawPrice < rawPrice,
            source = PriceSource.BackendFallback
        )
    }

    /** 将美分价格统一成美元展示文本。 */
    private fun formatDollarPrice(priceInCents: Long): String {
        // Always prefixes a dollar sign and keeps two decimals whatever the product currency, so
        // 1999 becomes "$19.99" and 5 becomes "$0.05"; the separator symbols come from the default
        // locale.
        return "$" + DecimalFormat("#0.00").format(priceInCents / 100.0)
    }

    /** 输出商品展示价格及其来源日志。 */
    fun logPriceDisplay(
        scene: String,
        product: SubscriptionInfoBean.ProductBean?,
        price: DisplayPrice,
        currentPrice: String? = null,
        originPrice: String? = null,
        extra: String? = null
    ) {
        // Explicit texts only replace the printed prices; hasDiscount and source still come from
        // price.
        val resolvedCurrentPrice = currentPrice ?: price.currentPrice
        val resolvedOriginPrice = originPrice ?: price.originPrice
        // Tri-state: null when a backend fallback belongs to a product whose offer_type is neither
        // known value.
        val isThirdParty = when (price.source) {
            PriceSource.ThirdOffer,
            PriceSource.ThirdBase -> true
            PriceSource.NativeOffer,
            PriceSource.NativeBasePlan -> false
            PriceSource.BackendFallback -> when (product?.offer_detail?.offer_type) {
                OFFER_TYPE_WEB_PAY -> true
                OFFER_TYPE_ANDROID_NATIVE -> false
                else -> null
            }
        }
        val paySchemeLabel = when (isThirdParty) {
            true -> "三方"
            false -> "原生"
            null -> "未知"
        }
        val paySchemeInfo = isThirdParty?.toString() ?: "未知"
        val priceTypeLabel = if (price.hasDiscount) "优惠价" else "原价"
        val builder = StringBuilder("商品价格展示：")
        builder.append("场景=$scene，")
        builder.append("是否三方=$paySchemeInfo，")
        builder.append("支付方式=$paySchemeLabel，")
        builder.append("展示价格类型=$priceTypeLabel，")
        builder.append("展示价=$resolvedCurrentPrice，")
        builder.append("原价=$resolvedOriginPrice，")
        builder.append("是否优惠价=${price.hasDiscount}，")
        builder.append("priceSource=${price.source}，")
        builder.append("productId=${product?.id ?: "空"}，")
        builder.append("googleProductId=${product?.google_code ?: "空"}，")
        builder.append("basePlanId=${product?.google_base_plan_id ?: "空"}，")
        builder.append("offerType=${product?.offer_detail?.offer_type ?: "空"}，")
        // Receives a possibly null product, as do the null-safe fields below.
        builder.append("后端配置offerId=${PlaySubscriptionOfferSelector.resolveOfferId(product) ?: "未配置"}，")
        builder.append("后端商品原价=${product?.price ?: "空"}，")
        builder.append("后端商品优惠价=${product?.discount_price ?: "空"}，")
        builder.append("本地化币种=${product?.localized_price_info?.currency ?: "空"}，")
        builder.append("本地化原价=${product?.localized_price_info?.localizedPrice ?: "空"}，")
        builder.append("本地化优惠价=${product?.localized_price_info?.discountPrice ?: "空"}，")
        builder.append("是否有ProductDetails=${product?.productDetails != null}")
        // Extra text is appended after a separator only when it is not blank.
        extra?.takeIf { it.isNotBlank() }?.let {
            builder.append("，")
            builder.append(it)
        }
        Logger2.log(PRICE_DISPLAY_LOG_TAG, builder.toString())
    }

    /** 输出原生订阅价格解析日志，包含 offer 命中与阶段价格。 */
    private fun logPriceResolution(
        product: SubscriptionInfoBean.ProductBean,
        resolved: ProductPriceDisplayResolver.DisplayPrice?,
        selection: ProductDetails.SubscriptionOfferDetails?,
        resultLabel: String
    ) {
        // Builds the third-party or backend candidate for every product, whatever its offer type,
        // so the log shows it next to the native result.
        val fallbackPrice = resolveThirdPartyPrice(product) ?: buildFallbackPrice(product, preferDiscount = true)
        val nativeHasDiscount = resolved?.hasDiscount == true
        // A third-party discount is reported only for web-pay products, even if the backend
        // fallback has a price gap.
        val thirdHasDiscount = product.offer_detail?.offer_type == OFFER_TYPE_WEB_PAY &&
            fallbackPrice.hasDiscount
        val logBuilder = StringBuilder("原生订阅价格解析：")
        logBuilder.append("结果=${resultLabel}，")
        logBuilder.append("优惠总览=原生优惠:$nativeHasDiscount/三方优惠:$thirdHasDiscount，")
        logBuilder.append("productId=${product.id}，")
        logBuilder.append("googleProductId=${product.google_code}，")
        logBuilder.append("basePlanId=${product.google_base_plan_id}，")
        logBuilder.append(
            "Google命中offer=${
                if (selection == null) "未命中" else selection.offerId?.takeIf { it.isNotBlank() } ?: "普通basePlan"
            }，"
        )
        logBuilder.append(
            "后端配置offerId=${PlaySubscriptionOfferSelector.resolveOfferId(product) ?: "未配置"}，"
        )
        logBuilder.append("offerType=${product.offer_detail?.offer_type ?: "空"}，")
        logBuilder.append("原生展示价=${resolved?.currentPrice ?: "未解析"}，")
        logBuilder.append("原生原价=${resolved?.originPrice ?: "未解析"}，")
        logBuilder.append("原生来源=${resolved?.source ?: "未解析"}，")
        @Suppress("UNCHECKED_CAST")
        val orderedPricingPhases = selection?.pricingPhases?.pricingPhaseList as ArrayList<ProductDetails.PricingPhase>?
        val currentPhase = orderedPricingPhases?.firstOrNull()
        val originalPhase = orderedPricingPhases?.lastOrNull()
        logBuilder.append(
            "原生当前micros=${currentPhase?.priceAmountMicros ?: "空"}，"
        )
        logBuilder.append(
            "原生原价micros=${originalPhase?.priceAmountMicros ?: "空"}，"
        )
        logBuilder.append("三方/兜底展示价=${fallbackPrice.currentPrice}，")
        logBuilder.append("三方/兜底原价=${fallbackPrice.originPrice}，")
        logBuilder.append("三方/兜底来源=${fallbackPrice.source}，")
        logBuilder.append("三方/兜底价差=${fallbackPrice.hasDiscount}，")
        logBuilder.append("后端商品原价=${product.price}，")
        logBuilder.append("后端商品优惠价=${product.discount_price}，")
        logBuilder.append("本地化币种=${product.localized_price_info?.currency ?: "空"}，")
        logBuilder.append("本地化原价=${product.localized_price_info?.localizedPrice ?: "空"}，")
        logBuilder.append("本地化优惠价=${product.localized_price_info?.discountPrice ?: "空"}")
        Logger2.log(PRICE_DISPLAY_LOG_TAG, logBuilder.toString())
    }

    /**
     * Result shared by every resolver. dailyPrice is filled only by resolveNativeOfferPrice and
     * only when a period length and formatter are available.
     */
    data class DisplayPrice(
        val currentPrice: String,
        val originPrice: String,
        val hasDiscount: Boolean,
        val source: PriceSource,
        val dailyPrice: String? = null // 格式化后的每日价格
    )

    /**
     * 解析订阅类商品展示价格。
     */
    fun resolveDisplayPrice(product: SubscriptionInfoBean.ProductBean): DisplayPrice {
        /**
         * Example chains: a web-pay product without localized info falls back preferring
         * discount_price. A native-offer product falls back with preferDiscount false, so
         * discount_price is ignored. Any other product tries the native base plan, then
         * third-party, then the backend.
         */
        return when (product.offer_detail?.offer_type) {
            OFFER_TYPE_WEB_PAY ->
                resolveThirdPartyPrice(product)
                    ?: buildFallbackPrice(product, preferDiscount = true)
            OFFER_TYPE_ANDROID_NATIVE ->
                resolveNativeOfferPrice(product)
                    ?: buildFallbackPrice(product, preferDiscount = false)
            else ->
                resolveNativeBasePlanPrice(product)
                    ?: resolveThirdPartyPrice(product)
                    ?: buildFallbackPrice(product, preferDiscount = true)
        }
    }

    /**
     * 从 ProductDetails 获取 Google Play 本地化价格。
     */
    private fun resolveNativeBasePlanPrice(product: SubscriptionInfoBean.ProductBean): DisplayPrice? {
        // Without productDetails the caller moves on to the next source.
        val details = product.productDetails ?: return null
        // 订阅商品取选中 offer 的最后一个价格阶段作为 basePlan 价格。
        if (product.billingProductType == "subs") {
            // A subs product without a selected offer returns null even when productDetails exist.
            // Only non-subs products read details.oneTimePurchaseOfferDetails.
            val selection = PlaySubscriptionOfferSelector.selectOffer(product) ?: return null
            @Suppress("UNCHECKED_CAST")
            val phases = selection.pricingPhases.pricingPhaseList as ArrayList<ProductDetails.PricingPhase>
            // The last phase is the recurring price. Phases [free trial, $9.99/month] show $9.99
            // with no discount.
            val finalPhase = phases.lastOrNull() ?: return null
            val basePlanPrice = finalPhase.formattedPrice ?: return null
            return DisplayPrice(
                currentPrice = basePlanPrice,
                originPrice = basePlanPrice,
                hasDiscount = false,
                source = PriceSource.NativeBasePlan
            )
        }
        // Non-subscription products read the one-time offer; the result is null when it is absent.
        val productOffer = details.oneTimePurchaseOfferDetails
        return productOffer?.let {
            DisplayPrice(
                currentPrice = it.formattedPrice,
                originPrice = it.formattedPrice,
                hasDiscount = false,
                source = PriceSource.NativeBasePlan
            )
        }
    }

    /**
     * 原生商品展示首期价格，首期低于末期时标记为优惠价。
     */
    fun resolveNativeOfferPrice(product: SubscriptionInfoBean.ProductBean): DisplayPrice? {
        val selection = PlaySubscriptionOfferSelector.selectOffer(product) ?: run {
            // The miss is logged before returning null so the caller's fallback can be traced.
            logPriceResolution(product, resolved = null, selection = null, resultLabel = "未命中同basePlan候选")
            return null
        }
        @Suppress("UNCHECKED_CAST")
        val orderedPhases = selection.pricingPhases.pricingPhaseList as ArrayList<ProductDetails.PricingPhase>
        if (orderedPhases.isEmpty()) {
            logPriceResolution(product, resolved = null, selection = selection, resultLabel = "Google价格阶段为空")
            return null
        }
        val firstPhase = orderedPhases.first()
        val finalPhase = orderedPhases.last()
        val firstPhasePrice = firstPhase.formattedPrice
        val originalPrice = finalPhase.formattedPrice
        val firstPhaseMicros = firstPhase.priceAmountMicros
        val finalPhaseMicros = finalPhase.priceAmountMicros
        // Compares micros rather than formatted text. 990000 against 4990000 marks a NativeOffer
        // discount; a single phase or equal amounts give NativeBasePlan with no discount.
        val discounted = firstPhaseMicros < finalPhaseMicros
        val source = if (discounted) PriceSource.NativeOffer else PriceSource.NativeBasePlan
        val currencyCode = firstPhase.priceCurrencyCode
        // 按订阅周期天数折算首期价格的每日价格
        val days = product.getPeriodDays()
        // A period of zero days or less skips the daily price. Example: 4990000 micros over 7 days
        // is about 0.7129, which a USD formatter shows as $0.71.
        val dailyPrice = if (days > 0) {
            try {
                val format = NumberFormat.getCurrencyInstance(findLocaleForCurrency(currencyCode)).apply {
                    currency = Currency.getInstance(currencyCode)
                }
                format.format(firstPhaseMicros / 1_000_000.0 / days)
            } catch (e: Throwable) {
                // Any formatting or currency failure drops only dailyPrice; the rest of the result
                // is kept.
                null
            }
        } else {
            null
        }
        val resolved = DisplayPrice(
            currentPrice = firstPhasePrice,
            originPrice = originalPrice,
            hasDiscount = discounted,
            source = source,
            dailyPrice = dailyPrice
        )
        logPriceResolution(product, resolved = resolved, selection = selection, resultLabel = "解析完成")
        return resolved
    }

    /** 按地区与币种查找展示 locale，地区为空时使用 Locale.US。 */
    private fun findLocaleForCurrency(currencyCode: String): Locale {
        // When the country code is blank, Locale.US is used.
        val containerRegion = BillingManager.countryCode.takeIf { it.isNotBlank() } ?: return Locale.US
        // The preferred locale pairs English with the billing country; an empty country never
        // reaches here.
        val preferredLocale = Locale("en", containerRegion)
        // Locales whose country has no currency make getInstance throw, which is treated as no
        // match.
        val preferredCurrency = try {
            Currency.getInstance(preferredLocale).currencyCode
        } catch (e: Throwable) {
            null
        }
        if (preferredCurrency == currencyCode) {
            return preferredLocale
        }
        // Otherwise searches installed locales for one with the same country and the requested
        // currency. Example: country CA with CAD matches en_CA directly; with USD, no CA locale
        // matches, so en_CA is returned and the caller overrides its currency to USD.
        return Locale.getAvailableLocales().firstOrNull { locale ->
            val localeCurrency = try {
                Currency.getInstance(locale).currencyCode == currencyCode
            } catch (e: Throwable) {
                false
            }
            localeCurrency && locale.country == containerRegion
        } ?: preferredLocale
    }

    /**
     * 使用后端返回的本地化价格解析三方商品展示价格。
     */
    fun resolveThirdPartyPrice(product: SubscriptionInfoBean.ProductBean): DisplayPrice? {
        val localizedInfo = product.localized_price_info ?: return null
        val currencyCode = localizedInfo.currency?.takeIf { it.isNotBlank() } ?: return null
        // Zero amounts count as missing, and the discount amount is preferred when present.
        val localizedPrice = localizedInfo.localizedPrice.takeUnless { it == 0L }
        val discountPrice = localizedInfo.discountPrice.takeUnless { it == 0L }
        // Example: localized 1999, discount 999 gives current 9.99, origin 19.99 and ThirdOffer.
        // With only a discount, origin repeats current and hasDiscount is false. Both zero gives
        // null.
        val currentRawPrice = discountPrice ?: localizedPrice ?: return null
        // If the current amount cannot be formatted, the whole third-party result is null.
        val currentPrice = formatCurrencyPrice(currentRawPrice, currencyCode) ?: return null
        val originRawPrice = localizedPrice ?: currentRawPrice
        val originPrice = localizedPrice?.let { formatCurrencyPrice(it, currencyCode) } ?: currentPrice
        // A discount counts only when it is strictly below the localized price.
        val hasDiscount = discountPrice != null && currentRawPrice < originRawPrice
        return DisplayPrice(
            currentPrice = currentPrice,
            originPrice = originPrice,
            hasDiscount = hasDiscount,
            source = if (hasDiscount) PriceSource.ThirdOffer else PriceSource.ThirdBase
        )
    }

    /** 用当前币种格式化三方本地化价格。 */
    fun formatCurrencyPrice(price: Long, currencyCode: String): String? {
        // Unknown currency codes make Currency.getInstance throw, which yields null instead of a
        // price.
        return try {
            val format = NumberFormat.getCurrencyInstance(findLocaleForCurrency(currencyCode)).apply {
                currency = Currency.getInstance(currencyCode)
            }
            // 价格除以 100 换算为展示单位后再格式化。
            format.format(price / 100.0)
        } catch (e: Throwable) {
            null
        }
    }
}
