/*
 * Sends the receipts to createPurchaseOrder with gateway 2 and the product id, which becomes an
 * empty string when null. The collected result goes to CanBuyCollector, which holds the caller's
 * Boolean continuation.
 */
package com.calvotia.read.billing.platform

import com.calvotia.read.data.repository.PurchaseRepository
import com.calvotia.read.model.pay.v2.entity.PlayProduct
import kotlinx.coroutines.CancellableContinuation

suspend fun subscriptionCanBuy(
    product: PlayProduct,
    repository: PurchaseRepository,
    receiptList: List<String>,
    continuation: CancellableContinuation<Boolean>
) {
    repository
        .createPurchaseOrder(
            2,
            product.productId ?: "",
            receiptList
        )
        .collect(CanBuyCollector(
              continuation
        ))
}
