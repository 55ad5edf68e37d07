/*
 * Extension helpers that turn billing and content beans into prices, currency codes, locales,
 * period names and period lengths, plus a few config and color utilities. The product-bean price
 * helpers share one lookup order: Play ProductDetails first (the offer whose base plan matches for
 * "subs", otherwise the one-time offer), then the server's localized_price_info, then the bean's
 * own price and discount price in hundredths of a unit. applyPromotion returns a copy that can
 * drop its ProductDetails, which moves those helpers onto server prices. Locales come from
 * BillingManager.countryCode, with Locale.US as the fallback.
 */
package com.calvotia.read.model

import app.util.DateUtils
import android.graphics.Color

import com.android.billingclient.api.ProductDetails
import com.calvotia.read.App
import com.calvotia.read.R
import com.calvotia.read.billing.BillingManager
import com.calvotia.read.model.db.AdvertsConfigManager
import com.calvotia.read.model.entity.BookDetailsBean
import com.calvotia.read.model.entity.ChapterDetailsBean
import com.calvotia.read.model.entity.SubscriptionInfoBean

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Calendar
import java.util.Currency
import java.util.Locale

/**
 * True when there are no methods at all, or when the only method is a gateway-2 one; two or more
 * methods always count as usable.
 */
fun EconomicalProductInfo.hasNoUsablePayMethod(): Boolean = methods.isEmpty() || (methods.size == 1 && methods[0].isSpecialGateway())

/**
 * Gateway value 2 is the one hasNoUsablePayMethod treats as not usable on its own.
 */
fun PayMethod.isSpecialGateway(): Boolean = gateway == 2

/**
 * The first offer whose basePlanId matches and that has phases ends the search through a non-local
 * return; the last pricing phase is used, so any earlier phases in the list are skipped.
 */
fun SubscriptionInfoBean.ProductBean.currencyCode(): String {
    if (this.getProductDetails() != null) {
        val productDetails = this.getProductDetails()
        if (this.getBillingProductType() == "subs") {
            productDetails.subscriptionOfferDetails?.forEach { details: ProductDetails.SubscriptionOfferDetails ->
                if (details.basePlanId == this.getGBasePlanId()) {
                    details.pricingPhases.pricingPhaseList.takeIf { it.isNotEmpty() }?.let {
                        return it[it.size - 1].priceCurrencyCode
                    }
                }
            }
        } else {
            productDetails.oneTimePurchaseOfferDetails?.priceCurrencyCode?.let { return it }
        }
    }
    // Reached when there are no details, no matching base plan with phases, or no one-time
    // currency.
    return "USD"
}

/**
 * Locale("en", country) combines English with the store country, for example Locale("en", "DE")
 * for country "DE", so only the number and currency layout follows the country.
 */
fun SubscriptionInfoBean.ProductBean.localeFor(): Locale {
    try {
        // The country comes from BillingManager.countryCode. When it is empty, the result is
        // Locale.US.
        if (BillingManager.countryCode.isNotEmpty()) {
            return Locale("en", BillingManager.countryCode)
        }
    } catch (e: Exception) {
        // Walks every installed locale for one whose currency matches currencyCode() and whose
        // country equals the billing country.
        for (locale in Locale.getAvailableLocales()) {
            try {
                if (Currency.getInstance(locale).currencyCode == currencyCode()) {
                    if (locale.country == BillingManager.countryCode) {
                        return locale
                    }
                }
            } catch (ignore: Exception) {
            }
        }
    }
    return Locale.US
}

/**
 * Prefers the currency and localized price from priceInfo and falls back to the record's own
 * currency and price.
 */
fun PurchaseRecords.formatRecordPrice(): String {
    val currency = priceInfo?.currency ?: this.currency
    var price = this.price
    // Example: "4.99" becomes 499. toInt drops any fraction left after multiplying by 100.
    priceInfo?.localizedPrice?.let {
        // 本地化价格为元单位字符串，换算为分
        price = BigDecimal(it).multiply(BigDecimal(100)).toInt()
    }
    var locale = Locale.US
    if (BillingManager.countryCode.isNotEmpty()) {
        try {
            locale = Locale("en", BillingManager.countryCode)
        } catch (e: Exception) {
            for (availableLocale in Locale.getAvailableLocales()) {
                try {
                    if (Currency.getInstance(locale).currencyCode == currency) {
                        if (locale.country == BillingManager.countryCode) {
                            locale = availableLocale
                        }
                    }
                } catch (ignore: Exception) {
                }
            }
        }
    }
    // The locale sets the symbol placement and separators, while the currency set next decides the
    // symbol. Example: 499 prints as $4.99 for USD in Locale.US.
    val currencyInstance = NumberFormat.getCurrencyInstance(locale)
    currencyInstance.currency = Currency.getInstance(currency)
    return currencyInstance.format(price / 100.0)
}

