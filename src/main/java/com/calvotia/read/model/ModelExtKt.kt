/*
 * Extension helpers that turn subscription products and purchase records into display values and
 * read a few config flags. applyPromotion yields a promoted copy of a product. The price helpers
 * then look for a price in a fixed order: Google Play ProductDetails first, matching the offer on
 * the product's base plan that has no offer tags, then localized server prices, then raw cent
 * amounts. Currency text uses a Locale built from BillingManager.savedUrl. Other helpers read
 * AdvertsConfigManager flags, decide whether a chapter is free, and turn period codes into day
 * counts and labels.
 */
package com.calvotia.read.model

import android.graphics.Color
import app.util.DateUtils
import com.android.billingclient.api.BillingClient
import com.calvotia.read.App
import com.calvotia.read.R
import com.calvotia.read.billing.BillingManager
import com.calvotia.read.model.db.AdvertsConfigManager
import com.calvotia.read.model.entity.BookDetailsBean
import com.calvotia.read.model.entity.ChapterDetailsBean
import com.calvotia.read.model.entity.SubscriptionInfoBean
import resources.ResourceHelper
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Calendar
import java.util.Currency
import java.util.Locale

// 将推广信息应用到商品的副本上
fun SubscriptionInfoBean.ProductBean.applyPromotion(): SubscriptionInfoBean.ProductBean {
    // Without a promotion the receiver itself is returned rather than a clone, so callers may get
    // the same object back.
    val pomotion = this.promotion ?: return this
    // Compared before cloning, because the clone's google_code is overwritten below.
    val isSameGoogleCode = this.google_code == pomotion.googleCode
    return this.clone().also {
        it.id = pomotion.id.toString()
        it.price = pomotion.price
        it.discount_price = pomotion.discountPrice?.toLong() ?: 0L
        it.google_code = pomotion.googleCode
        it.coin = pomotion.coin
        it.bonus = pomotion.bonus
        it.present = pomotion.present
        // A non-positive percent becomes an empty string instead of "0".
        it.extra_percent = pomotion.extraPercent.takeIf { percent -> percent > 0 }?.toString() ?: ""
        it.extra_desc = pomotion.extraDesc
        it.present_percent = pomotion.presentPercent
        it.discount_percent = pomotion.discountPercent?.toString() ?: ""
        it.localized_price_info = pomotion.localizedPriceInfo
        // Zero or negative promotion values keep the product's own expiry and type rather than
        // overwriting them.
        if (pomotion.expiredAt > 0) {
            it.expired_at = pomotion.expiredAt
        }

        if (pomotion.purchaseType > 0) {
            it.type = pomotion.purchaseType
        }

        // The store details belong to the old product code, so they are cleared.
        // formatDisplayPrice and getPriceValue then fall back to the promotion's localized and
        // cent prices.
        if (!isSameGoogleCode) {
            it.productDetails = null
        }
    }
}

fun PayMethod.isGatewayTwo(): Boolean {
    return this.gateway == 2
}

/**
 * For subscriptions, the currency comes from the last pricing phase of the first offer whose base
 * plan equals gBasePlanId and whose offer tags are empty. Missing store details or no matching
 * offer yield "USD".
 */
fun SubscriptionInfoBean.ProductBean.resolveProductCurrency(): String {
    val productDetails = this.productDetails
    if (productDetails != null) {
        if (this.billingProductType == BillingClient.ProductType.SUBS) {
            val offers = productDetails.subscriptionOfferDetails
            if (offers != null) {
                for (offer in offers) {
                    val basePlanId = offer.basePlanId
                    val pricingPhases = offer.pricingPhases
                    if (basePlanId == this.gBasePlanId && offer.offerTags.isEmpty() && pricingPhases.pricingPhaseList.isNotEmpty()) {
                        return pricingPhases.pricingPhaseList.last().priceCurrencyCode
                    }
                }
            }
        } else if (productDetails.oneTimePurchaseOfferDetails != null) {
            return productDetails.oneTimePurchaseOfferDetails?.priceCurrencyCode ?: "USD"
        }
    }
    return "USD"
}

/**
 * Builds an English Locale whose country is BillingManager.savedUrl, so a value "DE" gives en_DE.
 * An empty savedUrl yields Locale.US.
 */
fun SubscriptionInfoBean.ProductBean.resolveLocale(): Locale {
    var locale = Locale.US
    if (BillingManager.savedUrl.isNotEmpty()) {
        try {
            return Locale("en", BillingManager.savedUrl)
        } catch (e1: Exception) {
            // 查找币种和国家都匹配的 Locale
            val locales = Locale.getAvailableLocales()
            for (l in locales) {
                try {
                    val c = Currency.getInstance(l)
                    if (c.currencyCode == this.resolveProductCurrency() && l.country == BillingManager.savedUrl
                    ) {
                        return l
                    }
                } catch (e: Exception) {
                }
            }
        }
    }
    return locale
}

