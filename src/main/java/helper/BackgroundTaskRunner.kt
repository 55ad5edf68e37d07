package helper

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.calvotia.read.model.pay.v2.entity.PlayProduct

/**
 * Purchase checks shared by the billing code.
 */
object BackgroundTaskRunner {

    /**
     * One-time purchases are launched with an "iap_" account id (see launchBillingFlow); only
     * those are consumed, the rest are acknowledged.
     */
    @JvmStatic
    fun isConsumable(purchase: Purchase): Boolean =
        purchase.accountIdentifiers?.obfuscatedAccountId?.startsWith("iap_") == true

    @JvmStatic
    fun isSubscription(product: PlayProduct?): Boolean =
        product?.billingProductType == BillingClient.ProductType.SUBS
}
