/*
 * Holds a single lazily created PurchaseConsumeListener, which on creation registers an
 * OrderStatusDispatcher wrapping itself in the billing manager's listener list so purchase updates
 * come back into handle. handle walks the purchase list one index at a time. Entries that are not
 * purchased are skipped by recursing with index + 1. Purchased ones go to handleConsume on the
 * connection scope with the list and index. Once the index passes the end, the manager is asked to
 * dispatch success.
 */
package com.calvotia.read.billing.platform

import app.util.LogUtils
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.launch

/**负责构建消费监听，并桥接分发事件，调用 handleConsume 执行系统消费。*/
object BillingHolder {
    /**
     * Lazy, so the registration in init runs only when getHolder is first called.
     */
    private val holderItem by lazy { PurchaseConsumeListener() }

    fun getHolder(): PurchaseConsumeListener = holderItem
    class PurchaseConsumeListener : BillingStoreAccess {
        init {
            val purchasesUpdatedListener = OrderStatusDispatcher(this@PurchaseConsumeListener)
            val quantity = PlayBillingManager.getInstance().eventHandler.quantity
            // 避免添加重复的监听器
            if (!quantity.contains(purchasesUpdatedListener)) {
                quantity.add(purchasesUpdatedListener)
            }
        }

        override fun handle(
            consumedCount: Int, purchases: List<Purchase?>
        ) {
            var index = consumedCount
            if (purchases.isEmpty()) return

            // 遍历完所有票据，通知分发上报结果并停止递归
            if (index >= purchases.size) {
                LogUtils.logDebug("订单处理完成")
                val dispatcher = PlayBillingManager.getInstance()
                dispatcher.dispatchScope.launch { dispatcher.dispatchPurchaseSuccessIfNeed() }
                return
            }
            val purchase = purchases[index]
            // A null entry stops the walk here without reaching the completion branch, so no
            // success dispatch happens for that list.
            if (purchase == null) return

            // 未完成场景直接交给下一条处理
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
                consumeFrom@ run { handle(index + 1, purchases) }
                return
            }

            // 取出下单时写入的系统订单Id
            val infoId = purchase.accountIdentifiers?.obfuscatedProfileId

            // An empty profile id is treated like a missing one and is reported with the
            // ConsumeWithoutOrderInfo code and message.
            if (infoId == null || infoId.isEmpty()) {
                LogUtils.logDebug("缺少系统订单Id，无法上报关联Play票据。")
                val dispatcher = PlayBillingManager.getInstance()
                val error = BillingPayError.ConsumeWithoutOrderInfo
                dispatcher.reportOrderEvent(error.message())
                dispatcher.dispatchPurchaseFailure(error.code(), error.message())
            }
            PlayBillingManager.getInstance().connectionScope.launch {
                handleConsume(infoId, purchase, this@PurchaseConsumeListener, purchases, index)
            }
        }
    }
}
