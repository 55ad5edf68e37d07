/*
 * Waits out the retry delay for an acknowledge attempt, then calls finishPurchase again with the
 * attempt count raised by one and resumes the suspended caller with the result, even when it is
 * null.
 */
package com.calvotia.read.billing.platform

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.calvotia.read.billing.platform.PlayBillingRetry as BillingRetry
import com.calvotia.read.billing.platform.PlayConsumeProcessorCompanion.ConsumeProcessor
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class AcknowledgeRetryStep(
    private val retryAttempt: Int,
    private val continuation: CancellableContinuation<BillingResult?>,
    private val processor: ConsumeProcessor,
    private val purchase: Purchase
) {
    /**
     * Resumes the continuation once per run. For example, retryAttempt 1 waits under the
     * acknowledgePurchase label and then retries as attempt 2.
     */
    suspend fun run() {
        BillingRetry.delayRetry("acknowledgePurchase", retryAttempt)
        continuation.resume(
            processor.finishPurchase(
                purchase,
                retryAttempt + 1
            )
        )
    }
}
