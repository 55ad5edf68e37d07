/*
 * Opens the Google Play purchase sheet for one product and its server order. It builds product
 * params with an optional offer token, and tags the flow with an account id taken from the
 * logged-in user and the order id as the profile id. It then calls the billing client with the
 * manager's current activity. If PlayBillingRetry asks for another try, it waits and calls itself
 * on the main dispatcher with the attempt raised by one. Any exception is logged, reported and
 * dispatched as failure code 0.
 */
package com.calvotia.read.billing.platform

import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams
import com.android.billingclient.api.ProductDetails
import com.google.common.collect.ImmutableList
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.entity.OrderInfoBean
import com.calvotia.read.model.pay.v2.entity.PlayProduct
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2
import helper.BackgroundTaskRunner

/**
 * 拉起 Play 支付；结果需要重试时延迟后以 retryAttempt + 1 再次发起，异常统一按购买失败处理。
 */
internal suspend fun launchBillingFlow(
    skuDetails: ProductDetails,
    offer: ProductDetails.SubscriptionOfferDetails?,
    product: PlayProduct,
    orderInfoBean: OrderInfoBean,
    retryAttempt: Int
) {
    try {
        val productDetailsParams = ProductDetailsParams.newBuilder().apply {
            setProductDetails(skuDetails)
            offer?.let { setOfferToken(it.offerToken) }
        }.build()
        val productDetailsParamsList = ImmutableList.of(productDetailsParams)

        val now = UserInfoManager.getInstance().getUserInfo()
        // With no user info the id falls back to "0". Subscriptions use the bare id and other
        // products get a prefix: user 42 gives "42" or "iap_42".
        val userId = now?.getId() ?: "0"
        val accountId = if (BackgroundTaskRunner.isSubscription(product)) userId else ("iap_$userId")

        val flowParams = BillingFlowParams.newBuilder()
            .apply {
                setObfuscatedAccountId(accountId)
                // Attaches the server order id to the Play purchase.
                setObfuscatedProfileId(orderInfoBean.orderId)
                setProductDetailsParamsList(productDetailsParamsList)
            }
            .build()

        // With no activity the function returns silently, and no failure is dispatched.
        val activityRef = PlayBillingManager.getInstance().activity ?: return
        val retryNext = retryAttempt
        val result = PlayBillingManager.getInstance().billingClientHolder.billingClient.launchBillingFlow(activityRef, flowParams)
        Logger2.log("发起购买：" + result.responseCode + "_" + result.debugMessage + "_" + result.onPurchasesUpdatedSubResponseCode)
        // PlayBillingRetry decides from the result and the attempt count; each retry passes count + 1.
        if (!PlayBillingRetry.shouldRetry(result, retryNext, 1)) {
            return
        }
        PlayBillingRetry.delayRetry("launchBillingFlow", retryNext)
        withContext(Dispatchers.Main) {
            // Attempts count up 0, 1, 2 and so on. Only shouldRetry ends the chain, and each
            // nested call catches its own exceptions.
            launchBillingFlow(skuDetails, offer, product, orderInfoBean, retryNext + 1)
        }
    } catch (e: Exception) {
        Logger2.log("发起Play购买失败；" + e.message)
        PlayBillingManager.getInstance().reportPayEvent(e.message)
        PlayBillingManager.getInstance().dispatchPurchaseFailsIfNeed(0, e.message ?: "")
    }
}
