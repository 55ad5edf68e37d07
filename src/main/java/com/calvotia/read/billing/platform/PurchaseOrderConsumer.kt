/*
 * Reports one purchase to the server as an order id plus its purchase token. Errors thrown by the
 * request go to ConsumeFlowErrorHandler. Each result goes to ConsumeResultHandler, which receives
 * the processor, list and index so handling can continue with the next purchase.
 */
package com.calvotia.read.billing.platform

import com.android.billingclient.api.Purchase
import com.calvotia.read.billing.platform.PlayConsumeProcessorCompanion.ConsumeProcessor
import com.calvotia.read.data.remote.RemoteFlows
import com.calvotia.read.di.AppEntryPoint
import app.glue.AppModuleComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import java.util.HashMap

internal class PurchaseOrderConsumer(
    private val orderInfo: String?,
    private val purchase: Purchase,
    private val processor: ConsumeProcessor,
    private val purchases: List<Purchase?>,
    private val index: Int
) {
    suspend fun run(scope: CoroutineScope) {
        // The order id is the part of the order info before the first '@'
        val orderId = orderInfo?.split("@")
            ?.get(0)
        // A null orderInfo returns here with nothing reported. An orderInfo without '@' is used
        // whole, so A1 stays A1.
        orderId ?: return
        val repository = (AppEntryPoint.fromApplication() as AppModuleComponent)
            .createAdRepository()
        // The purchase token is sent under the receipt key, next to the order id.
        val receipt = purchase.purchaseToken
        val params = HashMap<String, String>()
        params["order_id"] = orderId
        params["receipt"] = receipt
        // catch sees only failures from the request flow above it, not exceptions thrown inside
        // ConsumeResultHandler. collectLatest cancels a handler still running if a newer result
        // arrives.
        RemoteFlows.toResultFlow(
            repository.apiService
                .reportOrderCallback(RemoteFlows.toRequestBody(params))
        )
            .catch { th ->
                ConsumeFlowErrorHandler().invoke(
                    this,
                    th
                )
            }
            .collectLatest { httpResult ->
                ConsumeResultHandler(
                    processor,
                    purchase,
                    scope,
                    orderId,
                    purchases,
                    index
                ).invoke(httpResult)
            }
    }
}
