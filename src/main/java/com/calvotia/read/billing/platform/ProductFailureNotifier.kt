/*
 * Reports a failed billing result to the callback as its response code plus a message from
 * BillingPayError.
 */
package com.calvotia.read.billing.platform

import com.android.billingclient.api.BillingResult

internal fun notifyProductFailed(
    onFailed: (code: Int, message: String) -> Unit,
    billResult: BillingResult
) {
    onFailed(billResult.responseCode, BillingPayError.toErrorMessage(billResult))
}
