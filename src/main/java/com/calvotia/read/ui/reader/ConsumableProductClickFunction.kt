/*
 * Wraps a CoinPackRecommendCoordinator as a one-argument function that passes the product it gets
 * to showCoinPackRecommendDialog. The FunctionReferenceImpl arguments describe the bound method:
 * arity 1, the receiver, its owner class, its name and its JVM signature.
 */
package com.calvotia.read.ui.reader

import com.calvotia.read.model.entity.SubscriptionInfoBean
import com.calvotia.read.ui.store.recommend.coinpack.CoinPackRecommendCoordinator
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ConsumableProductClickFunction(
    receiver: CoinPackRecommendCoordinator
) : FunctionReferenceImpl(
    1,
    receiver,
    CoinPackRecommendCoordinator::class.java,
    "showCoinPackRecommendDialog",
    "showCoinPackRecommendDialog(Lcom/calvotia/read/model/entity/SubscriptionInfoBean\$ProductBean;)V",
    0
), (SubscriptionInfoBean.ProductBean) -> Any? {
    override fun invoke(p1: SubscriptionInfoBean.ProductBean): Any? {
        (this.receiver as CoinPackRecommendCoordinator).showCoinPackRecommendDialog(p1)
        // The dialog method returns void, so Unit is returned to satisfy the Any? result type.
        return Unit
    }
}
