/*
 * Handles the Play Billing acknowledgement response for a non-consumable purchase started by
 * ConsumeProcessor.finishPurchase. The response either triggers another finishPurchase run for the
 * same purchase and requestId, or is passed with the suspended continuation to b_2.T and logged.
 */
package com.calvotia.read.billing.platform

import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.firebase.b_2
import logging.Logger2
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch

/**
 * 自定义 AcknowledgePurchaseResponseListener 类，用于处理非消耗型票据验证结果
 */
internal class AcknowledgeResultListener(
    private val requestId: Int,
    private val continuation: CancellableContinuation<BillingResult?>,
    private val processor: PlayConsumeProcessorCompanion.ConsumeProcessor,
    private val purchase: Purchase,
) : AcknowledgePurchaseResponseListener {

    /**
     * 非消耗型票据的票据验证结果通知
     *
     * @param result 就绪结果
     */
    override fun onAcknowledgePurchaseResponse(result: BillingResult) {
        if (PlayBillingRetry.shouldRetry(result, requestId, 3)) {
            // finishPurchase runs again from the top, so it rechecks consumability and
            // acknowledgement before calling Play; its returned result goes to the waiting
            // continuation in place of this one.
            PlayBillingManager.getInstance().getMainScope().launch {
                b_2.T(continuation, processor.finishPurchase(purchase, requestId))
            }
        } else {
            b_2.T(continuation, result)
            Logger2.log("完成非消耗型票据验证；result_${result}")
        }
    }
}
