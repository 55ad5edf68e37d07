/*
 * Awaits PlayBillingRetry.delayRetry for this API name and attempt, then runs the retry lambda.
 */
package com.calvotia.read.billing.platform

class RetryServiceDisconnected(private val apiName: String, private val retryAttempt: Int, private val retry: () -> Unit) {
    suspend fun dispatch() {
        PlayBillingRetry.delayRetry(apiName, retryAttempt)
        retry()
    }
}
