/*
 * Fires the success callback, if set, then calls the manager's reset.
 */
package com.calvotia.read.billing.platform

class PurchaseSuccessDispatch(private val manager: PlayBillingManager) {
    fun dispatch() {
        manager.onSuccess?.invoke()
        manager.reset()
    }
}
