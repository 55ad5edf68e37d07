/*
 * Keeps one process-wide Play BillingClient, built on the App instance with pending one-time
 * purchases and automatic service reconnection enabled. Every purchase update goes to one internal
 * listener, which passes it on in list order to each listener added to listeners; provider exposes
 * the same client.
 */
package com.calvotia.read.billing.platform

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.PurchasesUpdatedListener
import com.calvotia.read.App
import logging.Logger2

object BillingClientHolder {

    val listeners = ArrayList<PurchasesUpdatedListener>()

    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, list ->
        val code = billingResult.responseCode
        Logger2.i("Billing 回调：" + code + ", 监听者数量" + listeners.size)
        // With an empty listeners list, the update is only logged and then dropped.
        for (index in 0 until listeners.size) {
            listeners[index].onPurchasesUpdated(billingResult, list)
        }
    }

    val billingClient: BillingClient = BillingClient.newBuilder(App.instance)
        .setListener(purchasesUpdatedListener)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .enableAutoServiceReconnection()
        .build()

    val provider: BillingClientProvider by lazy {
        object : BillingClientProvider {
            override val billingClient: BillingClient
                get() = BillingClientHolder.billingClient
        }
    }
}
