/*
 * Completes Play purchases after payment by consuming consumables and acknowledging
 * non-consumables, and walks purchase lists one entry at a time. A lazily built ConsumeProcessor
 * registers a PurchaseUpdateListener with the shared billingClientHolder when it is constructed.
 * finishPurchase suspends until a ConsumeResultListener or AcknowledgeResultListener hands back a
 * result, and those listeners may call finishPurchase again to retry. handle skips entries that
 * are not purchased and launches PurchaseOrderConsumer, with the list and index, for the first
 * purchased one. It dispatches success once it is called with an index past the end.
 */
package com.calvotia.read.billing.platform

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.google.firebase.b_2
import logging.Logger2
import helper.BackgroundTaskRunner
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 自定义 ConsumeProcessor 类，用于处理购买票据的消耗
 */
object PlayConsumeProcessorCompanion {

    /**
     * This is created on first access under lazy's default synchronized mode, so this instance
     * registers its listener only once.
     */
    val instance by lazy {
        ConsumeProcessor()
    }

    class ConsumeProcessor : ConnectorProvider {

        // 初始化块，监听器未注册时才添加
        init {
            val listener = PurchaseUpdateListener(this)
            PlayBillingManager.getInstance().billingClientHolder.run {
                // The contains check keeps duplicate registrations out of listeners, as judged by
                // PurchaseUpdateListener's equality.
                listener.takeIf { !listeners.contains(it) }?.let { listeners.add(it) }
            }
        }

        /**
         * 消费购买票据
         *
         * @param purchase 购买对象
         * @param requestId 业务请求id
         * @return 购买票据消费结果
         */
        suspend fun finishPurchase(purchase: Purchase, requestId: Int): BillingResult? {
            // Each call has one of three outcomes: a consume request, an acknowledge request, or
            // an immediate b_2.T call with null. A missing token throws IllegalArgumentException
            // inside the block, and the exception reaches the caller instead of suspending.
            return suspendCancellableCoroutine { continuation ->
                if (BackgroundTaskRunner.isConsumable(purchase)) {
                    purchase.purchaseToken?.let {
                        PlayBillingManager.getInstance().billingClientHolder.billingClient.consumeAsync(
                            ConsumeParams.newBuilder().setPurchaseToken(it).build(),
                            ConsumeResultListener(requestId, continuation, this, purchase = purchase))
                    } ?: run {
                        throw IllegalArgumentException("Purchase token must be set")
                    }
                } else {
                    if (purchase.isAcknowledged) {
                        // No request is sent to Play here, and the caller receives null instead of
                        // a BillingResult.
                        b_2.T(continuation, null)
                    } else {
                        purchase.purchaseToken?.let {
                            PlayBillingManager.getInstance().billingClientHolder.billingClient.acknowledgePurchase(
                                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(it).build(),
                                AcknowledgeResultListener(requestId, continuation, this, purchase = purchase))
                        } ?: run {
                            throw IllegalArgumentException("Purchase token must be set")
                        }
                    }
                }
            }
        }

        /**
         * 处理购买票据
         *
         * @param index 购买票据在List中的索引值
         * @param purchases 用户购买的票据列表
         */
        fun handle(index: Int, purchases: List<Purchase?>) {
            if (purchases.isNotEmpty()) {
                // Reaching the end is the completion signal. For example, handle(2, [p0, p1]) logs
                // and dispatches success. An empty list dispatches nothing.
                if (index >= purchases.size) {
                    Logger2.log("订单处理完成")
                    PlayBillingManager.getInstance().dispatchPurchaseSuccessIfNeed()
                    return
                }
                val purchase = purchases[index]
                if (purchase != null) {
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        val orderId = purchase.accountIdentifiers?.obfuscatedProfileId
                        if (orderId.isNullOrEmpty()) {
                            Logger2.log("缺少系统订单Id，无法上报关联Play票据。")
                            PlayBillingManager.getInstance().apply {
                                val purchasePayError = BillingPayError.ConsumeWithoutOrderInfo
                                reportPayEvent(purchasePayError.message())
                                dispatchPurchaseFailsIfNeed(purchasePayError.code(), purchasePayError.message())
                            }
                        }
                        // 处理票据消耗
                        PlayBillingManager.getInstance().getMainScope().launch {
                            PurchaseOrderConsumer(orderId, purchase, this@ConsumeProcessor, purchases, index).run(this)
                        }
                    } else {
                        // Entries that are not purchased are skipped by recursion. For [PENDING,
                        // PURCHASED], handle(0) calls handle(1), which launches the consumer for
                        // index 1.
                        handle(index = index + 1, purchases = purchases)
                    }
                }
            } else {
                // 购买列表，为空不处理
            }
        }
    }
}
