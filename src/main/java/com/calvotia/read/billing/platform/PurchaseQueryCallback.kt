/*
 * Serves as the purchase-history listener for the can-buy check. Only purchased, acknowledged
 * entries whose isPlayBilling is false are kept. Each kept entry becomes the MD5 of the
 * URL-encoded value of b(). subCanBuy is then launched on the connection scope with the product,
 * the order repository, these strings and the continuation, which is left for that call to resume.
 */
package com.calvotia.read.billing.platform

import app.util.LogUtils
import app.util.Md5Utils
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.calvotia.read.model.pay.v2.entity.PlayProduct
import component.AppComponent
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import locator.ServiceLocator

//拿到历史 Purchase 列表，筛出可补发的项，编码支付票据，调用仓库询问后端是否允许购买。
class PurchaseQueryCallback(
    val product: PlayProduct?,
    val continuation: CancellableContinuation<Pair<String, PlayProduct?>?>
) : PurchasesResponseListener {


    override fun onQueryPurchasesResponse(result: BillingResult, list: List<Purchase>) {
        LogUtils.logDebug("CanBuy查询旧的订单：" + list.size)
        val purchaseList = list.filter {
            it.purchaseState == Purchase.PurchaseState.PURCHASED &&
                !it.isPlayBilling &&
                it.isAcknowledged
        }


        val receipt = purchaseList.map {
            try {
                // A failed UTF-8 encoding leaves an empty string in that slot, so the list still
                // holds one entry per kept purchase.
                val receipt = Md5Utils.Md5(URLEncoder.encode(it.b(), "UTF-8"))
                receipt
            } catch (e: UnsupportedEncodingException) {
                ""
            }
        }

        val orderRepository = (ServiceLocator.get() as AppComponent).provideOrderRepository()
        val connectionScope = PlayBillingManager.getInstance().connectionScope

        connectionScope.launch { subCanBuy(product, orderRepository, receipt, continuation) }
    }
}
