package app.di

import app.util.LogUtils
import com.calvotia.read.App
import com.calvotia.read.billing.platform.PlayBillingConnector
import com.calvotia.read.billing.platform.PlayBillingManager
import com.calvotia.read.billing.platform.PurchaseQueryProcessor
import com.calvotia.read.billing.third.ThirdBillingManager

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class AppLifecycleObserver(val app: App) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        LogUtils.logDebug("进入前台")

        // Calling equals on the literal makes a null userAgent give false instead of throwing.
        val isUnderPhoneVerification: Boolean =
            "Reader4Activity".equals(app.userAgent)

        PlayBillingManager.getInstance().run {
            // A start while isLaunching is set only clears the flag. The connect and the queries
            // wait for the next start.
            if (isLaunching) {
                isLaunching = false
            } else {
                (connector as PlayBillingConnector).ensureConnected()
                // Both Play Billing product types are queried, subscriptions and one-time
                // products.
                (queryHandler as PurchaseQueryProcessor).queryPurchasesByType(0, "subs")
                (queryHandler as PurchaseQueryProcessor).queryPurchasesByType(0, "inapp")
            }
        }

        ThirdBillingManager.ThirdBillingCompanion.checkPendingOrder(app, isUnderPhoneVerification)

        // migrationStarted is only set by onStop, so true here means a return from background rather
        // than the first start.
        if (app.migrationStarted) {
            app.migrationStarted = false
            LogUtils.logDebug("从后台回到前台")
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        app.migrationStarted = true
        LogUtils.logDebug("进入后台")
    }
}
