/*
 * Hands the stored code and message to the error callback, if set, then resets.
 */
package com.calvotia.read.billing.platform

class PurchaseFailsDispatch(private val manager: PlayBillingManager, private val code: Int, private val msg: String) {
    fun dispatch() {
        manager.onError?.invoke(code, msg)
        manager.reset()
    }
}
