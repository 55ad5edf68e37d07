/*
 * Reports payments and pushes localized product prices to the server, with all logic in the
 * companion because the constructor is private. syncProductLocalizedPrice and
 * trySyncProductLocalizedPrice only launch work on PlayBillingManager's main scope and return at
 * once. The launched task pairs each product with its promotion-applied copy and keeps pairs that
 * carry Play product details. It then sends them through mapProductPrice to updateLocalizedPrice
 * and calls completed whether the request succeeds, fails or throws. The only exception is
 * coroutine cancellation. report and the shared reported flag form a separate path through
 * ThirdBillingManager.
 */
package com.calvotia.read.billing

import com.calvotia.read.billing.platform.PlayBillingManager
import com.calvotia.read.billing.third.ThirdBillingManager
import com.calvotia.read.data.remote.RemoteFlows
import com.calvotia.read.di.AppEntryPoint
import com.calvotia.read.model.applyPromotion
import com.calvotia.read.model.currencyCode
import com.calvotia.read.model.entity.HttpResult
import com.calvotia.read.model.entity.SubscriptionInfoBean
import com.calvotia.read.model.getPriceValue
import com.calvotia.read.model.pay.v2.entity.PlayProduct
import com.calvotia.read.track.event.ProductLocalCurrencyFailedEvent
import com.calvotia.read.ui.store.StoreViewModel
import app.glue.AppModuleComponent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import logging.Logger2

