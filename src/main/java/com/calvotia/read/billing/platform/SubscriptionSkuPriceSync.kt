/*
 * Reads the subscription product from the ad configuration. When the product is present, it sends
 * the product as a one-item list to the store's economical product query, with failures tagged as
 * the localized-price sync position.
 */
package com.calvotia.read.billing.platform

import com.calvotia.read.model.db.AdvertsConfigManager
import com.calvotia.read.model.entity.SubscriptionInfoBean
import com.calvotia.read.track.event.ProductLocalCurrencyFailedEvent
import com.calvotia.read.ui.store.StoreViewModel

/**
 * 从广告配置取订阅商品并同步本地化价格；配置或商品缺失时不查询。
 */
suspend fun querySubscriptionSkuPrice() {
    val bean = AdvertsConfigManager.getInstance().getConfig()
    var skuBean: SubscriptionInfoBean.ProductBean? = null
    bean?.let {
        skuBean = it.product_sku
    }
    val list = arrayListOf<SubscriptionInfoBean.ProductBean>()
    skuBean?.let {
        list.add(it)
        StoreViewModel.queryEconomicalProducts(list, ProductLocalCurrencyFailedEvent.ProductLocalPosition.SyncLocalizedPrice)
    }
}
