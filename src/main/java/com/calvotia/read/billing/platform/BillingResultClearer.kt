package com.calvotia.read.billing.platform

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingConfig
import com.android.billingclient.api.BillingConfigResponseListener
import com.android.billingclient.api.BillingResult
import com.calvotia.read.billing.BillingManager

/**
 * Only an OK config response clears BillingManager.countryCode; any other code leaves it unchanged,
 * even when the config is non-null.
 */
class BillingResultClearer : BillingConfigResponseListener {

    override fun onBillingConfigResponse(billResult: BillingResult, billingConfig: BillingConfig?) {
        val validCode = billResult.responseCode == BillingClient.BillingResponseCode.OK
        if (validCode) {
            BillingManager.countryCode = ""
        }
    }
}
