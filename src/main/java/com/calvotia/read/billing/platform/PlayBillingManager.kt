/*
 * Runs one purchase flow at a time through a lazily created singleton. A launch method stores the
 * caller's activity and callbacks in mutable fields, takes a copy of the cached items, asks the
 * connector to connect and starts the buy on the main scope. Listeners later read those fields to
 * report cancel, failure or success, and reset clears them. The class also queries product
 * details, skipping products without a Play id, and reports failed orders. Its lazily built
 * helpers and two coroutine scopes are shared across the billing package.
 */
package com.calvotia.read.billing.platform

import app.track.CachedLists
import app.track.OrderFailedEvent
import android.app.Activity
import com.calvotia.read.billing.platform.PlayPurchaseCompanion.PlayPurchaseProcessor
import com.android.billingclient.api.QueryProductDetailsParams
import com.calvotia.read.model.entity.OrderInfoBean
import com.calvotia.read.model.entity.SubscriptionInfoBean
import com.calvotia.read.model.pay.v2.entity.PlayProduct
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import helper.BackgroundTaskRunner
import logging.Logger2

class PlayBillingManager {

    companion object {
        /**
         * by lazy initializes synchronized by default, so concurrent first calls to getInstance
         * get the same instance.
         */
        private val manager by lazy { PlayBillingManager() }

        fun getInstance(): PlayBillingManager = manager
    }

    /**
     * Taken when a purchase starts; reportPayEvent sends it as the event's extra parameters.
     */
    var pendingProductIds: List<Any?> = emptyList()
    var onStart: (() -> Any?)? = null
    var onSuccess: (() -> Any?)? = null
    var onError: ((Int, String) -> Unit)? = null
    var onCancel: (() -> Any?)? = null
    var onComplete: (() -> Any?)? = null
    var activity: Activity? = null
    var currentProduct: PlayProduct? = null
    var currentOrder: OrderInfoBean? = null
    /**
     * Set to true by each launch method, and reset does not clear it.
     */
    var purchasing: Boolean = false

    /**
     * True until the first foreground after launch; AppLifecycleObserver clears it.
     */
    var isLaunching: Boolean = true
    val billingClientHolder = BillingClientHolder
    private val billingClientProviderLazy: BillingClientProvider by lazy {
        BillingClientHolder.provider
    }
    val connector: BillingConnector by lazy {
        PlayBillingConnector()
    }
    val queryHandler: PurchaseQueryProcessor by lazy {
        PurchaseQueryCompanion.impl
    }
    /**
     * Declared as Lazy<Any> rather than used as a delegate, so callers read .value and must cast
     * it to use its members.
     */
    val productQueryLazy: Lazy<Any> = lazy {
        PlayConsumeProcessorCompanion.instance
    }
    private val productProcessor: PlayProductProcessor by lazy {
        PlayProductProcessor()
    }
    private val purchaseProcessor: PlayPurchaseProcessor by lazy {
        PlayPurchaseCompanion.impl
    }
    private val mainScopeLazy by lazy {
        CoroutineScope(Dispatchers.Main)
    }
    private val ioScopeLazy by lazy {
        CoroutineScope(Dispatchers.IO)
    }

    fun launchConsumablePurchase(
        activity: Activity,
        product: SubscriptionInfoBean.ProductBean,
        map: HashMap<String, Any?>,
        onStart: () -> Any?,
        onSuccess: () -> Any?,
        onError: (Int, String) -> Unit,
        onCancel: () -> Any?,
        onComplete: () -> Any?
    ) {
        this.activity = activity
        this.onStart = onStart
        this.onSuccess = onSuccess
        this.onError = onError
        this.onCancel = onCancel
        this.onComplete = onComplete
        // toList makes a new list, so later changes to the cached items don't change what a
        // failure report sends.
        pendingProductIds = CachedLists.cachedItems.toList()
        (connector as PlayBillingConnector).ensureConnected()
        val processor = purchaseProcessor
        // Dispatchers.Main queues the coroutine, so when this is called on the main thread,
        // purchasing is already true by the time the buy starts.
        getInstance().getMainScope().launch {
            processor.buyConsumable(product, map)
        }
        purchasing = true
    }

