/*
 * Handles the Play Billing consume response for a consumable purchase sent by
 * ConsumeProcessor.finishPurchase. A result that PlayBillingRetry.shouldRetry accepts, given
 * requestId and the argument 3, leads to a fresh finishPurchase call on the main scope. Any other
 * result goes with the continuation to b_2.T and is logged.
 */
package com.calvotia.read.billing.platform

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.google.firebase.b_2
import logging.Logger2
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch

/**
 * 自定义 ConsumeResponseListener 类，用于处理消耗型票据验证结果
 */
internal class ConsumeResultListener(
    private val requestId: Int,
    private val continuation: CancellableContinuation<BillingResult?>,
    private val processor: PlayConsumeProcessorCompanion.ConsumeProcessor,
    private val purchase: Purchase
) : ConsumeResponseListener {

    /**
     * 处理消耗型票据验证结果
     *
     * @param result 就绪结果
     * @param purchaseToken 购买令牌
     */
    override fun onConsumeResponse(result: BillingResult, purchaseToken: String) {
        if (PlayBillingRetry.shouldRetry(result, requestId, 3)) {
            PlayBillingManager.getInstance().getMainScope().launch {
                b_2.T(continuation, processor.finishPurchase(purchase, requestId))
            }
        } else {
            // Only this branch logs, so a retried call is logged by whichever listener receives
            // its own response.
            b_2.T(continuation, result)
            Logger2.log("完成消耗型票据验证；result_${result}")
        }
    }
}
