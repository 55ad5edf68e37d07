/*
 * Receives Play purchase-query results for two flows chosen by constructor. The CanBuy flow hashes
 * the tokens of acknowledged non-consumable purchases and continues in queryPurchasesForCanBuy.
 * The pre-purchase flow finds purchases of the given product that still need completing. Both
 * flows retry through PlayBillingRetry.retryServiceDisconnected with a ReceiverAction built from
 * the same arguments. The constructors store arguments in shared untyped fields and set mode, and
 * onQueryPurchasesResponse casts them back according to mode.
 */
package com.calvotia.read.billing.platform

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import app.glue.AppModuleComponent
import com.calvotia.read.billing.platform.PlayPurchaseCompanion.PlayPurchaseProcessor
import com.calvotia.read.di.AppEntryPoint
import com.calvotia.read.model.pay.v2.entity.PlayProduct
import logging.Logger2
import helper.BackgroundTaskRunner
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import okio.ByteString.Companion.encodeUtf8
import org.json.JSONObject

class PurchaseQueryListener: PurchasesResponseListener {

    private val requestId: Int
    /**
     * In mode 0 this holds a CancellableContinuation<Boolean>, and in mode 1 it holds the
     * PurchaseQueryProcessor. callback is swapped the same way, so every cast must follow mode.
     */
    val continuation: Any
    /**
     * The value is 0 for the CanBuy constructor and 1 for the pre-purchase one. Any nonzero value
     * takes the pre-purchase branch.
     */
    private val mode: Int
    val product: PlayProduct?
    val callback: Any

    /**
     * 构造函数，用于 CanBuy 查询旧订单
     *
     * @param requestId 业务请求id
     * @param callback 处理查询结果的处理器
     * @param product 权益商品对象（为null时，无需处理）
     * @param continuation 续体，后续需要继续处理，或结束协程
     */
    constructor(
        requestId: Int,
        callback: PlayPurchaseProcessor,
        product: PlayProduct?,
        continuation: CancellableContinuation<Boolean>
    ) {
        this.mode=0
        this.requestId = requestId
        this.callback = callback
        this.product = product
        this.continuation = continuation
    }

    /**
     * 构造函数，用于购买前查询购买票据
     *
     * @param requestId 业务请求id
     * @param continuation 回调函数，参数为是否存在需处理的购买票据
     * @param callback 处理购买票据的处理器
     * @param product 权益商品对象（为null时，无需处理）
     */
    constructor(
        requestId: Int,
        continuation: (Boolean) -> Any?,
        callback: PurchaseQueryProcessor,
        product: PlayProduct?
    ) {
        this.mode=1
        this.requestId = requestId
        // The arguments are stored crosswise: the result function goes to callback and the
        // processor goes to continuation, which matches the casts in the else branch.
        this.callback = continuation
        this.continuation = callback
        this.product = product
    }

