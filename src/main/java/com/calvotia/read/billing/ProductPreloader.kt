/*
 * Starts a product price preload only when four conditions hold: the access token is not blank,
 * home is ready, Billing is ready and no preload is running. triggerPreload checks them in that
 * order and then calls startPreload. The caller must report the end through onPreloadFinished,
 * which clears the running flag and replays one pending trigger. deferPreload lets a running
 * preload check its conditions again and mark a retry when they no longer hold.
 */
package com.calvotia.read.billing

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

internal class ProductPreloader(
    private val accessTokenProvider: () -> String?,
    private val billingReadyProvider: () -> Boolean,
    private val requestBillingConnection: ConnectorPreheatTask,
    private val startPreload: (reason: String, accessToken: String) -> Unit,
    private val logger: (String) -> Unit,
) {

    /**
     * 是否已进入首页；未进入时预热只记录触发来源并等待。
     */
    val homeReady = AtomicBoolean(false)

    /**
     * 商品预热专用防重复任务读写。
     *
     * 谁先把它从 false 置为 true，谁才允许真正启动预热；用原子操作避免并发入口重复请求商品价格。
     */
    private val preloadRunning = AtomicBoolean(false)

    /**
     * 商品预热专用待补偿标记读写。
     *
     * 预热被中断或另一轮预热仍在执行时会被标成 true，上一轮预热结束后据此补触发一次。
     */
    private val pendingRetry = AtomicBoolean(false)

    /** 最近一次预热的触发来源。 */
    private val lastTrigger = AtomicReference("首页预热")
    /**
     * Token of the last successful preload; a trigger with the same token is skipped.
     */
    private val preloadedToken = AtomicReference<String?>(null)

    /**
     * 商品预热任务完成回调。
     *
     * success 为 true 时记下已预热的 token。
     */
    fun onPreloadFinished(accessToken: String, success: Boolean) {
        if (success) {
            preloadedToken.set(accessToken)
        }
        // Cleared before the retry check so the replayed trigger can win the compareAndSet in
        // triggerPreload.
        preloadRunning.set(false)
        // getAndSet consumes the flag, so several deferred triggers collapse into one replay that
        // uses the latest recorded source.
        if (pendingRetry.getAndSet(false)) {
            triggerPreload("${lastTrigger.get()}/上一轮预热结束")
        }
    }

    /**
     * 商品预热延期后的统一补偿入口。
     *
     * 首页已就绪、token 未变且 Billing 已连接时返回 true；否则标记待重试、按需请求连接并返回 false。
     */
    fun deferPreload(accessToken: String, source: String, reason: String): Boolean {
        // Comparing with the current token means a run started under a token that has since
        // changed does not get the go-ahead.
        if (homeReady.get() && accessTokenProvider() == accessToken && billingReadyProvider()) {
            return true
        }

        pendingRetry.set(true)

        logger.invoke("支付商品预热中断并等待重试，来源=$source，原因=$reason")
        if (!billingReadyProvider()) {
            requestBillingConnection()
        }
        return false
    }

    /**
     * 在 token、首页、Billing 连接都就绪且没有进行中的任务时启动预热。
     */
    fun triggerPreload(trigger: String) {
        val accessToken = accessTokenProvider()
        if (accessToken.isNullOrBlank()) {
            logger.invoke("支付商品预热等待用户 token，触发=$trigger")
            return
        }
        // Recorded before the home check, so a trigger that waits for home is still the source
        // named in a later replay.
        lastTrigger.set(trigger)
        if (!homeReady.get()) {
            logger.invoke("支付商品预热等待进入首页，触发=$trigger")
            return
        }
        if (preloadedToken.get() == accessToken) {
            logger.invoke("支付商品预热跳过，当前 token 已预热，触发=$trigger")
            return
        }
        if (!billingReadyProvider()) {
            logger.invoke("支付商品预热等待 Billing 连接成功，触发=$trigger")
            requestBillingConnection()
            return
        }
        if (!preloadRunning.compareAndSet(false, true)) {
            pendingRetry.set(true)
            logger.invoke("支付商品预热延后，已有任务执行中，触发=$trigger")
            return
        }
        startPreload(trigger, accessToken)
    }

}