/**
 * When isVigerb is true, store prices are skipped and only server-side prices are formatted.
 */
fun SubscriptionInfoBean.ProductBean.formatPrice(isVigerb: Boolean = false): String {
    try {
        // Any exception from the store lookup is swallowed, and the server-side formatting below
        // takes over.
        if (!isVigerb && this.getProductDetails() != null) {
            val productDetails = this.getProductDetails()
            if (this.getBillingProductType() == "subs") {
                productDetails.subscriptionOfferDetails?.forEach { details: ProductDetails.SubscriptionOfferDetails ->
                    if (details.basePlanId == this.getGBasePlanId()) {
                        details.pricingPhases.pricingPhaseList.takeIf { it.isNotEmpty() }?.let {
                            return it[it.size-1].formattedPrice
                        }
                    }
                }
            } else {
                productDetails.oneTimePurchaseOfferDetails?.formattedPrice?.let { return it }
            }
        }
    } catch (e: Exception) {
    }

    // Used only by the last fallback. It always shows two decimals, for example 999 → "9.99".
    val format: NumberFormat = DecimalFormat("#0.00")

    val currency = this.localized_price_info?.currency ?: ""
    this.localized_price_info?.let { info ->
        if (currency.isNotEmpty()) {
            // A nonzero discount price wins over the localized price. Both are in hundredths, so
            // 299 formats as 2.99 in the given currency.
            if (0L != info.discountPrice) {
                val format2 = NumberFormat.getCurrencyInstance(localeFor())
                format2.currency = Currency.getInstance(currency)
                return format2.format(info.discountPrice / 100.0)
            } else if (0L != info.localizedPrice) {
                val format2 = NumberFormat.getCurrencyInstance(localeFor())
                format2.currency = Currency.getInstance(currency)
                return format2.format(info.localizedPrice / 100.0)
            }
        }
    }
    // Last resort, always with a dollar sign. Example: price 999 and discount 0 give "$9.99",
    // while discount 499 gives "$4.99".
    return "$" + format.format((if (0L == this.getDiscount_price()) this.getPrice() else this.getDiscount_price()) / 100.0)
}

/**
 * Returns the price in hundredths of a unit, from the same sources and in the same order as
 * formatPrice.
 */
fun SubscriptionInfoBean.ProductBean.getPriceValue(): Long {
    var priceValue = 0L
    if (this.getProductDetails() != null) {
        val productDetails = this.getProductDetails()
        if (this.getBillingProductType() == "subs") {
            productDetails.subscriptionOfferDetails?.forEach { details: ProductDetails.SubscriptionOfferDetails ->
                if (details.basePlanId == this.getGBasePlanId()) {
                    details.pricingPhases.pricingPhaseList.takeIf { it.isNotEmpty() }?.let {
                        priceValue = it[it.size - 1].priceAmountMicros
                    }
                }
            }
        } else {
            priceValue = productDetails.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L
        }
    }
    // Zero means no store price was found, so the bean's discount price is used, or its price when
    // the discount is zero.
    if (priceValue == 0L) {
        if (this.getDiscount_price() == 0L) {
            priceValue = this.getPrice()
        } else {
            priceValue = this.getDiscount_price()
        }
    } else {
        // Converts store micros to hundredths: 4,990,000 / 10000 = 499.
        priceValue /= 10000
    }
    return priceValue
}

/**
 * Maps the period codes to display strings. Any other code gives an empty string.
 */
fun SubscriptionInfoBean.ProductBean.getPeriodName(): String {
    when (this.getPeriod()) {
        "P1W" -> return App.instance.getString(R.string.text_week)
        "P1M" -> return App.instance.getString(R.string.text_month)
        "P1Q" -> return App.instance.getString(R.string.text_three_month)
        "P1Y" -> return App.instance.getString(R.string.text_year)
    }
    return ""
}

// 计算周期内要显示的周期名字
fun SubscriptionInfoBean.ProductBean.getPeriodLabel(): String {
    return when (this.period) {
        "P1W" -> return App.instance.getString(R.string.vip_labels_week)
        "P1M" -> return App.instance.getString(R.string.vip_labels_month)
        "P1Q" -> return App.instance.getString(R.string.vip_labels_quarter)
        "P1Y" -> return App.instance.getString(R.string.vip_labels_year)
        else -> ""
    }
}

/**
 * Gives the length of the current calendar period, based on DateUtils.currentTimeMillis().
 * Example: 28 to 31 for P1M, 365 or 366 for P1Y.
 */
