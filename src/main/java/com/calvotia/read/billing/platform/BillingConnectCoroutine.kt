package com.calvotia.read.billing.platform

import logging.Logger2

fun PlayBillingConnector.connectBilling() {
    val billingClientLifecycle = PlayBillingConnector.instance.getClientHolder().billingClient
    // If either check is true, it returns here without starting another connection.
    if (billingClientLifecycle.E || billingClientLifecycle.D()) {
        Logger2.log("已连接，无需进行Billing连接")
        return
    }
    Logger2.log("进行Billing连接")
    // The client comes from the shared instance, not from the receiver.
    PlayBillingConnector.instance.getClientHolder().billingClient.g(billingStateListener)
}
