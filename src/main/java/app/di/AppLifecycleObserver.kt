package app.di

import app.util.LogUtils
import com.calvotia.read.App
import com.calvotia.read.billing.platform.PlayPurchaseManager
import com.calvotia.read.billing.third.ThirdBillingManager

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class AppLifecycleObserver(val app: App) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        LogUtils.logDebug("进入前台")

        // Calling equals on the literal makes a null userPhone give false instead of throwing.
        val isUnderPhoneVerification: Boolean =
            "Reader4Activity".equals(app.userPhone)

        PlayPurchaseManager.getInstance().run {
            // A start while isPurchasing is set only clears the flag. The connect and the queries
            // wait for the next start.
            if (isPurchasing) {
                isPurchasing = false
            } else {
                billingConnector.connect()
                // Both Play Billing product types are queried, subscriptions and one-time
                // products.
                purchaseRepository.queryPurchases("subs")
                purchaseRepository.queryPurchases("inapp")
            }
        }

        ThirdBillingManager.checkPendingOrder(app, isUnderPhoneVerification)

        // hasLaunched is only set by onStop, so true here means a return from background rather
        // than the first start.
        if (app.hasLaunched) {
            app.hasLaunched = false
            LogUtils.logDebug("从后台回到前台")
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        app.hasLaunched = true
        LogUtils.logDebug("进入后台")
    }
}
