/*
 * Handles the server's reply to a reported purchase. A failed reply dispatches the server's code
 * and message. A successful one finishes the purchase, and if that succeeds, the processor moves
 * on to the next purchase in the list.
 */
package com.calvotia.read.billing.platform

import app.session.AnalyticsTrackerProvider
import com.android.billingclient.api.Purchase
import com.calvotia.read.billing.platform.PlayConsumeProcessorCompanion.ConsumeProcessor
import com.calvotia.read.model.entity.HttpResult
import kotlinx.coroutines.CoroutineScope
import logging.Logger2

internal class ConsumeResultHandler(
    private val processor: ConsumeProcessor,
    private val purchase: Purchase,
    private val scope: CoroutineScope,
    private val orderId: String,
    private val purchases: List<Purchase?>,
    private val index: Int
) {
    suspend operator fun invoke(httpResult: HttpResult<Void?>) {
        // A failed report returns here without finishing this purchase, so the rest of the list is
        // not handled along this path.
        if (!httpResult.isSuccess) {
            Logger2.log("上报票据失败：" + httpResult.code + "_" + httpResult.message)
            PlayBillingManager.getInstance()
                .dispatchPurchaseFailsIfNeed(httpResult.code, httpResult.message)
            return
        }
        Logger2.log("上报票据成功")
        // Starts at attempt 0. The retry steps call finishPurchase again with the count raised by
        // one.
        val billingResult = processor.finishPurchase(purchase, 0)
        // A null result is treated like response code 0: the order is marked consumed and the
        // index advances, for example from 2 to 3.
        if (billingResult == null) {
            AnalyticsTrackerProvider.getInstance().onOrderConsumed(orderId)
            processor.handle(index + 1, purchases)
        }
        if (billingResult != null) {
            val responseCode = billingResult.responseCode
            if (responseCode == 0) {
                Logger2.log("票据消费成功")
                AnalyticsTrackerProvider.getInstance().onOrderConsumed(orderId)
                processor.handle(index + 1, purchases)
            } else {
                Logger2.log("票据消费失败：" + responseCode + "_" + billingResult.debugMessage)
                val errorMessage = BillingPayError.toErrorMessage(billingResult)
                PlayBillingManager.getInstance()
                    .reportPayEvent(errorMessage)
                PlayBillingManager.getInstance()
                    .dispatchPurchaseFailsIfNeed(billingResult.responseCode, errorMessage)
            }
        }
    }
}
