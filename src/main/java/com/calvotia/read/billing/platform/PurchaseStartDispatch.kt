/*
 * Fires the start callback, if set, without calling the manager's reset.
 */
package com.calvotia.read.billing.platform

class PurchaseStartDispatch(private val manager: PlayBillingManager) {
    fun dispatch() {
        manager.onStart?.invoke()
    }
}
