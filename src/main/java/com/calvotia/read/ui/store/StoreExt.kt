/*
 * Connects an activity to a StoreViewModel's purchase event streams and carries each request to
 * one of three ends: platform billing, a payment finished outside the app, or cancellation.
 * bindPurchaser collects four event flows while the activity is started. Each event launches a
 * coroutine that first takes the purchase lock. The two plain flows may then read a remote switch
 * and a per-product pay-method lookup, and may suspend on a bottom sheet until its callback
 * resumes them. The PlayBilling variants skip that choice and go straight to
 * launchConsumablePurchase or launchSubscriptionPurchase. showItemNotFoundDialog shows its own
 * sheet on the same usability check.
 */
package com.calvotia.read.ui.store

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.calvotia.common.view.BaseKActivity
import com.calvotia.read.model.EconomicalProductInfo
import com.calvotia.read.model.db.AdvertsConfigManager
import com.calvotia.read.model.entity.SubscriptionInfoBean
import com.calvotia.read.model.hasNoUsablePayMethod
import com.calvotia.read.model.isEconomicalProductType
import com.calvotia.read.track.KikiChannelManager
import com.calvotia.read.ui.dialog.ItemNotFoundBottomSheet
import com.calvotia.read.ui.store.third.coin.pack.CoinPackPayCommonSelectBottomSheet
import com.calvotia.read.ui.store.third.coin.pack.CoinPackPaySelectBottomSheet
import com.calvotia.read.ui.store.third.iap.IapPayCommonSelectBottomSheet
import com.calvotia.read.ui.store.third.iap.IapPaySelectBottomSheet
import com.calvotia.read.ui.store.third.read.pass.ReadPassCommonSelectBottomSheet
import com.calvotia.read.ui.store.third.read.pass.ReadPassSelectBottomSheet
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.Logger2
import kotlin.coroutines.resume

/**
 * Declares local helpers that share this activity and storeViewModel, then registers the
 * collectors at the end. Every call adds another set of four collectors, so each event is handled
 * once per call made on the activity.
 */
