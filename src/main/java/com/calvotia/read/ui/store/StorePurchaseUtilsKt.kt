/*
 * Shared helpers for store purchases. A process-wide flag guards against overlapping purchases,
 * and per-activity analytics parameters are built before launch. The launch functions set
 * KikiChannelManager.action, build the parameters and hand PlayBillingManager a set of callback
 * objects. The failure handlers then hide the progress dialog, release the lock and report to a
 * web host. Progress-dialog helpers and web IAP notifications only act on the activity types they
 * check for.
 */
@file:JvmName("StorePurchaseUtilsKt")

package com.calvotia.read.ui.store

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.session.AnalyticsTrackerProvider
import androidx.appcompat.app.AppCompatActivity
import com.calvotia.common.view.BaseKActivity
import com.calvotia.read.R
import com.calvotia.read.billing.platform.PlayBillingManager
import com.calvotia.read.model.entity.SubscriptionInfoBean.ProductBean
import com.calvotia.read.track.KikiChannelManager
import com.calvotia.read.ui.activity.ActivityWebViewActivity
import com.calvotia.read.ui.activity.BookDetailsActivity
import com.calvotia.read.ui.activity.WebBridgeHelper
import com.calvotia.read.ui.drama.DebugLog
import com.calvotia.read.ui.drama.ShortDramaFeedActivity
import com.calvotia.read.ui.reader.Reader4Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import logging.Logger2
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * tryLockPurchase sets this flag to true and releasePurchaseLock clears it back to false.
 */
@JvmField internal val purchaseInProgress = AtomicBoolean(false)

/**
 * Picks a base map by host type. Web hosts get their own params map (or a new one) with novel_id
 * defaulted, drama hosts get only playlet_id, and all others get novel_id and chapter_id. Global
 * params are then merged in.
 */
fun AppCompatActivity.buildAnalyticsParams(): HashMap<String, Any?> {
    val activity = this
    val params = if (activity is ActivityWebViewActivity) {
        val webParams = activity.params ?: linkedMapOf()
        if (!webParams.containsKey("novel_id")) {
            // An existing novel_id value is kept; an empty one is added only when the key is
            // absent.
            webParams["novel_id"] = ""
        }
        webParams
    } else if (activity is ShortDramaFeedActivity) {
        val dramaParams = linkedMapOf<String, Any?>(
            "playlet_id" to activity.getDramaId()
        )
        DebugLog.logDebug("短剧下单归因：dramaId=" + activity.getDramaId())
        dramaParams
    } else {
        HashMap<String, Any?>().apply {
            if (activity is Reader4Activity) {
                val reader = activity.getReaderViewModel()
                // If any link in this chain is null, both keys are still stored with null values,
                // and mergeGlobalParams will not overwrite them.
                val state = reader?.chapterPageState?.value
                val details = state?.chapter
                this["novel_id"] = details?.novel_id
                this["chapter_id"] = details?.id
            } else if (activity is BookDetailsActivity) {
                this["novel_id"] = activity.bookDetails?.id
                this["chapter_id"] = ""
            } else {
                this["novel_id"] = ""
                this["chapter_id"] = ""
            }
        }
    }
    mergeGlobalParams(params)
    // linkedMapOf returns a LinkedHashMap, which extends java.util.HashMap, so the cast holds for
    // maps created here.
    return params as HashMap<String, Any?>
}

/**
 * Adds a global entry only when its key is absent, so activity-specific values win. For example, a
 * target holding novel_id=null with a global novel_id of "x" keeps null, because containsKey is
 * true.
 */
private fun mergeGlobalParams(target: MutableMap<String, Any?>) {
    val globalParams = AnalyticsTrackerProvider.getInstance().globalParams()
    for ((key, value) in globalParams) {
        if (!target.containsKey(key)) {
            target[key] = value
        }
    }
}

/**
 * Passes ConsumablePurchaseCallback with codes 1, 2 and 0 in three callback slots, alongside the
 * success action and the failure handler.
 */
fun launchConsumablePurchase(
    activity: AppCompatActivity,
    viewModel: StoreViewModel,
    product: ProductBean
) {
    Logger2.info("StorePurchase buy consumable launch Play billing")
    // Set before PlayBillingManager is called; the failure handler later calls restoreSource.
    KikiChannelManager.action = KikiChannelManager.Action.IAP
    val analyticsParams = activity.buildAnalyticsParams()
    PlayBillingManager.getInstance().launchConsumablePurchase(
        activity,
        product,
        analyticsParams,
        ConsumablePurchaseCallback(activity, 1),
        PurchaseSuccessAction(activity, viewModel),
        ConsumablePurchaseFailureHandler(activity),
        ConsumablePurchaseCallback(activity, 2),
        ConsumablePurchaseCallback(activity, 0)
    )
}

