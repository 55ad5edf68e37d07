package com.calvotia.read.ui.reader

import com.calvotia.read.model.entity.SubscriptionInfoBean
import com.calvotia.read.ui.store.recommend.coinpack.CoinPackRecommendCoordinator
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference of arity 1; ProductBean is nested, so the signature uses its JVM name
 * SubscriptionInfoBean$ProductBean.
 */
class ConsumableProductClickFunction(
    receiver: CoinPackRecommendCoordinator
) : FunctionReferenceImpl(
    1,
    receiver,
    CoinPackRecommendCoordinator::class.java,
    "handleConsumableProductClick",
    "handleConsumableProductClick(Lcom/calvotia/read/model/entity/SubscriptionInfoBean\$ProductBean;)V",
    0
), (SubscriptionInfoBean.ProductBean) -> Unit {
    /**
     * Hands the clicked product straight to the bound coordinator.
     */
    override fun invoke(p1: SubscriptionInfoBean.ProductBean) {
        (this.receiver as CoinPackRecommendCoordinator).handleConsumableProductClick(p1)
    }
}
