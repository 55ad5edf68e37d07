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
            // Null or empty messages return before any coroutine is launched.
            if (msg.isNullOrEmpty()) return
             PlayBillingManager.getInstance().ioScope.launch {
                showToast(msg)
            }
        }

        /**
         * All callbacks are optional. They are forwarded to buyPreCreatedOrderAsync in a different
         * order than they are declared here, so match them by name when editing.
         */
        fun buyPreCreatedOrder(
            subPrd: SubscriptionInfoBean.ProductBean?,
            payMethod: String,
            payType: Int,
            configMap: Map<String, Any?>?,
            ok: (() -> Unit)?,
            onFailed: (() -> Unit)?,
            onDismiss: (() -> Unit)?,
            onCancel: (() -> Unit)?
        ) {
            Logger2.log("ThirdBillingManager buyThirdSkuByPreCreatedOrder() 预创建订单")
            // The entry point must implement AppModuleComponent, or this cast throws.
            val rp = (AppEntryPoint.entryPoint() as AppModuleComponent).payRepository()
            // Repository and channel are read before the launch, so the coroutine uses the values
            // fixed at call time.
            val ch = KikiChannelManager.getChannel()
            PlayBillingManager.getInstance()
                .mainScope
                .launch {
                    buyPreCreatedOrderAsync(
                        rp,
                        subPrd,
                        payType,
                        ok,
                        payMethod,
                        ch,
                        configMap,
                        onDismiss,
                        onFailed,
                        onCancel
                    )
                }
        }

/**
 * Returns at once; the purchase runs later on ioScope.
 */
fun buyByUrl(url: String, configMap: Map<String, Any?>?) {
            val channelId = KikiChannelManager.getChannel()
            PlayBillingManager.getInstance()
                .ioScope
                .launch { buyByUrlAsync(channelId, url, configMap) }
        }

        fun checkPendingOrder(context: Context, isForeground: Boolean) {
             PlayBillingManager.getInstance().mainScope.launch {
                checkPendingOrderAsync(context, isForeground)
            }
        }
    }
}
