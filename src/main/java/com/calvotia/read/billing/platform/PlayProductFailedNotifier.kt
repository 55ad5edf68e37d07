/*
 * A suspend function object: when run in a coroutine, it passes the stored BillingResult's
 * response code and BillingPayError's message for it to the failure callback. It ignores the scope
 * argument.
 */
package com.calvotia.read.billing.platform

import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.CoroutineScope

internal class PlayProductFailedNotifier(
    private val function: (Int, String) -> Unit,
    private val billResult: BillingResult
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        function.invoke(
            billResult.responseCode,
            BillingPayError.toErrorMessage(billResult)
        )
    }
}