class BillingManager private constructor() {
    companion object{

        var countryCode: String = ""
        /**
         * Set to true by report; nothing in this file resets it.
         */
        var reported: Boolean = false

        fun report(url: String, map: Map<String, Any?>?) {
            ThirdBillingManager.buyByUrl(url, map)
            // Set after buyByUrl returns, so it stays false if that call throws.
            reported = true
        }

        fun syncProductPrices(
            products: List<SubscriptionInfoBean.ProductBean>?,
            onDetails: Function1<List<PlayProduct?>, Any?>,
            onResult: (Int, String) -> Unit
        ) {
            // A null product list is queried as an empty list.
            PlayBillingManager.getInstance().queryProductDetails(products.orEmpty(), { onDetails(it) }, onResult)
        }

        fun syncProductLocalizedPrice(
            products: List<SubscriptionInfoBean.ProductBean>?,
            completed: () -> Unit
        ) {
            // Taken before launch so the task can log queue wait as taskStartMs minus this value.
            val startAt = System.currentTimeMillis()
            val size = (products ?: emptyList()).size
            Logger2.log("pay", "syncProductLocalizedPrice 任务入队，原始商品数量=$size")
            // Returns immediately; completed runs later inside this coroutine.
            PlayBillingManager.getInstance().getMainScope().launch {
                syncProductLocalizedPriceTask(startAt, size, products, completed)
            }
        }

        /** One product of the localized-price request (ProductPriceSyncMapper maps with it too). */
        @JvmStatic
        fun mapProductPrice(pair: Pair<SubscriptionInfoBean.ProductBean, SubscriptionInfoBean.ProductBean>): Map<String, Any?> {
            // Only the promotion-applied product is sent; the original in pair.first is ignored
            // here.
            val promo = pair.second
            return mapOf(
                "id" to promo.id,
                "sku" to promo.google_code,
                "localized_price" to promo.getPriceValue(),
                "localized_currency" to promo.currencyCode()
            )
        }

        fun trySyncProductLocalizedPrice(products: ArrayList<SubscriptionInfoBean.ProductBean>?) {
            PlayBillingManager.getInstance().getMainScope().launch {
                // Runs with a no-op completion, so callers get no signal when syncing ends.
                trySyncProductLocalizedPriceTask(products)
            }
        }

        /**
         * 同步商品本地化货币（失败不影响 completed 回调与主流程）。
         */
        suspend fun syncProductLocalizedPriceTask(
            enqueueStartMs: Long,
            originalProductCount: Int,
                                                      productList: List<SubscriptionInfoBean.ProductBean>?,
                                                      completed: () -> Unit
        ) {
            val taskStartMs = System.currentTimeMillis()
            PaymentTraceLog.trace("pay") {
                "syncProductLocalizedPrice 协程开始，入队等待耗时=${taskStartMs - enqueueStartMs}ms，" +
                    "原始商品数量=$originalProductCount"
            }
            // A null list becomes empty, leaves pairsToSync empty and takes the skip path below
            // with no request.
            val originalProducts = productList ?: emptyList()
            val pricePairs = originalProducts.map { originProduct ->
                originProduct to originProduct.applyPromotion()
            }
            
            // Drops pairs whose promoted product has no productDetails, e.g. 3 products with 1
            // lacking details send 2 entries.
            val pairsToSync = pricePairs.filter { it.second.productDetails != null }

            if (pairsToSync.isEmpty()) {
                PaymentTraceLog.trace("pay") {
                    "syncProductLocalizedPrice 同步跳过，待同步商品数量=0，任务总耗时=${System.currentTimeMillis() - taskStartMs}ms"
                }
                // Called on the skip path too, so callers continue even when nothing is sent.
                completed()
                return
            }

            val repository = (AppEntryPoint.fromApplication() as AppModuleComponent).createAdRepository()
            val body = HashMap<String, Any>()
            // Sent as an array of maps with id, sku, localized_price and localized_currency per
            // product.
            body["products"] = pairsToSync.map { pair -> mapProductPrice(pair) }.toTypedArray()

            PaymentTraceLog.trace("pay") {
                // Logs the original id, the original's promotion id and the id actually sent, for
                // each pair.
                val pairDesc = pairsToSync.joinToString(separator = ";") { pair ->
                    val (origin, promo) = pair
                    val originId = origin.id
                    val promoId = origin.promotion?.id
                    val effectiveId = promo.id
                    "origin=$originId,promotion=$promoId,effective=$effectiveId"
                }
                "syncProductLocalizedPrice 参数准备完成，待同步商品数量=${pairsToSync.size}，准备耗时=${System.currentTimeMillis() - taskStartMs}ms，productIds=$pairDesc"
            }
            val httpFlowStartMs = System.currentTimeMillis()
            PaymentTraceLog.trace("pay") {
                "syncProductLocalizedPrice HTTP Flow 开始，商品数量=${pairsToSync.size}"
            }
            
            val workResult: HttpResult<Void?>? =
                try {
                    // Only the first emission of the result flow is awaited.
                    RemoteFlows.asResultFlow(
                        repository.apiService.updateLocalizedPrice(RemoteFlows.toRequestBody(body))
                    ).first()
                } catch (t: CancellationException) {
                    // Rethrown so scope cancellation ends the task; completed is then not called.
                    throw t
                } catch (t: Exception) {
                    PaymentTraceLog.trace("pay") {
                        "syncProductLocalizedPrice 同步异常，本次同步失败但不影响主流程，completed仍会回调：${t.message}"
                    }
                    // Any other exception becomes a null result, so the task still reaches
                    // completed.
                    null
                }
            // Maps three outcomes for logging: null (thrown or empty), success, or failure with
            // server code and message.
            val codeInfo = when {
                workResult == null -> "异常或无结果"
                workResult.isSuccess() -> "成功"
                else -> {
                    val code = workResult.code
                    val message = workResult.message
                    "失败(code=$code, message=$message)"
                }
            }
            val productCount = pairsToSync.size
            val httpFlowCost = System.currentTimeMillis() - httpFlowStartMs
            val totalCost = System.currentTimeMillis() - taskStartMs
            PaymentTraceLog.trace("pay") {
                "syncProductLocalizedPrice HTTP Flow 结束，商品数量=$productCount，同步结果=$codeInfo，HTTP Flow耗时=${httpFlowCost}ms，任务总耗时=${totalCost}ms"
            }
            // A null result was already logged in the catch, so this extra log covers only
            // server-side failures.
            if (workResult != null && !workResult.isSuccess()) {
                val code = workResult.code
                val message = workResult.message
                PaymentTraceLog.trace("pay") {
                    "syncProductLocalizedPrice 同步失败，本次同步失败但不影响主流程，completed仍会回调：code=$code, message=$message"
                }
            }
            // 无论成功或失败都执行 completed，确保主流程继续
            completed()
        }
        
        /**
         * 尝试同步商品的本地化货币信息。
         *
         * @param products 待同步的商品列表
         */

        suspend fun trySyncProductLocalizedPriceTask(
            products: List<SubscriptionInfoBean.ProductBean>?,
        ) {
            // Narrows the list with StoreViewModel's query, tagged SyncLocalizedPrice, before
            // syncing.
            val estimateList =
                StoreViewModel.queryEconomicalProducts(products,ProductLocalCurrencyFailedEvent.ProductLocalPosition.SyncLocalizedPrice)
            // Launches another coroutine and returns without waiting for the sync to finish.
            syncProductLocalizedPrice(estimateList) {}
        }

    }



}
