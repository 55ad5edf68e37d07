/*
 * Asks the server, through the purchase repository, whether a product can be bought given a list
 * of receipts. The answer reaches the continuation through CanBuyCollector.
 */
package com.calvotia.read.billing.platform

import com.calvotia.read.data.repository.PurchaseRepository
import com.calvotia.read.model.pay.v2.entity.PlayProduct
import kotlinx.coroutines.CancellableContinuation

/**
 * 向服务端查询该商品能否购买，结果经 [CanBuyCollector] 回传给 continuation。
 */
internal suspend fun queryPurchasesForCanBuy(
    product: PlayProduct?,
    purchaseRepository: PurchaseRepository,
    receiptList: List<String>,
    continuation: CancellableContinuation<Boolean>
) {
    // A null product is sent with an empty product id.
    val productId = product?.productId ?: ""
    val flow = purchaseRepository.createPurchaseOrder(2, productId, receiptList)
    val collector = CanBuyCollector(continuation)
    flow.collect(collector)
}
