package com.calvotia.read.ui.store

import com.calvotia.common.view.BaseActivity
import logging.Logger2
import com.calvotia.read.track.KikiChannelManager
import com.calvotia.read.utils.ThreadUtils

/**
 * Handles Play Billing failures for subscription or read-pass purchases.
 */
class SubscriptionPurchaseFailureHandler(
    private val isReadPass: Boolean,
    private val activity: BaseActivity
) : (Int, String) -> Unit {

    override fun invoke(responseCode: Int, debugMessage: String) {
        Logger2.error("StorePurchase buy subscription Play billing failed: isReadPass=$isReadPass, code=$responseCode, msg=$debugMessage")
        KikiChannelManager.restoreSource()
        hideProgressDialog(activity)
        // Must run on every failure: while the lock is held, startPurchaseRequest returns false
        // and no new purchase can begin.
        releasePurchaseLock()
        ThreadUtils.postToast(debugMessage)
        notifyWebIapFailed(activity, responseCode, debugMessage)
    }
}
