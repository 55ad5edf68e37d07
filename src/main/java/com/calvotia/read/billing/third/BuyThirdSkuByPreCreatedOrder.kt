/*
 * Starts a third-party purchase in which the order is created before payment. It first fires
 * onStart on the billing manager's main scope, then asks the repository whether the product can be
 * bought. verifyCanBuy is chained after that check, so an order is requested only once the check
 * answers, and the resulting flow is handed to ThirdSkuPurchaseCollector.
 */
package com.calvotia.read.billing.third

import com.calvotia.read.billing.platform.PlayBillingManager
import com.calvotia.read.model.entity.CanBuyBean
import com.calvotia.read.model.entity.HttpResult
import com.calvotia.read.data.repository.PurchaseRepository
import com.calvotia.read.model.entity.SubscriptionInfoBean
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.launch

// 预创建好订单方式
@OptIn(ExperimentalCoroutinesApi::class)
internal suspend fun buyThirdSkuByPreCreatedOrder(
    purchaseRepository: PurchaseRepository,
    product: SubscriptionInfoBean.ProductBean?,
    gateway: Int,
    onStart: (() -> Unit)?,
    payMethod: String?,
    extras: Map<String, Any?>?,
    onLaunch: (() -> Unit)?
) {
    // onStart runs in its own coroutine, so the purchase check does not wait for it to finish.
    PlayBillingManager.getInstance().getMainScope().launch {
        buyThirdSkuOnStart(onStart)
    }

    // check是否可以购买
    val payPurchase = purchaseRepository.createPurchaseOrder(
        gateway,
        product?.productId ?: "",
        mutableListOf()
    )
        .flatMapConcat {
            it as HttpResult<CanBuyBean>
            verifyCanBuy(it, product, gateway, payMethod, extras, purchaseRepository)
        }
    val collector =
        ThirdSkuPurchaseCollector(onLaunch, product)
    // collect suspends until the whole chain completes, so this function returns only after the
    // order result has been collected.
    payPurchase.collect(collector)
}
