/*
 * Groups a URL, a list of pay methods and an optional subscription product, and compares and
 * hashes them by value.
 */
package com.calvotia.read.model

import com.calvotia.read.model.entity.SubscriptionInfoBean

class EconomicalProductInfo {
    /**
     * Reading url or methods before they are set throws UninitializedPropertyAccessException. That
     * includes calling equals or hashCode on an unfilled instance.
     */
    lateinit var url: String
        private set
    lateinit var methods: List<PayMethod>
        private set
    var product: SubscriptionInfoBean.ProductBean? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EconomicalProductInfo) return false
        return url == other.url && methods == other.methods && product == other.product
    }

    override fun hashCode(): Int {
        var i = url.hashCode()
        i = 31 * i + methods.hashCode()
        // A null product adds 0 to the hash, consistent with equals treating two null products as
        // equal.
        i = 31 * i + (product?.hashCode() ?: 0)
        return i
    }

    override fun toString(): String {
        return "EconomicalProductInfo(url=$url, methods=$methods, product=$product)"
    }
}
