/*
 * Describes a purchase panel as Gson reads it from the JSON keys named in SerializedName: three
 * product lists, optional A/B bucket and promotion data, and strings for descriptions, privacy
 * policy and service terms. The no-argument constructor yields an empty panel, and
 * copyWithProducts swaps in new product lists while keeping every other field as it was.
 */
package com.calvotia.read.model

import com.google.gson.annotations.SerializedName
import com.calvotia.read.model.entity.SubscriptionInfoBean

data class Store(
    @SerializedName("panel_id") val panelId: String,
    @SerializedName("products") val products: List<SubscriptionInfoBean.ProductBean>,
    @SerializedName("read_pass_products") val readPassProducts: List<SubscriptionInfoBean.ProductBean>,
    @SerializedName("coins_pack_products") val coinsPackProducts: List<SubscriptionInfoBean.ProductBean>,
    @SerializedName("bucket_infos") val abTestInfos: List<BookshelfBucketInfoBean>?,
    @SerializedName("product_short_desc") val productShortDesc: String,
    @SerializedName("product_desc") val productDesc: String,
    @SerializedName("product_desc_web") val productDescWeb: String,
    @SerializedName("privacy_policy") val privacyPolicy: String,
    @SerializedName("service_terms") val serviceTerms: String,
    @SerializedName("has_limited_time_product") val hasLimitedTimeProduct: Boolean,
    @SerializedName("promotion") val promotion: Promotion?
) {
    /**
     * Builds an empty panel with blank strings, empty product lists, a false limited-time flag,
     * and null bucket infos and promotion, giving a placeholder with no nulls in the non-null
     * fields.
     */
    constructor() : this(
        panelId = "",
        products = emptyList(),
        readPassProducts = emptyList(),
        coinsPackProducts = emptyList(),
        abTestInfos = null,
        productShortDesc = "",
        productDesc = "",
        productDescWeb = "",
        privacyPolicy = "",
        serviceTerms = "",
        hasLimitedTimeProduct = false,
        promotion = null
    )

    companion object {
        fun copyWithProducts(
            store: Store,
            products: List<SubscriptionInfoBean.ProductBean>,
            readPassProducts: List<SubscriptionInfoBean.ProductBean>,
            coinsPackProducts: List<SubscriptionInfoBean.ProductBean>
        ): Store {
            // Returns a new instance rather than changing store; the result matches store.copy
            // with just the three lists replaced, so abTestInfos, read from bucket_infos, carries
            // over unchanged.
            return Store(
                panelId = store.panelId,
                products = products,
                readPassProducts = readPassProducts,
                coinsPackProducts = coinsPackProducts,
                abTestInfos = store.abTestInfos,
                productShortDesc = store.productShortDesc,
                productDesc = store.productDesc,
                productDescWeb = store.productDescWeb,
                privacyPolicy = store.privacyPolicy,
                serviceTerms = store.serviceTerms,
                hasLimitedTimeProduct = store.hasLimitedTimeProduct,
                promotion = store.promotion
            )
        }
    }
}
