/*
 * Retries billing calls that failed with SERVICE_DISCONNECTED. shouldRetry checks for that code
 * and a retry cap, and retryServiceDisconnected launches a coroutine that waits out an exponential
 * backoff before it runs the retry block.
 */
package com.calvotia.read.billing.platform

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger2

object PlayBillingRetry {

    /**
     * response = -1 进行的Billing API直接重试
     */
    suspend fun delayRetry(
        apiName: String,
        retryCount: Int
    ) {
        // The exponent is capped at 4, so the waits are 500, 1000, 2000 and 4000 ms for counts 0
        // to 3, and 8000 ms from count 4 on.
        val retry = 1L shl retryCount.coerceAtMost(4)
        val time = 500L * retry
        Logger2.i("${apiName}返回SERVICE_DISCONNECTED，${time}ms后重试本次Billing API调用")
        delay(time)
    }

    fun retryServiceDisconnected(
        apiName: String,
        retryCount: Int,
        scope: CoroutineScope = PlayBillingManager.getInstance().getMainScope(),
        retry: () -> Unit
    ) {
        scope.launch {
            delayRetry(apiName, retryCount)
            retry()
        }
    }

    fun shouldRetry(
        billingResult: BillingResult,
        retryCount: Int,
        maxRetry: Int
    ): Boolean {
        return billingResult.responseCode == BillingClient.BillingResponseCode.SERVICE_DISCONNECTED
                && retryCount < maxRetry
    }
}
