/*
 * Turns an error thrown by the order report flow into a purchase failure dispatch with code 0 and
 * the message, or an empty string.
 */
package com.calvotia.read.billing.platform

import com.calvotia.read.model.entity.HttpResult
import kotlinx.coroutines.flow.FlowCollector

internal class ConsumeFlowErrorHandler {
    suspend operator fun invoke(flowCollector: FlowCollector<HttpResult<Void?>>, th: Throwable) {
        PlayBillingManager.getInstance()
            .dispatchPurchaseFailsIfNeed(
                0,
                th.message ?: ""
            )
    }
}
