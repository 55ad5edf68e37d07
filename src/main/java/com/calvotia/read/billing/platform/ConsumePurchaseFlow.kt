/*
 * Reports a purchase's receipt to the order server, then finalizes it with Google Play, and moves
 * on to the next purchase through consumeFrom(index + 1, purchases). Consumable purchases are
 * consumed and unacknowledged ones are acknowledged; each Play callback is bridged into the
 * coroutine with suspendCancellableCoroutine. Any failure (a server error, a flow exception or a
 * non-OK Play response) goes to PlayPurchaseManager.dispatchPurchaseFailure and stops the chain
 * for the remaining purchases.
 */
package com.calvotia.read.billing.platform

import app.di.AppComponent
import app.util.LogUtils
import locator.ServiceLocator
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.calvotia.read.data.remote.toRequestBody
import com.calvotia.read.data.remote.toResultFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * The index tells where to continue, since each successful step calls consumeFrom with index + 1
 * on the same purchases list; a null orderInfo skips everything, including the continuation.
 */
internal suspend fun PlayConsumeProcessor.PurchaseConsumeListener.consumePurchase(
    scope: CoroutineScope,
    orderInfo: String?,
    purchase: Purchase,
    purchases: List<Purchase>,
    index: Int
) {
    // The order id is the part of the order info before the first '@'
    orderInfo?.split("@")?.get(0)?.let { orderId ->
        val service = ServiceLocator.component as AppComponent
        val receipt = purchase.purchaseToken
        // The server gets the order id and the purchase token as receipt; for orderInfo "A1@x" the
        // order_id is "A1", and an orderInfo with no '@' is sent whole.
        service.provideOrderRepository().reportOrderCallback(
            hashMapOf<String, String>().apply {
                put("order_id", orderId)
                put("receipt", receipt)
            }.toRequestBody()
        ).toResultFlow()
            .catch {
                // An exception in the report flow becomes a failure with code 0, and with an empty
                // message if the exception has none; collect then never runs.
                PlayPurchaseManager.getInstance().dispatchPurchaseFailure(0, it.message ?: "")
            }
            .collect { result ->
                when {
                    // In this function, consuming or acknowledging only happens after the server
                    // has accepted the receipt.
                    result.isSuccess -> {
                        LogUtils.logDebug("上报票据成功")
                        // Consume consumable purchases, acknowledge the others; null when nothing was done
                        val consumeResult = suspendCancellableCoroutine { cont ->
                            when {
                                // Consuming lets the same consumable product be bought again, and
                                // it also finalizes the purchase with Play.
                                PurchaseUtils.isConsumable(purchase) -> {
                                    val consumeParams = ConsumeParams.newBuilder()
                                        .setPurchaseToken(purchase.purchaseToken)
                                        .build()

                                    val purchaseEventHandler =
                                        PlayPurchaseManager.getInstance()
                                            .getEventHandler() as BillingClientHolder.PurchaseEventHandlerImpl

                                    purchaseEventHandler.billingClient.consumeAsync(
                                        consumeParams
                                    ) { billingResult: BillingResult, _: String ->
                                        when {
                                            // The isActive check skips resuming a continuation
                                            // that was already cancelled.
                                            cont.isActive -> cont.resume(billingResult)
                                        }
                                    }
                                }

                                // Consumable purchases never reach this branch; a non-consumable
                                // needs acknowledging only once, so already acknowledged ones fall
                                // through to the else branch.
                                !purchase.isAcknowledged -> {
                                    val acknowledgePurchaseParams =
                                        AcknowledgePurchaseParams.newBuilder()
                                            .setPurchaseToken(purchase.purchaseToken)
                                            .build()

                                    val purchaseEventHandler =
                                        PlayPurchaseManager.getInstance()
                                            .getEventHandler() as BillingClientHolder.PurchaseEventHandlerImpl
                                    // The continuation goes to BillingTaskCallback, and this
                                    // function stays suspended until that callback resumes it.
                                    purchaseEventHandler.billingClient.acknowledgePurchase(
                                        acknowledgePurchaseParams,
                                        BillingTaskCallback(cont)
                                    )
                                }

                                else -> {
                                    when {
                                        // There is nothing to send to Play, so null means that no
                                        // Play call was made.
                                        cont.isActive -> cont.resume(null)
                                    }
                                }
                            }
                        }
                        when (consumeResult) {
                            // No Play call was needed, so processing continues at the next
                            // purchase.
                            null -> consumeFrom(index + 1, purchases)
                        }
                        consumeResult?.let { _consumeResult ->
                            when (_consumeResult.responseCode) {
                                // Only an OK response continues the chain.
                                BillingClient.BillingResponseCode.OK -> {
                                    LogUtils.logDebug("票据消费成功")
                                    consumeFrom(index + 1, purchases)
                                }

                                else -> {
                                    LogUtils.logDebug("票据消费失败：${_consumeResult.responseCode}_${_consumeResult.debugMessage}")
                                    // Any other response code builds one description, which is
                                    // used both for the order event and for the failure dispatch;
                                    // the later purchases are left unprocessed in this call.
                                    val errString =
                                        BillingPayError.describeBillingResult(_consumeResult)
                                    PlayPurchaseManager.getInstance().reportOrderEvent(errString)
                                    PlayPurchaseManager.getInstance().dispatchPurchaseFailure(
                                        _consumeResult.responseCode,
                                        errString
                                    )
                                }
                            }
                        }
                    }

                    else -> {
                        // The server's own code and message are passed on, and the purchase is
                        // neither consumed nor acknowledged.
                        LogUtils.logDebug("上报票据失败：" + result.code + "_" + result.message)
                        PlayPurchaseManager.getInstance()
                            .dispatchPurchaseFailure(result.code, result.message)
                    }
                }
            }
    }
}
