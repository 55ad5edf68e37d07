package com.calvotia.read.billing.platform

import com.android.billingclient.api.BillingClient
import logging.Logger2

fun PlayBillingConnector.connectBilling() {
    val billingClientLifecycle = BillingClientHolder.billingClient
    // If either check is true, it returns here without starting another connection.
    if (billingClientLifecycle.connectionState == BillingClient.ConnectionState.CONNECTING || billingClientLifecycle.isReady) {
        Logger2.log("已连接，无需进行Billing连接")
        return
    }
    Logger2.log("进行Billing连接")
    // The client is the holder's shared one; the receiver's listener gets the result.
    billingClientLifecycle.startConnection(stateListener)
}
