package com.calvotia.read.ui.store

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.session.AnalyticsTrackerProvider
import com.calvotia.common.view.BaseActivity
import com.calvotia.read.R
import com.calvotia.read.billing.platform.PlayBillingManager
import com.calvotia.read.model.entity.SubscriptionInfoBean.ProductBean
import com.calvotia.read.track.KikiChannelManager
import com.calvotia.read.ui.activity.ActivityWebViewActivity
import com.calvotia.read.ui.activity.BookDetailsActivity
import com.calvotia.read.ui.activity.WebIapResults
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
 * One purchase at a time for the whole process. startPurchaseRequest sets this and
 * releasePurchaseLock clears it.
 */
private val purchaseInProgress = AtomicBoolean(false)

fun buildAnalyticsParams(activity: BaseActivity): HashMap<String, Any?> {
    val params = if (activity is ActivityWebViewActivity) {
        // A non-null params map is changed in place, so the keys added here and the merged globals
        // also land in the activity's map.
        val webParams = activity.params ?: linkedMapOf()
        if (!webParams.containsKey("novel_id")) {
            webParams["novel_id"] = ""
        }
        webParams
    } else if (activity is ShortDramaFeedActivity) {
        // Drama purchases carry only playlet_id and never novel_id or chapter_id, apart from
        // global keys.
        val dramaParams = linkedMapOf<String, Any?>(
            "playlet_id" to activity.getDramaId()
        )
        DebugLog.log("短剧下单归因：dramaId=" + activity.getDramaId())
        dramaParams
    } else {
        HashMap<String, Any?>().apply {
            if (activity is Reader4Activity) {
                val reader = activity.readerViewModel
                val state = reader?.chapterPageState?.value
                val details = state?.chapterDetails
                this["novel_id"] = details?.novelId
                this["chapter_id"] = details?.chapterId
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
    return params
}

/**
 * Fills only missing keys. With target {novel_id=""} and globals {novel_id=7, uid=1}, the result
 * is {novel_id="", uid=1}.
 */
private fun mergeGlobalParams(target: MutableMap<String, Any?>) {
    val globalParams = AnalyticsTrackerProvider.getInstance().globalParams()
    for ((key, value) in globalParams) {
        if (!target.containsKey(key)) {
            target[key] = value
        }
    }
}

fun launchConsumablePurchase(
    activity: BaseActivity,
    viewModel: StoreViewModel,
    product: ProductBean
) {
    Logger2.info("StorePurchase buy consumable launch Play billing")
    // The action is set before billing starts. The failure handlers call restoreSource when the
    // purchase fails.
    KikiChannelManager.action = KikiChannelManager.Action.IAP
    val analyticsParams = buildAnalyticsParams(activity)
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

fun launchSubscriptionPurchase(
    activity: BaseActivity,
    viewModel: StoreViewModel,
    product: ProductBean,
    isReadPass: Boolean
) {
    Logger2.info("StorePurchase buy subscription launch Play billing: isReadPass=$isReadPass")
    KikiChannelManager.action =
        if (isReadPass) KikiChannelManager.Action.ReadPass else KikiChannelManager.Action.CoinPack
    val analyticsParams = buildAnalyticsParams(activity)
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

fun BaseActivity.bindPurchaser(storeViewModel: StoreViewModel) {
    lifecycleScope.launch(Dispatchers.Main) {
        runBindPurchaser(this@bindPurchaser, storeViewModel)
    }
}

fun showProgressDialog(activity: BaseActivity): Job = activity.lifecycleScope.launch(Dispatchers.Main) {
    // The job may run after the screen has closed, so nothing is shown on a finishing or destroyed
    // activity.
    if (!isActive || activity.isFinishing || activity.isDestroyed) {
        return@launch
    }
    KikiProgressHelper.show(
        activity,
        KikiLocalization.getRString(activity, R.string.progress_processing),
        false
    )
}

fun hideProgressDialog(activity: BaseActivity): Job = activity.lifecycleScope.launch(Dispatchers.Main) {
    if (!isActive || activity.isFinishing || activity.isDestroyed) {
        return@launch
    }
    KikiProgressHelper.hide(activity)
}

fun releasePurchaseLock() {
    purchaseInProgress.set(false)
}

// Returns false while another purchase request is still holding the lock.
fun startPurchaseRequest(activity: BaseActivity): Boolean {
    // compareAndSet checks and takes the lock in one atomic step, so two rapid taps cannot both
    // start a request.
    if (!purchaseInProgress.compareAndSet(false, true)) {
        return false
    }
    // The lock stays held after this returns and is cleared only through releasePurchaseLock.
    activity.lifecycleScope.launch(Dispatchers.IO) {
        runPurchaseRequest()
    }
    return true
}

/**
 * Requires the resumed state and no saved instance state, so fragment transactions will not fail
 * with state loss.
 */
fun isActivityUsable(activity: BaseActivity): Boolean = !activity.isFinishing && !activity.isDestroyed &&
    activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) && !activity.supportFragmentManager.isStateSaved

/**
 * These notify functions do nothing unless the host is an ActivityWebViewActivity.
 */
fun notifyWebIapSucceeded(activity: BaseActivity) {
    if (activity is ActivityWebViewActivity) {
        Log.d("web", "onWebIapSucceeded")
        activity.sendResult(activity.getBridge().succeeded(true))
    }
}

fun notifyWebIapFailed(activity: BaseActivity, code: Int, msg: String) {
    if (activity is ActivityWebViewActivity) {
        activity.notifyFailed(code, msg)
    }
}

fun notifyWebIapCancelled(activity: BaseActivity) {
    if (activity is ActivityWebViewActivity) {
        Log.d("web", "onWebIapCancelled")
        activity.sendResult(WebIapResults.failed(activity.getBridge(), "purchase cancelled"))
    }
}

fun notifyWebIapItemNotFound(activity: BaseActivity) {
    if (activity is ActivityWebViewActivity) {
        Log.d("web", "onWebIapItemNotFound")
        activity.sendResult(WebIapResults.failed(activity.getBridge(), "product not found"))
    }
}