/**
 * The price text comes from the first of four sources that applies: the store's formatted price
 * (skipped when isVigerb is true), the localized discount price, the localized regular price, and
 * finally a dollar string built from cents.
 */
fun SubscriptionInfoBean.ProductBean.formatDisplayPrice(isVigerb: Boolean = false): String {
    // Any exception while reading store details is swallowed, so the localized and cent fallbacks
    // still run.
    try {
        if (!isVigerb) {
            val productDetails = this.productDetails
            if (productDetails != null) {
                if (this.billingProductType == BillingClient.ProductType.SUBS) {
                    val offers = productDetails.subscriptionOfferDetails
                    if (offers != null) {
                        for (offer in offers) {
                            val basePlanId = offer.basePlanId
                            val pricingPhases = offer.pricingPhases
                            // Uses the same offer match as resolveProductCurrency, and the first
                            // match returns.
                            if (basePlanId == this.gBasePlanId && offer.offerTags.isEmpty() && pricingPhases.pricingPhaseList.isNotEmpty()) {
                                // 这里返回的是最后的价格
                                return pricingPhases.pricingPhaseList.last().formattedPrice
                            }
                        }
                    }
                } else if (productDetails.oneTimePurchaseOfferDetails != null) {
                    return productDetails.oneTimePurchaseOfferDetails!!.formattedPrice
                }
            }
        }
    } catch (e: Exception) {
    }
    val df = DecimalFormat("#0.00")
    val localizedPriceInfo = this.localized_price_info

    // 1. 使用 localized_price_info 按币种格式化价格
    localizedPriceInfo?.currency?.takeIf { it.isNotEmpty() }?.let { currencyCode ->
        if (localizedPriceInfo.discountPrice != 0L) {
            val currencyFormat = NumberFormat.getCurrencyInstance(this.resolveLocale())
            currencyFormat.currency = Currency.getInstance(currencyCode)
            return currencyFormat.format(localizedPriceInfo.discountPrice / 100.0)
        } else if (localizedPriceInfo.localizedPrice != 0L) {
            val currencyFormat = NumberFormat.getCurrencyInstance(this.resolveLocale())
            currencyFormat.currency = Currency.getInstance(currencyCode)
            return currencyFormat.format(localizedPriceInfo.localizedPrice / 100.0)
        }
    }

    // 2. 最后的防御兜底
    return "$" + df.format((if (this.discount_price == 0L) this.price else this.discount_price) / 100.0)
}