fun SubscriptionInfoBean.ProductBean.getPeriodDays(): Int {
    when (this.getPeriod()) {
        "P1W" -> return 7
        "P1M" -> {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = DateUtils.currentTimeMillis()
            calendar[Calendar.DAY_OF_MONTH] = 1
            return calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        }
        "P1Y" -> {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = DateUtils.currentTimeMillis()
            calendar[Calendar.DAY_OF_YEAR] = 1
            return calendar.getActualMaximum(Calendar.DAY_OF_YEAR)
        }
        "P1Q" -> {
            // The quarter starts at month index (month / 3) * 3. Example: May (index 4) → April 1
            // to June 30, which gives 90 + 1 = 91 days.
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = DateUtils.currentTimeMillis()
            val year = calendar[Calendar.YEAR]
            val month = calendar[Calendar.MONTH] / 3
            val minimum = Calendar.getInstance()
            minimum[year, month * 3] = 1
            val maximum = Calendar.getInstance()
            // Month index 12 in Q4 rolls over to January of the next year. Stepping back one day
            // then gives December 31.
            maximum[year, month * 3 + 3] = 1
            maximum.add(Calendar.DAY_OF_MONTH, -1)
            // Both calendars keep the same time of day. Rounding absorbs a one-hour DST shift
            // before the inclusive +1.
            return Math.round((maximum.timeInMillis - minimum.timeInMillis) / (1000.0 * 60 * 60 * 24)).toInt() + 1
        }
    }
    // Unknown periods count as a single day.
    return 1
}

/**
 * Without a promotion, the same instance is returned. Otherwise a clone gets the promotion's
 * fields and the original stays unchanged.
 */
fun SubscriptionInfoBean.ProductBean.applyPromotion(): SubscriptionInfoBean.ProductBean {
    val promotion = this.getPromotion() ?: return this
    // 记录原档位与促销档的商品码，二者不同时清除 ProductDetails
    val oldProductDetailsToken = this.getGoogle_code()
    val promoProductDetailsToken = promotion.googleCode

    val productBean = this.clone()
    productBean.setId(promotion.id.toString())
    productBean.setPrice(promotion.price.toLong())
    productBean.setDiscount_price(promotion.discountPrice?.toLong() ?: 0L)
    productBean.setGoogle_code(promotion.googleCode)
    productBean.setCoin(promotion.coin)
    productBean.setBonus(promotion.bonus)
    productBean.setPresent(promotion.present)
    // A percent of zero or less becomes an empty string, and a null discount percent below does
    // too.
    productBean.setExtra_percent(promotion.extraPercent.takeIf { it > 0 }?.toString() ?: "")
    productBean.setExtra_desc(promotion.extraDesc)
    productBean.setPresent_percent(promotion.presentPercent)
    productBean.setDiscount_percent(promotion.discountPercent?.toString() ?: "")
    productBean.setLocalized_price_info(promotion.localizedPriceInfo)
    // Expiry and purchase type are overridden only by positive promotion values. Otherwise the
    // clone keeps the original ones.
    if (promotion.expiredAt > 0) productBean.setExpired_at(promotion.expiredAt)
    if (promotion.purchaseType > 0) productBean.setType(promotion.purchaseType)
    // 促销档商品码与原档位不同时，清除 ProductDetails
    if (oldProductDetailsToken != promoProductDetailsToken) {
        productBean.setProductDetails(null)
    }

    return productBean
}

/**
 * True when there is no next chapter (empty or "0") or when idx has reached the book's
 * updated_chapter. Example: idx 120 with updated_chapter 120 → true.
 */
fun ChapterDetailsBean.needsChapterUpdate(bookDetail: BookDetailsBean?): Boolean {
    // A null next_id is not treated as empty. A null book makes the threshold 0.
    return next_id?.isEmpty() == true || "0" == next_id || idx >= (bookDetail?.updated_chapter ?: 0)
}

/**
 * A missing config gives false.
 */
fun isEconomicalProductType(): Boolean {
    return AdvertsConfigManager.getInstance().getConfig()?.getEconomical_products_type() == 1
}

/**
 * A missing config counts as enabled. Only a present config with the disable flag set returns
 * false.
 */
fun isNativeMethod(): Boolean {
    return !AdvertsConfigManager.getInstance().getConfig().run { this != null && this.isIs_native_method_disabled() }
}

/**
 * Keeps the RGB of color and replaces its alpha. Alpha is clamped to 0..1 and truncated, for
 * example 0.5 → 127.
 */
fun withAlpha(
    alpha: Float,
    color: Int,
): Int {
    return Color.argb(
        (255 * alpha.coerceIn(0f, 1f)).toInt(),
        Color.red(color),
        Color.green(color),
        Color.blue(color),
    )
}

/**
 * Reformats the receiver through DateUtils.formatISODate into month/day/year hours:minutes.
 */
fun String.formatDateMinute(): String {
    return DateUtils.formatISODate(this, "MM/dd/yyyy HH:mm")
}
