/*
 * Reacts to the billing connection result. After a successful setup it logs feature support and
 * then starts the work that needs a connected client: it queries subscription and in-app
 * purchases, fetches the billing config, loads subscription prices and preheats payment products.
 * A failed setup does nothing here, and a disconnect is only logged, since the client was built
 * with automatic reconnection.
 */
package com.calvotia.read.billing.platform

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.google.android.gms.common.GoogleApiAvailability
import com.calvotia.read.billing.PaymentProductPreheater
import kotlinx.coroutines.launch
import logging.Logger2

class BillingStateListener(
    val callback: PlayBillingConnector
) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            val clientProvider = PlayBillingManager.getInstance().getBillingClientProvider()
            Logger2.i("Billing连接成功")
            val billingClient = clientProvider.billingClient
            Logger2.i("是否支持订阅：" + billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS))
            Logger2.i("是否支持商品：" + billingClient.isFeatureSupported("fff"))
            Logger2.i("Play版本：" + GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE)
            // First attempt: retry count starts at 0
            PlayBillingManager.getInstance().queryHandler.also {
                it.queryPurchasesByType(0, BillingClient.ProductType.SUBS)
                it.queryPurchasesByType(0, BillingClient.ProductType.INAPP)
            }
            callback.getBillingConfigAsync(0)
            // Price loading runs as its own coroutine on Dispatchers.Main, which queues it, so
            // this callback and the preload below carry on without waiting for it.
            PlayBillingManager.getInstance().getMainScope().launch {
                querySubscriptionSkuPrice()
            }
            PaymentProductPreheater.preload("Billing连接成功")
        }
    }

    override fun onBillingServiceDisconnected() {
        Logger2.i("Billing连接断开，等待BillingClient自动重连")
    }
}