    /**
     * 当查询购买票据的响应准备就绪时调用此方法。
     * 根据构造函数中设置的模式（后续需要处理的购买票据结果）来执行相应的逻辑。
     * 如果 billingResult 表示需要重试，则会调用重试方法；否则，处理查询结果。
     *
     * @param billingResult 购买票据响应的结果代码
     * @param list 购买票据列表
     */
    override fun onQueryPurchasesResponse(billingResult: BillingResult, list: MutableList<Purchase>) {
        when (mode) {
            0 -> {
                val processor = callback as PlayPurchaseProcessor
                val continuation = continuation as CancellableContinuation<Boolean>
                if (PlayBillingRetry.shouldRetry(billingResult, requestId, 1)) {
                    PlayBillingRetry.retryServiceDisconnected(
                        apiName = "queryPurchasesAsync CanBuy",
                        retryCount = requestId
                    ) { ReceiverAction(processor, product, continuation, requestId, 0).invoke() }
                } else {
                    // A failed query is only logged, and the CanBuy flow still filters and uses
                    // the returned list.
                    if (billingResult.responseCode != 0) {
                        // 旧订单查询失败，继续处理
                        Logger2.log("CanBuy查询旧订单失败：" + billingResult.responseCode + "_" + billingResult.debugMessage)
                    }
                    Logger2.log("CanBuy查询旧的订单：" + list.size)
                    // This holds hash strings, not a flag. Each kept token is URL-encoded as
                    // UTF-8, turned back into UTF-8 bytes and reduced to its lowercase MD5 hex.
                    // For a token "a b", the hashed text is "a+b". The encoding exception yields
                    // an empty string instead.
                    val isOldOrderOk = list.filter { purchase ->
                        purchase.purchaseState == Purchase.PurchaseState.PURCHASED &&
                                !BackgroundTaskRunner.isConsumable(purchase) &&
                                purchase.isAcknowledged
                    }.map {
                        try {
                            URLEncoder.encode(
                                it.purchaseToken, "UTF-8"
                            ).encodeUtf8().md5().hex()
                        } catch (e: UnsupportedEncodingException) {
                            ""
                        }
                    }
                    // If the application's entry point is not an AppModuleComponent, this cast
                    // throws ClassCastException.
                    val baseInfo = (AppEntryPoint.fromApplication() as AppModuleComponent).createAdRepository()
                    PlayBillingManager.getInstance().getMainScope().launch {
                        queryPurchasesForCanBuy(
                            product,
                            baseInfo,
                            isOldOrderOk,
                            continuation
                        )
                    }
                }
            }

            else -> {
                val onResult = callback as (Boolean) -> Unit
                val processor = continuation as PurchaseQueryProcessor
                if (PlayBillingRetry.shouldRetry(billingResult, requestId, 1)) {
                    // 重试查询购买票据
                    PlayBillingRetry.retryServiceDisconnected(
                        apiName = "queryPurchasesAsync购买前检查",
                        retryCount = requestId
                    ) { ReceiverAction(processor, product, onResult, requestId, 1).invoke() }
                } else {
                    if (billingResult.responseCode == 0) {
                        // 购买票据已准备就绪
                        val filteredPurchases = mutableListOf<Purchase>()
                        for (purchase in list) {
                            // JSONObject throws JSONException on malformed originalJson, and the
                            // exception escapes this callback.
                            val payload = JSONObject(purchase.originalJson)
                            val productIds = mutableListOf<String>()
                            // Both the multi-product "productIds" array and the single "productId"
                            // field are read. When both exist, only the array is used.
                            if (payload.has("productIds")) {
                                val productIdsJson = payload.optJSONArray("productIds")
                                if (productIdsJson != null) {
                                    for (i in 0 until productIdsJson.length()) {
                                        productIds.add(productIdsJson.optString(i))
                                    }
                                }
                            } else if (payload.has("productId")) {
                                productIds.add(payload.optString("productId"))
                            }
                            // With a null product, contains(null) is false on this list of
                            // strings, so no purchase is kept.
                            if (productIds.contains(product?.gProductId) &&
                                purchase.purchaseState == Purchase.PurchaseState.PURCHASED
                            ) {
                                // A purchase is kept if it is consumable or if acknowledged is
                                // explicitly false. A payload without that field counts as
                                // acknowledged, so a non-consumable with no acknowledged key is
                                // dropped.
                                if (
                                    BackgroundTaskRunner.isConsumable(purchase) ||
                                    !payload.optBoolean("acknowledged", true)
                                ) {
                                    filteredPurchases.add(purchase)
                                }
                            }
                        }
                        // The caller learns the outcome before processing starts. handle then
                        // walks the same filtered list from index 0 and does nothing when the list
                        // is empty.
                        onResult(filteredPurchases.isNotEmpty())
                        PlayBillingManager.getInstance().let {
                            // productQueryLazy must hold a ConsumeProcessor, otherwise this cast
                            // throws ClassCastException.
                            val consumeProcessor = it.productQueryLazy.value as PlayConsumeProcessorCompanion.ConsumeProcessor
                            consumeProcessor.handle(0, filteredPurchases)
                        }
                    } else {
                        Logger2.log("购买前订单查询失败：" + billingResult.responseCode + "_" + billingResult.debugMessage)
                        // A failure reports false, the same as finding nothing to process, and
                        // nothing is passed to handle.
                        onResult(false)
                    }
                }
            }
        }
    }
}