fun PurchaseRecords.formatPurchasePrice(): String {
    val purchase = this
    // The currency comes from priceInfo when present, otherwise from the record itself.
    val currencyCode = purchase.priceInfo?.currency ?: purchase.currency
    var priceValue = purchase.price

    // A localized price replaces price after scaling to cents, so 4.99 becomes 499; toInt drops
    // any remaining fraction.
    purchase.priceInfo?.localizedPrice?.let {
        priceValue = BigDecimal(it).times(BigDecimal(100)).toInt()
    }

    // Chooses the same locale as resolveLocale: English with the savedUrl country, otherwise
    // Locale.US.
    var locale = Locale.US
    if (BillingManager.savedUrl.isNotEmpty()) {
        try {
            locale = Locale("en", BillingManager.savedUrl)
        } catch (e1: Exception) {
            // 查找币种和国家都匹配的 Locale
            val locales = Locale.getAvailableLocales()
            for (l in locales) {
                try {
                    val c = Currency.getInstance(locale)
                    if (c.currencyCode == currencyCode && locale.country == BillingManager.savedUrl) {
                        locale = l
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    val currencyFormat = NumberFormat.getCurrencyInstance(locale)
    currencyFormat.currency = Currency.getInstance(currencyCode)
    return currencyFormat.format(priceValue / 100.0)
}

/**
 * A missing config counts as enabled; only an explicit disabled flag turns this off.
 */
fun isIsNativeMethodEnable(): Boolean {
    return !(AdvertsConfigManager.getInstance()
        .getAdvertsConfig()?.isIs_native_method_disabled ?: false)
}

fun ChapterDetailsBean.isChapterItemFree(bookDetailBean: BookDetailsBean?): Boolean {
    // 判断是否免费章节
    val isNextEmpty = this.nextId?.isEmpty() == true
    val isNextZero = "0" == this.nextId
    val isUpdatedEnd = this.idx >= (bookDetailBean?.updated_chapter ?: 0)
    return isNextEmpty || isNextZero || isUpdatedEnd
}

/**
 * Reformats an ISO date string through DateUtils into month/day/year with 24-hour time.
 */
fun String.formatUTCString(): String {
    return DateUtils.formatISODate(this, "MM/dd/yyyy HH:mm")
}

fun EconomicalProductInfo.onlyIapAndReadPass(): Boolean {

    // methods 为空，或者只有一个且其 gateway 值为 2
    return this.methods.isEmpty() || this.methods.size == 1 && this.methods[0].gateway == 2
}


val isEnableEconomicalProducts: Boolean
    get() {
        // Only an economical_products_type of exactly 1 enables this; a missing config disables
        // it.
        return AdvertsConfigManager.getInstance()
            .getAdvertsConfig()?.economical_products_type == 1
    }

/**
 * Returns cents. Store micros are divided by 10,000, so 4,990,000 becomes 499. When no store price
 * is found, the product's own discount_price, or price if the discount is 0, is used instead.
 */
fun SubscriptionInfoBean.ProductBean.getPriceValue(): Long {
    return (this.productDetails?.let { pd ->
        if (this.billingProductType == BillingClient.ProductType.SUBS) {
            val offers = pd.subscriptionOfferDetails ?: return@let 0L
            var priceMicros = 0L
            // This loop does not stop at the first match, so the last matching offer wins, unlike
            // in the formatting helpers.
            for (offer in offers) {
                val basePlanId = offer.basePlanId
                val pricingPhases = offer.pricingPhases
                if (basePlanId == this.gBasePlanId && offer.offerTags.isEmpty() && pricingPhases.pricingPhaseList.isNotEmpty()) {
                    priceMicros = pricingPhases.pricingPhaseList.last().priceAmountMicros
                }
            }
            return@let priceMicros
        } else if (pd.oneTimePurchaseOfferDetails != null) {
            return@let pd.oneTimePurchaseOfferDetails!!.priceAmountMicros
        }
        return@let 0L
    } ?: 0L).let {
        if (it == 0L) {
            // 没有 Google Play 价格时使用商品自身的价格
            if (this.discount_price == 0L) {
                this.price
            } else {
                this.discount_price
            }
        } else {
            // 微单位转换为分
            it.div(10000)
        }
    }
}


// 计算周期天数
fun SubscriptionInfoBean.ProductBean.getPeriodDays(): Int {
    // Unknown periods count as one day.
    return when (this.period) {
        "P1W" -> 7
        "P1M" -> {
            // Takes the month length from the server time, so February in a non-leap year gives
            // 28.
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = DateUtils.getServerTime()
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        }

        "P1Q" -> {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = DateUtils.getServerTime()
            val year = calendar.get(Calendar.YEAR)
            // Months are 0-based: May (4) gives quarter 1, which starts at April (3).
            val quarter = calendar.get(Calendar.MONTH) / 3
            val quarterStartMonth = quarter * 3
            val quarterStartDate = Calendar.getInstance()
            quarterStartDate.set(year, quarterStartMonth, 1)
            val quarterEndDate = Calendar.getInstance()
            // quarterStartMonth + 3 can be 12, which the lenient Calendar rolls into January of
            // the next year. Stepping back one day then lands on the quarter's last day, so Q4
            // runs October 1 to December 31.
            quarterEndDate.set(year, quarterStartMonth + 3, 1)
            quarterEndDate.add(Calendar.DAY_OF_MONTH, -1)
            // Both calendars carry the current time of day and are created a few milliseconds
            // apart, so rounding yields whole days; +1 counts both end days. April to June gives
            // 90 + 1 = 91, and Q4 gives 91 + 1 = 92.
            val quarterDays =
                Math.round((quarterEndDate.timeInMillis - quarterStartDate.timeInMillis) / (24 * 60 * 60 * 1000.0)) + 1
            // 计算实际天数
            quarterDays.toInt()
        }

        "P1Y" -> {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = DateUtils.getServerTime()
            // Gives 365 or 366, depending on whether the server-time year is a leap year.
            calendar[Calendar.DAY_OF_YEAR] = 1
            calendar.getActualMaximum(Calendar.DAY_OF_YEAR)
        }

        else -> 1
    }
}

// 计算周期内要显示的周期名字
fun SubscriptionInfoBean.ProductBean.getPeriodLabel(): String {
    // Unknown periods give an empty label.
    return when (this.period) {
        "P1W" -> return ResourceHelper.getString(R.string.vip_labels_week, App.instance)
        "P1M" -> return ResourceHelper.getString(R.string.vip_labels_month, App.instance)
        "P1Q" -> return ResourceHelper.getString(R.string.vip_labels_quarter, App.instance)
        "P1Y" -> return ResourceHelper.getString(R.string.vip_labels_year, App.instance)
        else -> ""
    }
}

/**
 * Replaces only the alpha channel. Alpha is clamped to 0..1 and truncated after scaling, so 0.5
 * gives 127.
 */
internal fun withAlpha(alpha: Float, color: Int): Int {
    val a = (alpha.coerceIn(0f, 1f) * 0xFF).toInt()
    return Color.argb(a, Color.red(color), Color.green(color), Color.blue(color))
}
