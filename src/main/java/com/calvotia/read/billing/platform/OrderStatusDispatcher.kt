/*
 * Routes Play purchase updates by response code. OK passes the purchase list to the
 * ConsumeProcessor with 0 as the first argument. User cancellation calls the PlayBillingManager
 * singleton's onCancel hook inside its IO scope. Every other code is turned into an error message,
 * then reported and dispatched as a purchase failure.
 */
package com.calvotia.read.billing.platform

import app.util.LogUtils
import com.calvotia.read.billing.platform.PlayConsumeProcessorCompanion.ConsumeProcessor

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

import kotlinx.coroutines.launch

class OrderStatusDispatcher(
    val callback: ConsumeProcessor
) : PurchasesUpdatedListener {

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        LogUtils.logDebug("Play订单状态回调：${billingResult.responseCode}_${billingResult.debugMessage}")
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // An OK result with a null purchase list is dropped without any callback.
                if (purchases != null) {
                    callback.handle(0, purchases)
                }
            }

            BillingClient.BillingResponseCode.USER_CANCELED -> {
                val manager = PlayBillingManager.getInstance()
                manager.getIoScope().launch {
                    // onCancel is nullable, so nothing happens when no hook is set.
                    manager.onCancel?.invoke()
                }
            }

            else -> {
                val errMsg = BillingPayError.toErrorMessage(billingResult)
                PlayBillingManager.getInstance().reportPayEvent(errMsg)
                PlayBillingManager.getInstance().dispatchPurchaseFailsIfNeed(billingResult.responseCode, errMsg)
            }
        }
    }
}