    /**
     * Same flow as launchConsumablePurchase, except that it calls buyNonConsumable.
     */
    fun launchNonConsumablePurchase(
        activity: Activity,
        product: SubscriptionInfoBean.ProductBean,
        map: HashMap<String, Any?>,
        onStart: () -> Any?,
        onSuccess: () -> Any?,
        onError: (Int, String) -> Unit,
        onCancel: () -> Any?,
        onComplete: () -> Any?
    ) {
        this.activity = activity
        this.onStart = onStart
        this.onSuccess = onSuccess
        this.onError = onError
        this.onCancel = onCancel
        this.onComplete = onComplete
        pendingProductIds = CachedLists.cachedItems.toList()
        (connector as PlayBillingConnector).ensureConnected()
        val processor = purchaseProcessor
        getInstance().getMainScope().launch {
            processor.buyNonConsumable(product, map)
        }
        purchasing = true
    }

    /**
     * Releases the activity and callbacks once a flow ends; purchasing and isLaunching keep their
     * values.
     */
    fun reset() {
        activity = null
        onComplete = null
        onStart = null
        onSuccess = null
        onError = null
        onCancel = null
        currentProduct = null
        currentOrder = null
        pendingProductIds = emptyList()
    }

    /**
     * onError is read when the IO coroutine runs, not at call time, so a reset in between drops
     * the error without notice.
     */
    fun dispatchPurchaseFailsIfNeed(code: Int, msg: String) {
        getIoScope().launch {
            onError?.invoke(code, msg)
        }
    }

    fun getMainScope(): CoroutineScope = mainScopeLazy

    fun getIoScope(): CoroutineScope = ioScopeLazy

    fun getBillingClientProvider(): BillingClientProvider = billingClientProviderLazy

    /**
     * Success runs on the IO scope, then the purchase state is reset.
     */
    fun dispatchPurchaseSuccessIfNeed() {
        getIoScope().launch {
            PurchaseSuccessDispatch(this@PlayBillingManager).dispatch()
        }
    }

    fun queryProductDetails(
        productDetailsList: List<PlayProduct?>,
        onSuccessCallback: (List<PlayProduct?>) -> Unit,
        onFailureCallback: (Int, String) -> Unit
    ) {
        (connector as PlayBillingConnector).ensureConnected()
        val processor = productProcessor
        // An empty request reports success with the same empty list and never calls Play.
        if (productDetailsList.isEmpty()) {
            Logger2.i("待查询商品为空，放弃查询")
            PlayProductProcessor.notifySuccess(productDetailsList, onSuccessCallback)
            return
        }
        // Products whose gProductId is null or empty are dropped, and a null billingProductType
        // defaults to inapp.
        val productList = productDetailsList
            .filter {
                !it?.gProductId.isNullOrEmpty()
            }
            .map {
                val productId = it?.gProductId ?: ""
                val productType = it?.billingProductType ?: "inapp"
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(productType)
                    .build()
            }
        // When no product has an id, success is reported with the original list unchanged.
        if (productList.isEmpty()) {
            Logger2.i("待查询商品无匹配商品Id，放弃查询")
            PlayProductProcessor.notifySuccess(productDetailsList, onSuccessCallback)
            return
        }
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()
        getInstance().getBillingClientProvider().billingClient.queryProductDetailsAsync(
            params,
            ProductDetailsCallback(0, params, processor, productDetailsList, onSuccessCallback, onFailureCallback)
        )
    }

    /**
     * Returns without tracking when no product is current. The order id is an empty string when
     * there is no order, and isSubscription picks Sub or IAP for productType.
     */
    fun reportPayEvent(message: String?) {
        val p = currentProduct ?: return
        val orderId = if (currentOrder != null) currentOrder?.orderId else ""
        val type = if (BackgroundTaskRunner.isSubscription(p)) {
            "Sub"
        } else {
            "IAP"
        }
        OrderFailedEvent().also {
            it.orderId = orderId
            it.productId = p.productId
            it.failedReason = message
            it.productType = type
            it.extraParams = pendingProductIds
        }.track()
    }
}
