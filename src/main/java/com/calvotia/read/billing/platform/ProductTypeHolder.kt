/*
 * Lazily holds one PurchaseQueryByType, which starts an asynchronous purchase query for a given
 * product type on the manager's shared billing client; results go to the passed listener, not a
 * return value.
 */
package com.calvotia.read.billing.platform

import com.android.billingclient.api.QueryPurchasesParams

/**按商品类型查询已有的购买记录。**/
object ProductTypeHolder {
    private val holderItem by lazy { PurchaseQueryByType() }

    fun getHolder(): PurchaseQueryByType = holderItem

    class PurchaseQueryByType : BillingRepositoryAccess {
        fun queryPurchasesByType(productType: String) {
            val params = QueryPurchasesParams.newBuilder().setProductType(productType).build()
            PlayBillingManager.getInstance().eventHandler.billingClient
                .queryPurchasesAsync(params, com.google.firebase.i_2(23))
        }
    }
}
