/*
 * Private extensions on PlayBillingConnector that start setup of the shared BillingClientHolder
 * client, retry it after a growing delay, and request the local-currency price for the configured
 * SKU. scheduleRetry suspends, then runs retryConnect on the main thread, which raises the shared
 * retryCount after each attempt.
 */
package com.calvotia.read.billing.platform

import app.util.LogUtils
import com.calvotia.read.model.db.AdvertsConfigManager
import com.calvotia.read.track.event.ProductLocalCurrencyFailedEvent
import com.calvotia.read.ui.store.StoreViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

private fun PlayBillingConnector.startConnect() {
    // The cast throws ClassCastException if the manager's handler is any other type.
    val handler = PlayBillingManager.getInstance().getEventHandler() as BillingClientHolder.PurchaseEventHandlerImpl
    val billClient = BillingClientHolder.billingClient
    if (billClient.d()) {
        LogUtils.logDebug("已连接，无需进行Billing连接")
        return
    }

    LogUtils.logDebug("进行Billing连接")
    billClient.h(handler)
}

private fun PlayBillingConnector.retryConnect() {
    LogUtils.logDebug("尝试重试Billing连接：$retryCount")
    startConnect()
    retryCount++
}

private suspend fun PlayBillingConnector.scheduleRetry() {
    // 延迟随重试次数线性增加
    val delayTime = retryCount * 5000L
    delay(delayTime)

    // 切换回主线程执行重试
    withContext(Dispatchers.Main) {
        retryConnect()
    }
}

private suspend fun PlayBillingConnector.fetchLocalPricesOnSetup() {
    // Nothing is fetched when the config or its product_sku is null.
    AdvertsConfigManager.getInstance().getAdvertsConfig()?.product_sku?.let {
        StoreViewModel.fetcher.fetchLocalCurrencies(arrayListOf(it),
            ProductLocalCurrencyFailedEvent.ProductLocalPosition.SyncLocalizedPrice)
    }
}
