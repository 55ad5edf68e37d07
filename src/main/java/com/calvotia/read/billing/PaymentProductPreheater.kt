/*
 * Warms up payment products: `preload` hands a source tag to a `ProductPreloader` built from a
 * token supplier, a billing readiness check, a connector task, a launcher and a logger. When the
 * launcher runs, it starts `runPreload` on `PlayBillingManager`'s main scope. That coroutine
 * fetches the product store, queries Google products through `prefetchProducts`, then syncs
 * localized prices. Before each stage it calls `deferPreload` with the same token and stops as
 * soon as that returns false, and the finally block always reports the token and outcome to
 * `onPreloadFinished`.
 */
package com.calvotia.read.billing

import app.glue.AppModuleComponent
import com.calvotia.read.billing.platform.BillingClientHolder
import com.android.billingclient.api.BillingClient
import com.calvotia.read.billing.platform.PlayBillingManager
import com.calvotia.read.data.repository.PurchaseRepository
import com.calvotia.read.di.AppEntryPoint
import com.calvotia.read.model.db.TokenInfoManager
import com.calvotia.read.track.event.ProductLocalCurrencyFailedEvent
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import logging.Logger2

object PaymentProductPreheater {

    /**
     * The token lambda reads the access token on each call and yields null when no token info is
     * stored.
     */
    internal val preloader = ProductPreloader(
        { TokenInfoManager.getInstance().tokenInfo?.access_token },
        ::isPlayBillingReady,
        ConnectorPreheatTask(),
        { source, accessToken -> launchPreload(source, accessToken) },
        { message: String -> Logger2.log("pay", message) })

    @JvmStatic
    fun preload(source: String) {
        preloader.triggerPreload(source)
    }

    private fun isPlayBillingReady(): Boolean {
        val client = BillingClientHolder.billingClient
        // A client still in CONNECTING counts as ready here; in any other state the answer comes
        // from `isReady`.
        return if (client.connectionState == BillingClient.ConnectionState.CONNECTING) true else client.isReady
    }

    private fun launchPreload(source: String, accessToken: String) {
        // Fire-and-forget: `launchPreload` returns at once and the preload runs later as a
        // coroutine in that scope.
        PlayBillingManager.getInstance().getMainScope().launch { runPreload(source, accessToken) }
    }

    // 请求 Product 接口后查询 Google 商品，再同步 localized-price
    private suspend fun runPreload(
        source: String,
        accessToken: String,
    ) {
        // Stays false on every early return and on any caught exception, so `onPreloadFinished`
        // sees success only when the final step is reached.
        var success = false
        try {
            if (!preloader.deferPreload(accessToken, source, "开始请求 Product 前状态变化")) {
                return
            }

            val startAt = System.currentTimeMillis()
            Logger2.log(
                "pay",
                "支付商品预热开始，来源=$source，Product 接口请求开始",
            )
            // `first()` suspends until the product flow emits once and ignores any later
            // emissions.
            val dataStore = (AppEntryPoint.fromApplication() as AppModuleComponent)
                .createAdRepository().getProducts().first()
            val coinPackCost = PaymentTraceLog.elapsedSince(startAt)
            val store = dataStore.data
            // With no data, the code, success flag and message from the response are logged, and
            // the run ends unsuccessfully.
            if (store == null) {
                Logger2.log(
                    "pay",
                    "支付商品预热结束，Product 数据为空，来源=$source，" +
                            "Product耗时=${coinPackCost}ms，整体耗时=${PaymentTraceLog.elapsedSince(startAt)}ms" +
                            "，code=${dataStore.code}，成功=${dataStore.isSuccess}，message=${dataStore.message}",
                )
                return
            }

            // Only products whose `subscription_recommendation` is set are counted as recommended;
            // this count is used only in the log.
            val subscriptionCount = store.products.count { it.subscription_recommendation != null }
            Logger2.log(
                "pay",
                "支付商品预热 Product 接口返回，来源=$source，" +
                        "Product耗时=${coinPackCost}ms" +
                        "，code=${dataStore.code}，成功=${dataStore.isSuccess}，普通=${store.products.size}，推荐=$subscriptionCount，" +
                        "ReadPass=${store.readPassProducts.size}，CoinPack=${store.coinsPackProducts.size}，准备合并 Google 商品",
            )
            // Rechecked after each suspending stage, so a run whose state changed during the
            // request stops before further work.
            if (!preloader.deferPreload(accessToken, source, "Product 返回后状态变化")) {
                Logger2.log(
                    "pay",
                    "支付商品预热结束，Product 返回后状态变化，来源=$source，" +
                            "Product耗时=${coinPackCost}ms" +
                            "，整体耗时=${PaymentTraceLog.elapsedSince(startAt)}ms",
                )
                return
            }

            val productLocalStartAt = System.currentTimeMillis()
            val googleStore = prefetchProducts(
                store,
                ProductLocalCurrencyFailedEvent.ProductLocalPosition.Store,
            )
            val googleQueryCost = PaymentTraceLog.elapsedSince(productLocalStartAt)
            if (!preloader.deferPreload(accessToken, source, "Google 查询完成后状态变化")) {
                Logger2.log(
                    "pay",
                    "支付商品预热结束，Google 查询完成后状态变化，来源=$source，" +
                            "Product耗时=${coinPackCost}ms" +
                            "，Google耗时=${googleQueryCost}ms" +
                            "，整体耗时=${PaymentTraceLog.elapsedSince(startAt)}ms",
                )
                return
            }
            val allProducts = googleStore.collectAllProducts()
            Logger2.log(
                "pay",
                "支付商品预热 Google 查询完成，来源=$source，Google耗时=${googleQueryCost}ms" +
                        "，待同步商品数量=${allProducts.size}，准备同步 localized-price，" +
                        "当前整体耗时=${PaymentTraceLog.elapsedSince(startAt)}ms"
            )

            val syncStartAt = System.currentTimeMillis()
            // `success` is set once this call returns; the elapsed time for the localized-price
            // wait is logged only inside `onComplete`.
            syncLocalizedPrices(
                products = allProducts,
                source = "支付商品预热",
                onComplete = {
                    Logger2.log(
                        "pay",
                        "支付商品预热完整链路结束，来源=$source，Product耗时=${coinPackCost}ms" +
                                "，Google耗时=${googleQueryCost}ms" +
                                "，localized-price总等待耗时=${PaymentTraceLog.elapsedSince(syncStartAt)}ms" +
                                "，整体耗时=${PaymentTraceLog.elapsedSince(startAt)}ms",
                    )
                },
            )
            success = true
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine really cancels; the finally block still
            // reports the run as unsuccessful.
            throw e
        } catch (e: Exception) {
            // Any other exception is swallowed after logging its message, and the run counts as
            // failed.
            Logger2.log("pay", "支付商品预热异常，来源=$source，原因=${e.message}")
        } finally {
            preloader.onPreloadFinished(accessToken, success)
        }
    }
}
