/*
 * Non-suspending entry points for third-party checkout and pending-order checks. Each one launches
 * a coroutine on PlayBillingManager's main or IO scope, calls the package-level function of the
 * same name and returns at once, so callers get results only through the callbacks. Values such as
 * the repository and the channel are read on the calling thread before the launch.
 */
package com.calvotia.read.billing.third

import android.content.Context
import com.calvotia.read.billing.platform.PlayBillingManager
import com.calvotia.read.di.AppEntryPoint
import com.calvotia.read.model.entity.SubscriptionInfoBean
import com.calvotia.read.track.KikiChannelManager
import app.glue.AppModuleComponent
import kotlinx.coroutines.launch
import logging.Logger2

class ThirdBillingManager {
    companion object ThirdBillingCompanion {
        fun toast(msg: String?) {
            // Null or empty messages are dropped before any coroutine is launched.
            if (msg.isNullOrEmpty()) return
             PlayBillingManager.getInstance().getIoScope().launch {
                showToast(msg)
            }
        }

        /**
         * All callbacks are optional. They are forwarded to buyPreCreatedOrder in a different
         * order than they are declared here, so match them by name when editing.
         */
        fun buyPreCreatedOrder(
            product: SubscriptionInfoBean.ProductBean?,
            method: String,
            gateway: Int,
            extras: Map<String, Any?>?,
            startPay: (() -> Unit)? = null,
            payEnd: (() -> Unit)? = null,
            onDismiss: (() -> Unit)? = null,
            onCancel: (() -> Boolean)? = null
        ) {
            Logger2.log("ThirdBillingManager buyThirdSkuByPreCreatedOrder() 预创建订单")
            // The repository is created on the caller's thread before the launch, not inside the
            // coroutine.
            val rp = (AppEntryPoint.fromApplication() as AppModuleComponent).createAdRepository()
            // Captured now, so the order uses the channel as it was at call time, even if it
            // changes before the coroutine runs.
            val ch = KikiChannelManager.getChannel()
            PlayBillingManager.getInstance()
                .getMainScope()
                .launch {
                    // Qualified so the call reaches the package-level function and not this
                    // companion member of the same name; its arguments are positional, so their
                    // order matters.
                    com.calvotia.read.billing.third.buyPreCreatedOrder(
                        rp,
                        product,
                        gateway,
                        startPay,
                        method,
                        ch,
                        extras,
                        onDismiss,
                        payEnd,
                        onCancel
                    )
                }
        }

        /**
         * Coin-pack checkout: the buy check and the order run on the main scope; this returns
         * at once.
         */
        fun buyThirdSkuByPreCreatedOrder(
            productInfo: SubscriptionInfoBean.ProductBean?,
            method: String?,
            gateway: Int,
            extras: Map<String, Any?>?,
            successCallback: (() -> Unit)? = null,
            finishCallback: (() -> Unit)? = null
        ) {
            val rp = (AppEntryPoint.fromApplication() as AppModuleComponent).createAdRepository()
            PlayBillingManager.getInstance()
                .getMainScope()
                .launch {
                    // Positional arguments: the callbacks sit in different places here than in
                    // this method's own parameter list.
                    com.calvotia.read.billing.third.buyThirdSkuByPreCreatedOrder(
                        rp,
                        productInfo,
                        gateway,
                        successCallback,
                        method,
                        extras,
                        finishCallback
                    )
                }
        }

/**
 * Runs on the IO scope; a non-null config map is copied into a new mutable map, and null stays
 * null.
 */
fun buyByUrl(url: String, configMap: Map<String, Any?>?) {
            val channelId = KikiChannelManager.getChannel()
            PlayBillingManager.getInstance()
                .getIoScope()
                .launch { buyThirdSkuByUrl(channelId, url, configMap?.toMutableMap()) }
        }

        /**
         * Launched on the main scope, unlike buyByUrl, which uses the IO scope.
         */
        fun checkPendingOrder(context: Context, isForeground: Boolean) {
             PlayBillingManager.getInstance().getMainScope().launch {
                com.calvotia.read.billing.third.checkPendingOrder(context, isForeground)
            }
        }
    }
}
