package com.calvotia.read.ui.store

import com.calvotia.common.view.BaseActivity
import logging.Logger2
import com.calvotia.read.track.KikiChannelManager
import com.calvotia.read.utils.ThreadUtils

/**
 * Handles Play Billing failures for consumable purchases.
 */
class ConsumablePurchaseFailureHandler(
    private val activity: BaseActivity
) : (Int, String) -> Unit {

    override fun invoke(responseCode: Int, debugMessage: String) {
        Logger2.error("StorePurchase buy consumable Play billing failed: code=$responseCode, msg=$debugMessage")
        KikiChannelManager.restoreSource()
        hideProgressDialog(activity)
        // Frees the lock taken by startPurchaseRequest; if it stays held, every later purchase
        // request is refused.
        releasePurchaseLock()
        ThreadUtils.postToast(debugMessage)
        notifyWebIapFailed(activity, responseCode, debugMessage)
    }
}
