/*
 * Handles the reply to a billing config request. A SERVICE_DISCONNECTED reply asks the connector
 * again after a growing delay, with retryCount + 1. An OK reply stores the country code in
 * BillingManager, and any other code is only logged.
 */
package com.calvotia.read.billing.platform

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingConfig
import com.android.billingclient.api.BillingConfigResponseListener
import com.android.billingclient.api.BillingResult
import com.calvotia.read.billing.BillingManager
import logging.Logger2

class BillingConfigHandler(
    val retryCount: Int,
    val configCallback: PlayBillingConnector
) : BillingConfigResponseListener {

    override fun onBillingConfigResponse(
        billResult: BillingResult,
        result: BillingConfig?
    ) {
        // With maxRetry 3, counts 0, 1 and 2 retry, so a fourth disconnected reply falls through
        // to the logging branch.
        if (PlayBillingRetry.shouldRetry(billResult, retryCount, 3)) {
            PlayBillingRetry.retryServiceDisconnected(
                apiName = "getBillingConfigAsync",
                retryCount = retryCount
            ) {
                configCallback.getBillingConfigAsync(retryCount + 1)
            }
            return
        }
        val responseCode = billResult.responseCode
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            // An OK response with a null result still overwrites countryCode with an empty string.
            BillingManager.countryCode = result?.countryCode ?: ""
        } else {
            Logger2.i("查询BillingConfig失败：" + responseCode + "_" + billResult.debugMessage)
        }
    }
}