fun AppCompatActivity.bindPurchaser(storeViewModel: StoreViewModel) {

    fun showProgressDialog() {
        // Launches instead of calling directly, so the caller returns before the dialog is shown.
        // The three checks are separate ifs: an activity matching more than one type gets each
        // matching call, and an activity matching none shows nothing.
        lifecycleScope.launch {
            val activity = this@bindPurchaser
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
    }

    fun hideProgressDialog() {
        // Mirrors showProgressDialog with the same three independent type checks. In both buy
        // flows it runs right after the product lookup returns, whether that lookup's data is null
        // or not.
        lifecycleScope.launch {
            val activity = this@bindPurchaser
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
    }

    // Returns false with no side effects when the lock is already held. Once the lock is taken,
    // the timed release runs whether or not the flow has already released it. Example: a second
    // tap 1 s after the first gets false and an "already in iap" failure, while a tap at 3.5 s can
    // take the lock again even if the first purchase is still open.
    fun startPurchaseRequest(): Boolean {
        if (!tryLockPurchase()) {
            return false
        }
        // The purchase lock is released on its own after a short delay
        lifecycleScope.launch {
            delay(3000L)
            releasePurchaseLock()
        }
        return true
    }

    // Goes straight to platform billing, with no remote switch, lookup or sheet. The temporary
    // channel is applied only after the lock is taken, so a blocked request leaves the current
    // source untouched.
    fun buyConsumableWithPlayBilling(request: StorePlayBillingPurchaseRequest) {
        lifecycleScope.launch {
            val product = request.product
            Logger2.info("StorePurchase buy consumable with Play Billing start: productId=${product.id}, temporaryChannelValue=${request.temporaryOrderChannelValue}")
            if (!startPurchaseRequest()) {
                Logger2.warn("StorePurchase buy consumable with Play Billing blocked: already in purchase")
                notifyWebIapFailed(code = -1, message = "already in iap")
                return@launch
            }
            // A blank value leaves the current source as it is; only a non-blank value is passed
            // to overrideSource.
            if (request.temporaryOrderChannelValue.isNotBlank()) {
                Logger2.info("StorePurchase apply temporary order channel before consumable Play Billing: ${request.temporaryOrderChannelValue}")
                KikiChannelManager.overrideSource(request.temporaryOrderChannelValue)
            }
            launchConsumablePurchase(this@bindPurchaser, storeViewModel, product)
        }
    }

    // Subscription counterpart of buyConsumableWithPlayBilling. It derives isReadPass the same way
    // buySubscription does, so launchSubscriptionPurchase gets the same flag from either path.
    fun buySubscriptionWithPlayBilling(request: StorePlayBillingPurchaseRequest) {
        lifecycleScope.launch {
            val product = request.product
            // Only type 3 sets isReadPass; every other type value gives false.
            val isReadPass = product.type == 3
            Logger2.info("StorePurchase buy subscription with Play Billing start: productId=${product.id}, isReadPass=$isReadPass, temporaryChannelValue=${request.temporaryOrderChannelValue}")
            if (!startPurchaseRequest()) {
                Logger2.warn("StorePurchase buy subscription with Play Billing blocked: already in purchase")
                notifyWebIapFailed(code = -1, message = "already in iap")
                return@launch
            }
            if (request.temporaryOrderChannelValue.isNotBlank()) {
                Logger2.info("StorePurchase apply temporary order channel before Play Billing: ${request.temporaryOrderChannelValue}")
                KikiChannelManager.overrideSource(request.temporaryOrderChannelValue)
            }
            launchSubscriptionPurchase(this@bindPurchaser, storeViewModel, product, isReadPass)
        }
    }

    // Takes the lock, decides the pay type, then acts on the resulting pair. resolvePayType is
    // only declared here and runs after the lock and the remote switch, never before.
    fun buyConsumable(product: SubscriptionInfoBean.ProductBean) {
        lifecycleScope.launch {
            // first: pay with the platform billing, second: third pay finished outside
            suspend fun resolvePayType(economicalProduct: EconomicalProductInfo?): Pair<Boolean, Boolean> {
                // The continuation must be resumed exactly once, because a second resume throws.
                // Each sheet calls exactly one of its three callbacks, and each of them resumes it.
                return suspendCancellableCoroutine { continuation ->
                    Logger2.info("resolvePayType onlyPlatformPayMethod = ${economicalProduct?.hasNoUsablePayMethod()}")
                    // Fast path: when the lookup reports no usable pay method, it resumes at once
                    // with platform billing and shows no sheet. A null economicalProduct makes the
                    // safe call yield null, and null == true is false, so null info goes to the
                    // sheet branch.
                    when {
                        economicalProduct?.hasNoUsablePayMethod() == true -> {
                            continuation.resume(true to false)
                        }

                        else -> {
                            // The suspendCancellableCoroutine block itself cannot suspend, so the
                            // sheet is shown from a new coroutine while the continuation waits in
                            // the sheet's callbacks. Usability is checked at show time, and an
                            // unusable activity resumes with (false, false), which ends as a
                            // cancellation.
                            lifecycleScope.launch {
                                if (isActivityUsable()) {
                                    // isEconomicalProductType picks IapPaySelectBottomSheet or
                                    // IapPayCommonSelectBottomSheet. Both get identical data and
                                    // the same three resume callbacks.
                                    if (isEconomicalProductType()) {
                                        Logger2.info("show iap usa style 外显弹窗")
                                        // Built through the fragment manager's fragmentFactory
                                        // with no arguments and tagged with its class name.
                                        // setupData is called on the same instance right after
                                        // show() commits it.
                                        val fragment = supportFragmentManager.fragmentFactory
                                            .instantiate(classLoader, IapPaySelectBottomSheet::class.java.name)
                                        fragment.arguments = null
                                        (fragment as BottomSheetDialogFragment).show(
                                            supportFragmentManager,
                                            IapPaySelectBottomSheet::class.java.name
                                        )
                                        //EconomicalProductInfo 支付方式相关实体
                                        //ProductBean 商品相关信息实体
                                        (fragment as IapPaySelectBottomSheet).setupData(
                                            economicalProductInfo = economicalProduct,
                                            productBean = product,
                                            extras = buildAnalyticsParams(),
                                            onPlatformPayClick = { continuation.resume(true to false) },
                                            onThirdPayClick = { continuation.resume(false to true) },
                                            onCancelCallback = { continuation.resume(false to false) }
                                        )
                                    } else {
                                        Logger2.error("暂时保留非外显弹窗iap，理论上不应该走到此逻辑,由接口控制")
                                        val fragment = supportFragmentManager.fragmentFactory
                                            .instantiate(classLoader, IapPayCommonSelectBottomSheet::class.java.name)
                                        fragment.arguments = null
                                        (fragment as BottomSheetDialogFragment).show(
                                            supportFragmentManager,
                                            IapPayCommonSelectBottomSheet::class.java.name
                                        )
                                        //EconomicalProductInfo 支付方式相关实体
                                        //ProductBean 商品相关信息实体
                                        (fragment as IapPayCommonSelectBottomSheet).setupData(
                                            economicalProductInfo = economicalProduct,
                                            productBean = product,
                                            extras = buildAnalyticsParams(),
                                            onPlatformPayClick = { continuation.resume(true to false) },
                                            onThirdPayClick = { continuation.resume(false to true) },
                                            onCancelCallback = { continuation.resume(false to false) }
                                        )
                                    }
                                } else {
                                    Logger2.error("页面状态不合法，resume(false.false)")
                                    continuation.resume(false to false)
                                }
                            }
                        }
                    }
                }
            }

            // Main body of the consumable flow begins here.
            Logger2.info("StorePurchase buy consumable start: productId=${product.id}")
            // A blocked request restores the channel source and reports failure code -1 without
            // touching the lock held by the other purchase.
            if (!startPurchaseRequest()) {
                Logger2.warn("StorePurchase buy consumable blocked: already in purchase")
                KikiChannelManager.restoreSource()
                notifyWebIapFailed(code = -1, message = "already in iap")
                return@launch
            }
            // A missing config or a false flag both mean platform billing. Example: config null →
            // null ?: false gives false → not() is true → (true, false) →
            // launchConsumablePurchase, with no progress dialog and no sheet.
            val remoteConfig = AdvertsConfigManager.getInstance().config
            val openEconomicalProducts = remoteConfig?.isEconomical_products_enabled ?: false
            val resolvePayType: Pair<Boolean, Boolean> = when {
                openEconomicalProducts.not() -> {
                    Logger2.info("StorePurchase buy consumable fallback to platform pay because economical products disabled")
                    true to false
                }

                else -> {
                    Logger2.info("三方支付选择")
                    // The progress dialog covers the wait for the first emission of
                    // observeProduct. first() suspends until something is emitted and keeps only
                    // its data, which may be null.
                    showProgressDialog()
                    val economicalProductInfo: EconomicalProductInfo? = storeViewModel.observeProduct(product).first().data
                    Logger2.info("获取 economical 接口结果")
                    hideProgressDialog()
                    // Suspends again until the fast path or one of the sheet callbacks resumes.
                    resolvePayType(economicalProductInfo)
                }
            }

            when {
                // Checked in order, so first wins over second. The pairs produced above are (true,
                // false) for platform, (false, true) for external, and (false, false) for cancel.
                // The platform branch does not release the lock here; the 3 s timer in
                // startPurchaseRequest does.
                resolvePayType.first -> {
                    launchConsumablePurchase(this@bindPurchaser, storeViewModel, product)
                }

                // The lock is released right away, the current time in milliseconds is emitted on
                // errorEvents, and success is reported to the web side. Unlike the cancel branch,
                // this branch does not call restoreSource.
                resolvePayType.second -> {
                    Logger2.info("StorePurchase buy consumable third pay finished by external result")
                    releasePurchaseLock()
                    storeViewModel.errorEvents.tryEmit(System.currentTimeMillis())
                    notifyWebIapSucceeded()
                }

                else -> {
                    // Reached by (false, false): a sheet was closed without paying, or the activity
                    // was not usable. Both are reported to the web side as a cancellation.
                    Logger2.info("StorePurchase buy consumable canceled before launch")
                    // The channel source is restored before the lock is released and the
                    // cancellation is sent.
                    KikiChannelManager.restoreSource()
                    releasePurchaseLock()
                    notifyWebIapCancelled()
                }
            }
        }
    }

    // Same flow as buyConsumable, for subscriptions. The sheet is picked by isReadPass and
    // isEconomicalProductType().
    fun buySubscription(product: SubscriptionInfoBean.ProductBean) {
        // Same order as buyConsumable: lock, then switch, then lookup, then choice. The blocked
        // path likewise restores the source and reports failure -1.
        lifecycleScope.launch {
            Logger2.info("StorePurchase buy subscription start: productId=${product.id}")
            if (!startPurchaseRequest()) {
                Logger2.warn("StorePurchase buy subscription blocked: already in purchase")
                KikiChannelManager.restoreSource()
                notifyWebIapFailed(code = -1, message = "already in iap")
                return@launch
            }
            val isReadPass = product.type == 3

            // first: pay with the platform billing, second: third pay finished outside
            suspend fun resolvePayType(economicalProduct: EconomicalProductInfo?): Pair<Boolean, Boolean> {
                return suspendCancellableCoroutine { continuation ->
                    when {
                        // Same fast path as the consumable flow: no usable pay method means
                        // platform billing with no sheet, and null info still leads to a sheet.
                        economicalProduct?.hasNoUsablePayMethod() == true -> {
                            Logger2.info("三方支付选择")
                            continuation.resume(true to false)
                        }

                        else -> {
                            lifecycleScope.launch {
                                // Two flags pick one of four sheets. Example: type 3 with
                                // isEconomicalProductType() true shows ReadPassSelectBottomSheet,
                                // while any other type with it false shows
                                // CoinPackPayCommonSelectBottomSheet. All four get identical data
                                // and callbacks.
                                if (isActivityUsable()) {
                                    if (isReadPass) {
                                        if (isEconomicalProductType()) {
                                            Logger2.info("show read pass usa style 外显弹窗")
                                            val fragment = supportFragmentManager.fragmentFactory
                                                .instantiate(classLoader, ReadPassSelectBottomSheet::class.java.name)
                                            fragment.arguments = null
                                            (fragment as BottomSheetDialogFragment).show(
                                                supportFragmentManager,
                                                ReadPassSelectBottomSheet::class.java.name
                                            )
                                            //ProductBean 商品相关信息实体
                                            //EconomicalProductInfo 支付方式相关实体
                                            (fragment as ReadPassSelectBottomSheet).setupData(
                                                economicalProductInfo = economicalProduct,
                                                productBean = product,
                                                extras = buildAnalyticsParams(),
                                                onPlatformPayClick = { continuation.resume(true to false) },
                                                onThirdPayClick = { continuation.resume(false to true) },
                                                onCancelCallback = { continuation.resume(false to false) }
                                            )
                                        } else {
                                            Logger2.error("暂时保留非外显弹窗readPass，理论上不应该走到此逻辑,由接口控制")
                                            val fragment = supportFragmentManager.fragmentFactory
                                                .instantiate(classLoader, ReadPassCommonSelectBottomSheet::class.java.name)
                                            fragment.arguments = null
                                            (fragment as BottomSheetDialogFragment).show(
                                                supportFragmentManager,
                                                ReadPassCommonSelectBottomSheet::class.java.name
                                            )
                                            //ProductBean 商品相关信息实体
                                            //EconomicalProductInfo 支付方式相关实体
                                            (fragment as ReadPassCommonSelectBottomSheet).setupData(
                                                economicalProductInfo = economicalProduct,
                                                productBean = product,
                                                extras = buildAnalyticsParams(),
                                                onPlatformPayClick = { continuation.resume(true to false) },
                                                onThirdPayClick = { continuation.resume(false to true) },
                                                onCancelCallback = { continuation.resume(false to false) }
                                            )
                                        }
                                    } else {
                                        if (isEconomicalProductType()) {
                                            Logger2.info("show CoinPack usa style 外显弹窗")
                                            val fragment = supportFragmentManager.fragmentFactory
                                                .instantiate(classLoader, CoinPackPaySelectBottomSheet::class.java.name)
                                            fragment.arguments = null
                                            (fragment as BottomSheetDialogFragment).show(
                                                supportFragmentManager,
                                                CoinPackPaySelectBottomSheet::class.java.name
                                            )
                                            //ProductBean 商品相关信息实体
                                            //EconomicalProductInfo 支付方式相关实体
                                            (fragment as CoinPackPaySelectBottomSheet).setupData(
                                                economicalProductInfo = economicalProduct,
                                                productBean = product,
                                                extras = buildAnalyticsParams(),
                                                onPlatformPayClick = { continuation.resume(true to false) },
                                                onThirdPayClick = { continuation.resume(false to true) },
                                                onCancelCallback = { continuation.resume(false to false) }
                                            )
                                        } else {
                                            Logger2.error("暂时保留非外显弹窗CoinPack，理论上不应该走到此逻辑,由接口控制")
                                            val fragment = supportFragmentManager.fragmentFactory
                                                .instantiate(classLoader, CoinPackPayCommonSelectBottomSheet::class.java.name)
                                            fragment.arguments = null
                                            (fragment as BottomSheetDialogFragment).show(
                                                supportFragmentManager,
                                                CoinPackPayCommonSelectBottomSheet::class.java.name
                                            )
                                            //ProductBean 商品相关信息实体
                                            //EconomicalProductInfo 支付方式相关实体
                                            (fragment as CoinPackPayCommonSelectBottomSheet).setupData(
                                                economicalProductInfo = economicalProduct,
                                                productBean = product,
                                                extras = buildAnalyticsParams(),
                                                onPlatformPayClick = { continuation.resume(true to false) },
                                                onThirdPayClick = { continuation.resume(false to true) },
                                                onCancelCallback = { continuation.resume(false to false) }
                                            )
                                        }
                                    }
                                } else {
                                    Logger2.error("页面状态不合法，resume(false.false)")
                                    continuation.resume(false to false)
                                }
                            }
                        }
                    }
                }
            }

            // Same remote switch as the consumable flow: a null config or a false flag gives
            // (true, false) without a lookup.
            val remoteConfig = AdvertsConfigManager.getInstance().config
            val openEconomicalProducts = remoteConfig?.isEconomical_products_enabled ?: false
            val resolvePayType: Pair<Boolean, Boolean> = when {
                openEconomicalProducts.not() -> {
                    Logger2.info("StorePurchase buy subscription fallback to platform pay because economical products disabled")
                    true to false
                }
                else -> {
                    showProgressDialog()
                    val economicalProductInfo: EconomicalProductInfo? = storeViewModel.observeProduct(product).first().data
                    Logger2.info("获取 economical 接口结果")
                    hideProgressDialog()
                    resolvePayType(economicalProductInfo)
                }
            }

            when {
                // isReadPass is passed through to platform billing. The lock is again left for the
                // timer to release.
                resolvePayType.first -> {
                    launchSubscriptionPurchase(this@bindPurchaser, storeViewModel, product, isReadPass)
                }

                // External payment releases the lock, emits the timestamp and reports success, as
                // in buyConsumable.
                resolvePayType.second -> {
                    Logger2.info("StorePurchase buy subscription third pay finished by external result: isReadPass=$isReadPass")
                    releasePurchaseLock()
                    storeViewModel.errorEvents.tryEmit(System.currentTimeMillis())
                    notifyWebIapSucceeded()
                }

                else -> {
                    // Reached by (false, false) from a closed sheet or an unusable activity. It
                    // restores the source, releases the lock and reports cancellation.
                    Logger2.info("StorePurchase buy subscription canceled before launch: isReadPass=$isReadPass")
                    KikiChannelManager.restoreSource()
                    releasePurchaseLock()
                    notifyWebIapCancelled()
                }
            }
        }
    }

    // The collectors run only while the activity is at least STARTED. They are cancelled on stop
    // and started again on the next start.
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                // Each handler launches its own coroutine on lifecycleScope and returns at once,
                // so collection never waits for a purchase and overlapping events are turned away
                // by the lock. Those coroutines live outside repeatOnLifecycle, so stopping the
                // activity does not cancel a purchase that is under way.
                storeViewModel.buyConsumableEvents.collect {
                    buyConsumable(it)
                }
            }

            launch {
                storeViewModel.buyConsumableWithPlayBillingEvents.collect {
                    buyConsumableWithPlayBilling(it)
                }
            }

            launch {
                storeViewModel.buySubscriptionEvents.collect {
                    buySubscription(it)
                }
            }

            launch {
                storeViewModel.buySubscriptionWithPlayBillingEvents.collect {
                    buySubscriptionWithPlayBilling(it)
                }
            }
        }
    }
}

/**
 * Shows the item-not-found sheet; the Play purchase callbacks call it when Play has no such
 * product.
 */
fun AppCompatActivity.showItemNotFoundDialog() {
    // Launching on lifecycleScope means nothing runs once the activity is destroyed and that scope
    // is cancelled.
    lifecycleScope.launch {
        // When the activity is not usable, only the lifecycle state and the fragment manager's
        // isStateSaved flag are logged; no sheet is shown.
        if (isActivityUsable()) {
            // Built through fragmentFactory with no arguments and tagged with its class name, the
            // same way as the pay sheets.
            val fragment = supportFragmentManager.fragmentFactory
                .instantiate(classLoader, ItemNotFoundBottomSheet::class.java.name)
            fragment.arguments = null
            (fragment as BottomSheetDialogFragment).show(
                supportFragmentManager,
                ItemNotFoundBottomSheet::class.java.name
            )
        } else {
            Logger2.info("skip pay dialog, state=${lifecycle.currentState}, saved=${supportFragmentManager.isStateSaved}")
        }
    }
}
