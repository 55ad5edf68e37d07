/*
 * Routes Play purchase updates by response code. An OK update sends a non-null purchase list to
 * the consume processor. A user cancel runs the manager's onCancel on the IO scope. Any other code
 * builds an error message, records an order-failed event and then dispatches the failure to the
 * manager's onError.
 */
package com.calvotia.read.billing.platform

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.calvotia.read.billing.platform.PlayConsumeProcessorCompanion.ConsumeProcessor
import kotlinx.coroutines.launch
import logging.Logger2

class PurchaseUpdateListener(
    val processor: ConsumeProcessor
) : PurchasesUpdatedListener {

    override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
        val code = billingResult.responseCode
        val subCode = billingResult.onPurchasesUpdatedSubResponseCode
        val message = billingResult.debugMessage
        Logger2.i("Play订单状态回调：$code" + "_".plus(subCode) + "_" + message)
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                list?.isEmpty()
                // An OK update with a null list triggers no processing and no callback here.
                if (list != null) {
                    processor.handle(0, list)
                }
            }

            BillingClient.BillingResponseCode.USER_CANCELED -> {
                val manager = PlayBillingManager.getInstance()
                manager.getIoScope().launch {
                    manager.onCancel?.invoke()
                }
            }

            else -> {
                var b2 = BillingPayError.toErrorMessage(billingResult)
                val c2 = billingResult.onPurchasesUpdatedSubResponseCode
                // Sub-response codes 1 and 2 replace the generic message with fixed text plus both
                // codes; for example, response 6 with sub-code 1 gives "Payment declined due to
                // insufficient funds.(6, 1)".
                when (c2) {
                    1 -> {
                        b2 = "Payment declined due to insufficient funds." + "(${billingResult.responseCode}, $c2)"
                    }

                    2 -> {
                        b2 = "User is not eligible for this offer." + "(${billingResult.responseCode}, $c2)"
                    }

                    else -> {

                    }
                }
                // The event is tracked before the error callback is dispatched, and reportPayEvent
                // skips it when no product is current.
                PlayBillingManager.getInstance().reportPayEvent(b2)
                PlayBillingManager.getInstance()
                    .dispatchPurchaseFailsIfNeed(billingResult.responseCode, b2)
            }
        }
    }
}
