/*
 * Fires the cancel callback, if set, then calls the manager's reset.
 */
package com.calvotia.read.billing.platform

class PurchaseCancelDispatch(private val manager: PlayBillingManager) {
    fun dispatch() {
        manager.onCancel?.invoke()
        manager.reset()
    }
}