/**
 * isReadPass chooses between the ReadPass and CoinPack actions and is passed to every callback
 * object, so the failure log reports it.
 */
fun launchSubscriptionPurchase(
    activity: AppCompatActivity,
    viewModel: StoreViewModel,
    product: ProductBean,
    isReadPass: Boolean
) {
    Logger2.info("StorePurchase buy subscription launch Play billing: isReadPass=$isReadPass")
    KikiChannelManager.action =
        if (isReadPass) KikiChannelManager.Action.ReadPass else KikiChannelManager.Action.CoinPack
    val analyticsParams = activity.buildAnalyticsParams()
    PlayBillingManager.getInstance().launchNonConsumablePurchase(
        activity,
        product,
        analyticsParams,
        SubscriptionPurchaseCallback(isReadPass, activity, 1),
        SubscriptionPurchaseAction(isReadPass, activity, viewModel, 0),
        SubscriptionPurchaseFailureHandler(isReadPass, activity),
        SubscriptionPurchaseCallback(isReadPass, activity, 2),
        SubscriptionPurchaseCallback(isReadPass, activity, 0)
    )
}

/**
 * Posts to the main dispatcher in the activity's lifecycleScope, so it can be called from any
 * thread and is dropped once that scope is cancelled. It returns before showing anything if the
 * activity is finishing or destroyed. Activities that match none of the three base types get no
 * dialog.
 */
fun showProgressDialog(activity: AppCompatActivity): Job = activity.lifecycleScope.launch(Dispatchers.Main) {
    if (!isActive || activity.isFinishing || activity.isDestroyed) {
        return@launch
    }
    if (activity is com.calvotia.common.view.BaseActivity) {
        activity.showProgressDialog()
    }
    if (activity is BaseKActivity<*>) {
        activity.showProgressDialog()
    }
    if (activity is com.calvotia.common.view.BaseActivityV2<*>) {
        activity.showProgressDialog()
    }
}

/**
 * Mirrors showProgressDialog, with the same lifecycle checks and type dispatch.
 */
fun hideProgressDialog(activity: AppCompatActivity): Job = activity.lifecycleScope.launch(Dispatchers.Main) {
    if (!isActive || activity.isFinishing || activity.isDestroyed) {
        return@launch
    }
    if (activity is com.calvotia.common.view.BaseActivity) {
        activity.hideProgressDialog()
    }
    if (activity is BaseKActivity<*>) {
        activity.hideProgressDialog()
    }
    if (activity is com.calvotia.common.view.BaseActivityV2<*>) {
        activity.hideProgressDialog()
    }
}

/**
 * Unconditional, so calling it while no purchase holds the lock just leaves the flag false.
 */
fun releasePurchaseLock() {
    purchaseInProgress.set(false)
}

// Returns false while another purchase request is still holding the lock.
fun tryLockPurchase(): Boolean {
    // compareAndSet checks and takes the lock in one atomic step, so two rapid taps cannot both
    // start a request. The lock stays held until releasePurchaseLock.
    return purchaseInProgress.compareAndSet(false, true)
}

/**
 * True only while resumed and before the fragment manager has saved state; committing fragments
 * after state is saved throws IllegalStateException.
 */
fun AppCompatActivity.isActivityUsable(): Boolean = !isFinishing && !isDestroyed &&
    lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) && !supportFragmentManager.isStateSaved

/**
 * The notify functions do nothing unless the host is ActivityWebViewActivity.
 */
fun AppCompatActivity.notifyWebIapSucceeded() {
    val activity = this
    if (activity is ActivityWebViewActivity) {
        Log.d("web", "onWebIapSucceeded")
        activity.replyAndFinishIap(WebBridgeHelper().createSuccessResponse(true))
    }
}

fun AppCompatActivity.notifyWebIapFailed(code: Int, message: String) {
    val activity = this
    if (activity is ActivityWebViewActivity) {
        activity.onWebIapFailed(code, message)
    }
}

fun AppCompatActivity.notifyWebIapCancelled() {
    val activity = this
    if (activity is ActivityWebViewActivity) {
        Log.d("web", "onWebIapCancelled")
        // Cancellation and product-not-found both report code 0, so the web side can tell them
        // apart only by the message text.
        activity.onWebIapFailed(0, "purchase cancelled")
    }
}

fun AppCompatActivity.notifyWebIapItemNotFound() {
    val activity = this
    if (activity is ActivityWebViewActivity) {
        Log.d("web", "onWebIapItemNotFound")
        activity.onWebIapFailed(0, "product not found")
    }
}
