/*
 * Responds to the whole app entering the foreground or background. onStart tracks the foreground
 * event, refreshes billing purchases, checks pending third-party orders and then picks a launch
 * path. onStop tracks the background event, sets app.migrationStarted and may offer a
 * continue-reading notification. The two callbacks share app.migrationStarted: onStop sets it, so
 * the next onStart takes the default-launch path and returns early.
 */
package app.glue

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.session.AnalyticsTrackerProvider
import com.calvotia.read.App
import com.calvotia.read.billing.platform.PlayBillingConnector
import com.calvotia.read.billing.platform.PlayBillingManager
import com.calvotia.read.billing.platform.PurchaseQueryProcessor
import com.calvotia.read.billing.third.ThirdBillingManager
import com.calvotia.read.di.AppEntryPoint
import startup.AppLaunchHelper
import logging.Logger2

/**
 * Reacts to the whole app moving between foreground and background.
 */
class AppLifecycleObserver(val app: App) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        Logger2.log("进入前台")
        val tracker = AnalyticsTrackerProvider.getInstance()
        // Locks on the tracker instance itself, the same lock onStop uses, so these two trackEvent
        // calls never run at the same time.
        synchronized(tracker) {
            tracker.trackEvent(
                "app_foreground"
            )
        }

        val isReader =
            "Reader4Activity" == app.userAgent
        with(PlayBillingManager.Companion.getInstance()) {
            // The first start after isLaunching is set only clears it and skips the reconnect.
            // Later starts, while the flag stays false, reconnect and then query both subscription
            // and one-time purchases.
            if (this.isLaunching) {
                this.isLaunching = false
            } else {
                (this.connector as PlayBillingConnector)
                    .ensureConnected()
                (this.queryHandler as PurchaseQueryProcessor).queryPurchasesByType(
                    0,
                    "subs"
                )
                (this.queryHandler as PurchaseQueryProcessor).queryPurchasesByType(
                    0,
                    "inapp"
                )
            }
        }
        // Runs on every start, before the launch decision. isReader tells it whether the reader
        // screen was current.
        ThirdBillingManager.ThirdBillingCompanion
            .checkPendingOrder(
                app,
                isReader
            )

        // onStop sets this flag, so a return from background clears it, runs only the default
        // launch and skips the crash-reporting branch below.
        if (app.migrationStarted) {
            app.migrationStarted = false
            Logger2.log("从后台回到前台")
            AppLaunchHelper
                .performDefaultLaunch(
                    app
                )
            return
        }
        // The flag is set before the chain runs, so the chain runs again only after something
        // resets it to false. Each launcher is tried only when the previous one returned false,
        // and performDefaultLaunch is the last fallback.
        if (!app.crashReportingEnabled) {
            app.crashReportingEnabled = true
            if (!AppLaunchHelper
                    .tryPrimaryLaunch(
                        app
                    )
            ) {
                if (!AppLaunchHelper
                        .trySecondaryLaunch(
                            app
                        )
                ) {
                    AppLaunchHelper
                        .performDefaultLaunch(
                            app
                        )
                }
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        app.migrationStarted = true
        Logger2.log("进入后台")
        val tracker = AnalyticsTrackerProvider.getInstance()
        synchronized(tracker) {
            tracker.trackEvent(
                "app_background"
            )
        }
        // The continue-reading notification is offered only when app.userAgent shows the reader
        // screen was current.
        if ("Reader4Activity" ==
            app.userAgent
        ) {
            Logger2.log("阅读页进入后台，准备创建继续阅读通知")
            (AppEntryPoint.fromApplication() as AppModuleComponent)
                .createNotificationHelper()
                .showCachedNotificationIfAllowed()
        }
    }
}
