/*
 * Turns a loosely shaped web request (a JSON object, a JSON array, or JSON text) into product
 * beans, asks the billing manager for their details, and suspends until a result arrives. query
 * reduces the input to an array, and parseProductList turns each element into a ProductBean. A
 * CompletableDeferred shared by the success and failure handlers carries the reply back. Empty
 * input skips billing and returns buildProductsJson's envelope with an empty data object;
 * buildProductsJson maps google codes to formatted prices.
 */
package com.calvotia.read.ui.activity

import android.util.Log
import com.calvotia.read.billing.platform.PlayBillingManager
import com.calvotia.read.model.entity.SubscriptionInfoBean
import com.calvotia.read.model.formatPrice
import kotlinx.coroutines.CompletableDeferred
import org.json.JSONArray
import org.json.JSONObject

object ActivityWebViewLocalPriceQuery {

    suspend fun query(msg: Any?): JSONObject {
        Log.d("web", "queryLocalPrice start msg=$msg")
        // After trimming, text starting with "[" is parsed as an array and any other text as an
        // object. Malformed text, or a msg of any other type, becomes null and ends up as an empty
        // product list.
        val input = when (msg) {
            is JSONObject, is JSONArray -> msg
            is String -> runCatching {
                val text = msg.trim()
                if (text.startsWith("[")) JSONArray(text) else JSONObject(text)
            }.getOrNull()

            else -> null
        }
        val products = when (input) {
            is JSONArray -> parseProductList(input)
            is JSONObject -> {
                // The product array is looked up from products, then items, then data. A data
                // object is wrapped in a one-element array, and a comma string such as "a, b"
                // becomes ["a","b"]. An empty data string, a data value of another type, or no
                // match at all makes the request object itself count as one product.
                val rawArray = input.optJSONArray("products")
                    ?: input.optJSONArray("items")
                    ?: when (val data = input.opt("data")) {
                        is JSONArray -> data
                        is JSONObject -> JSONArray().put(data)
                        is String -> if (data.isNotEmpty()) {
                            JSONArray().also { array ->
                                data.split(",").forEach { array.put(it.trim()) }
                            }
                        } else {
                            null
                        }

                        else -> null
                    }
                    ?: JSONArray().put(input)
                parseProductList(rawArray)
            }

            else -> emptyList()
        }
        Log.d(
            "web",
            "queryLocalPrice parsed products=${products.map { it.google_code.orEmpty() }}"
        )
        // With no products, no billing call is made and the reply is code 1 with an empty data
        // object.
        if (products.isEmpty()) {
            Log.d("web", "queryLocalPrice empty products")
            return buildProductsJson(products)
        }

        // Whichever handler fires first completes the deferred, and await suspends until then.
        val deferred = CompletableDeferred<JSONObject>()
        val successHandler = LocalPriceCallback(deferred)
        val failureHandler = QueryFailureHandler(deferred)
        PlayBillingManager.getInstance()
            .queryProductDetails(products, successHandler, failureHandler)
        // If the awaiting coroutine is cancelled, the finally block cancels the still-active
        // deferred, so a completion from a late callback has no effect.
        return try {
            deferred.await()
        } finally {
            if (deferred.isActive) {
                deferred.cancel()
            }
        }
    }

    // Maps each product's google code to its display price.
    fun buildProductsJson(products: List<SubscriptionInfoBean.ProductBean>): JSONObject {
        val prices = JSONObject()
        for (product in products) {
            val googleCode = product.google_code.orEmpty()
            val displayPrice = product.formatPrice(false)
            // Products lacking a code or a formatted price are left out. For a duplicate code, put
            // overwrites the entry, so the last product's price wins.
            if (googleCode.isNotEmpty() && displayPrice.isNotEmpty()) {
                prices.put(googleCode, displayPrice)
            }
        }
        return JSONObject().put("code", 1).put("message", "Success").put("data", prices)
    }

    /**
     * Keys are tried in the order given, skipping missing or empty values. The result is the empty
     * string when no key has a non-empty value.
     */
    fun firstNonEmptyString(json: JSONObject, vararg keys: String): String {
        for (key in keys) {
            val value = json.optString(key, "")
            if (value.isNotEmpty()) {
                return value
            }
        }
        return ""
    }

    /**
     * Object items are dropped unless sku, google_code or googleCode gives a non-empty code. Bare
     * string items become beans with only the code set. Elements of any other type are skipped.
     */
    private fun parseProductList(array: JSONArray): List<SubscriptionInfoBean.ProductBean> {
        val products = mutableListOf<SubscriptionInfoBean.ProductBean>()
        for (index in 0 until array.length()) {
            val item = array.opt(index)
            val product = when (item) {
                is JSONObject -> {
                    val googleCode = firstNonEmptyString(
                        item,
                        "sku",
                        "google_code",
                        "googleCode"
                    )
                    if (googleCode.isEmpty()) {
                        null
                    } else {
                        val billingProductType = firstNonEmptyString(
                            item,
                            "product_type",
                            "productType",
                            "billing_product_type",
                            "billingProductType"
                        )
                        // An explicit period wins. Otherwise a product type of subs, sub or
                        // subscription in any letter case gives "sub"; for example, productType
                        // "SUBS" yields period "sub". Any other type yields an empty period.
                        val parsedPeriod = firstNonEmptyString(item, "period").ifEmpty {
                            when {
                                billingProductType.equals("subs", ignoreCase = true) ||
                                        billingProductType.equals("sub", ignoreCase = true) ||
                                        billingProductType.equals("subscription", ignoreCase = true) -> "sub"
                                else -> ""
                            }
                        }
                        SubscriptionInfoBean.ProductBean().apply {
                            id = firstNonEmptyString(item, "id", "product_id", "productId")
                            google_code = googleCode
                            google_base_plan_id = firstNonEmptyString(
                                item,
                                "google_base_plan_id",
                                "googleBasePlanId",
                                "base_plan_id",
                                "basePlanId"
                            )
                            period = parsedPeriod
                            price = item.optLong("price", 0L)
                            // The snake_case key takes priority. The camelCase key only serves as
                            // the fallback default, and 0 is used when both are missing.
                            discount_price = item.optLong(
                                "discount_price",
                                item.optLong("discountPrice", 0L)
                            )
                            title = firstNonEmptyString(item, "title", "name")
                            type = item.optInt("type", 0)
                            coin = item.optInt("coin", 0)
                            bonus = item.optInt("bonus", 0)
                            period_type = item.optInt("period_type", item.optInt("periodType", 0))
                            default_gateway = item.optInt(
                                "default_gateway",
                                item.optInt("defaultGateway", 0)
                            )
                            present = item.optInt("present", 0)
                        }
                    }
                }

                is String -> {
                    SubscriptionInfoBean.ProductBean().apply {
                        id = ""
                        google_code = item
                        google_base_plan_id = ""
                        period = ""
                        price = 0L
                        discount_price = 0L
                    }
                }
                else -> null
            }
            if (product != null) {
                products.add(product)
            }
        }
        return products
    }
}
