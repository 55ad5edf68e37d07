package com.calvotia.read.billing.platform

import com.android.billingclient.api.BillingClient

/**
 * Hands out the process's one billing client.
 */
interface BillingClientProvider {
    val billingClient: BillingClient
}
