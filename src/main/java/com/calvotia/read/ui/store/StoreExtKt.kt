/*
 * Extension helpers that tie the store purchase flow to the receiver screen. A shared atomic flag
 * lets one purchase request start at a time, and dialog and purchaser actions are launched in the
 * receiver's lifecycleScope on the main dispatcher. getPurchaseParams builds novel and chapter
 * context by receiver type, and the onWeb callbacks act only when the receiver is an
 * ActivityWebViewActivity, answering its web bridge.
 */
package com.calvotia.read.ui.store

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.calvotia.read.ui.activity.ActivityWebViewActivity
import com.calvotia.read.ui.activity.BookDetailsActivity
import com.calvotia.read.ui.activity.WebBridgeHelper
import com.calvotia.read.ui.reader.ChapterPageInfo
import com.calvotia.read.ui.reader.Reader4Activity
import h.m_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Shared across the process: startPurchaseRequest sets it and clearPurchaseFlag resets it, so a
 * second request is refused until the flag is cleared.
 */
internal val purchaseInProgress = AtomicBoolean(false)

/**
 * True only when the receiver is neither finishing nor destroyed, is at least RESUMED, and
 * supportFragmentManager.P() returns false.
 */
internal fun m_2.isActivityAlive(): Boolean {
    return !isFinishing && !isDestroyed &&
            lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) &&
            !supportFragmentManager.P()
}

internal fun clearPurchaseFlag() {
    purchaseInProgress.set(false)
}

internal fun m_2.getPurchaseParams(): HashMap<String, String?> {
    if (this is ActivityWebViewActivity) {
        // The activity's own iapExtras map is reused when present, so the novel_id default below
        // is written into that map.
        val params = this.iapExtras ?: LinkedHashMap()
        if (!params.containsKey("novel_id")) {
            params["novel_id"] = ""
        }
        return params
    }
    val params = HashMap<String, String?>()
    // Other receivers get a fresh map in which both keys are always present, though values can be
    // null when the reader or book data is not loaded.
    when (this) {
        is Reader4Activity -> {
            // ===== Chapter：从 ReaderViewModel 取上下文 =====
            val pageInfo: ChapterPageInfo? = this.readerViewModel?.bookInfoFlow?.value
            params["novel_id"] = pageInfo?.chapterDetailsBean?.novelId
            params["chapter_id"] = pageInfo?.chapterDetailsBean?.id
        }
        is BookDetailsActivity -> {
            // ===== BookDetails =====
            val bookDetails = this.bookDetails
            params["novel_id"] = bookDetails?.id
            params["chapter_id"] = ""
        }
        else -> {
            params["novel_id"] = ""
            params["chapter_id"] = ""
        }
    }
    return params
}

internal fun m_2.showProgressDialog() {
    lifecycleScope.launch(Dispatchers.Main) { showProgressDialogAction() }
}

internal fun m_2.hideProgressDialog() {
    lifecycleScope.launch(Dispatchers.Main) { hideProgressDialogAction() }
}

internal fun m_2.bindPurchaser(storeViewModel: StoreViewModel) {
    lifecycleScope.launch(Dispatchers.Main) { bindPurchaserAction(storeViewModel) }
}

internal fun m_2.startPurchaseRequest(): Boolean {
    // compareAndSet lets only the caller that flips false to true proceed; concurrent or repeated
    // calls return false and launch nothing.
    if (!purchaseInProgress.compareAndSet(false, true)) return false
    // The request runs on the IO dispatcher while this function returns true at once.
    lifecycleScope.launch(Dispatchers.IO) { startPurchaseRequestAction() }
    return true
}

// ===== WebView IAP 回调辅助方法 =====
internal fun m_2.onWebThirdPayLaunched() {
    (this as? ActivityWebViewActivity)?.let { a ->
        Log.d("web", "onWebThirdPayLaunched")
        // Any pending fallback job is cancelled and dropped before the activity is marked as
        // waiting for an IAP result.
        a.fallbackJob?.cancel()
        a.fallbackJob = null
        a.iapWaitingResult = true
    }
}

/**
 * Success, cancel and item-not-found all answer the bridge through replyAndFinishIap; other
 * receivers do nothing.
 */
internal fun m_2.onWebIapSucceeded() {
    (this as? ActivityWebViewActivity)?.let { a ->
        Log.d("web", "onWebIapSucceeded")
        a.replyAndFinishIap(WebBridgeHelper.createSuccessResponse(true))
    }
}

internal fun m_2.onWebIapCancelled() {
    (this as? ActivityWebViewActivity)?.let { a ->
        Log.d("web", "onWebIapCancelled")
        a.replyAndFinishIap(WebBridgeHelper.createFailedResponse(a.bridgeViewModel, "purchase cancelled"))
    }
}

/**
 * Errors go to onWebIapFailed with the code and message unchanged.
 */
internal fun m_2.onWebIapError(code: Int, msg: String) {
    (this as? ActivityWebViewActivity)?.onWebIapFailed(code, msg)
}

internal fun m_2.onWebIapItemNotFound() {
    (this as? ActivityWebViewActivity)?.let { a ->
        Log.d("web", "onWebIapItemNotFound")
        a.replyAndFinishIap(WebBridgeHelper.createFailedResponse(a.bridgeViewModel, "product not found"))
    }
}
