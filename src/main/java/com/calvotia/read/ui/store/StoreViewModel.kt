/*
 * Drives the store sheet: it loads the product list together with the user's account, fetches
 * per-product economical details from the API, and turns taps into purchase requests. Results go
 * out through flows the UI collects. productDetailEvents, productState and vipInfoData hold their
 * latest value; the others are shared flows with no replay and one spare buffer slot, so a value
 * emitted while no collector is present is lost. queryEconomicalProducts turns BillingManager's
 * callback-based price sync into a suspend call.
 */
package com.calvotia.read.ui.store

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvotia.read.billing.BillingManager
import com.calvotia.read.billing.PaymentTraceLog
import com.calvotia.read.billing.collectAllProducts
import com.calvotia.read.billing.mergeProductsForDisplay
import com.calvotia.read.billing.syncLocalizedPrices
import com.calvotia.read.data.remote.toResultFlow
import com.calvotia.read.data.repository.PurchaseRepository
import com.calvotia.read.model.EconomicalProductInfo
import com.calvotia.read.model.Promotion
import com.calvotia.read.model.Store
import com.calvotia.read.model.applyPromotion
import com.calvotia.read.model.entity.HttpResult
import com.calvotia.read.model.entity.SubscriptionInfoBean
import com.calvotia.read.model.entity.UserInfoBean
import com.calvotia.read.track.event.ProductLocalCurrencyFailedEvent
import com.calvotia.read.ui.store.recommend.coinpack.CoinPackRecommendPayOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class StoreViewModel(
    private val purchaseRepository: PurchaseRepository
) : ViewModel() {

    val productDetailEvents = MutableStateFlow<Store?>(null)

    val requiredProductEvents = MutableSharedFlow<EconomicalProductInfo?>(extraBufferCapacity = 1)

    val buyConsumableEvents = MutableSharedFlow<SubscriptionInfoBean.ProductBean>(extraBufferCapacity = 1)

    internal val buyConsumableWithPlayBillingEvents = MutableSharedFlow<StorePlayBillingPurchaseRequest>(extraBufferCapacity = 1)

    val buySubscriptionEvents = MutableSharedFlow<SubscriptionInfoBean.ProductBean>(extraBufferCapacity = 1)

    internal val buySubscriptionWithPlayBillingEvents = MutableSharedFlow<StorePlayBillingPurchaseRequest>(extraBufferCapacity = 1)

    val dataLoadEvents = MutableSharedFlow<StoreDataLoadState?>(extraBufferCapacity = 1)

    val couponEvents = MutableSharedFlow<Promotion?>(extraBufferCapacity = 1)

    val errorEvents = MutableSharedFlow<Long>(extraBufferCapacity = 1)

    /** A coin pack's details asked for: the store sheet opens the coin-pack screen on that pack. */
    val coinPackDetailEvents = MutableSharedFlow<SubscriptionInfoBean.ProductBean>(extraBufferCapacity = 1)

    /**
     * Holds null until a purchase result is set; the store sheet clears it when its view goes.
     */
    val productState = MutableStateFlow<PurchaseState?>(null)

    /**
     * The signed-in user's account as last loaded with the products.
     */
    val vipInfoData = MutableStateFlow<UserInfoBean?>(null)

    /**
     * Takes the first result of observeProduct and throws IllegalStateException carrying the
     * server message when the call fails or returns no data. Callers therefore get the info or an
     * exception, never null.
     */
    suspend fun loadRequiredEconomicalProduct(
        product: SubscriptionInfoBean.ProductBean
    ): EconomicalProductInfo {
        val result = observeProduct(product).first()
        val data = result.data
        if (!result.isSuccess || data == null) {
            throw IllegalStateException(result.message)
        }
        return data
    }

    fun buyProduct(product: SubscriptionInfoBean.ProductBean) {
        // Sends a clone of the promoted product rather than the instance that was passed in.
        val pb = product.applyPromotion().clone()
        buyConsumableEvents.tryEmit(pb)
    }

    /**
     * Emits on buySubscriptionEvents, the same path select takes for products that isSubscription
     * accepts.
     */
    fun buyCoinPack(product: SubscriptionInfoBean.ProductBean) {
        val pb = product.applyPromotion().clone()
        buySubscriptionEvents.tryEmit(pb)
    }

    /**
     * A tapped card or product: subscriptions go to the subscription purchase, the rest to the
     * coin purchase.
     */
    fun select(product: SubscriptionInfoBean.ProductBean) {
        if (helper.BackgroundTaskRunner.isSubscription(product)) buyCoinPack(product) else buyProduct(product)
    }

    fun observeProduct(productBean: SubscriptionInfoBean.ProductBean): Flow<HttpResult<EconomicalProductInfo>> {
        // The lookup uses the productId read after applyPromotion, not the one on the bean as
        // passed in.
        val productId = productBean.applyPromotion().productId
        return purchaseRepository.apiService.getEconomicalProduct(productId).toResultFlow()
    }

    suspend fun getSpecifiedProduct(id: String): SubscriptionInfoBean.ProductBean? {
        // Blank ids return null without touching the repository. Otherwise the repository product
        // goes through queryEconomicalProducts, and the first result is returned, or null when the
        // list is empty.
        if (id.isBlank()) return null
        val product = androidx.work.impl.model.f_2.g0(purchaseRepository.getProductById(id)) ?: return null
        return queryEconomicalProducts(
            listOf(product),
            ProductLocalCurrencyFailedEvent.ProductLocalPosition.Store
        ).firstOrNull()
    }

    fun initData(memberType: Int) {
        // Each call launches a new load on Main and does not cancel an earlier one, so two quick
        // calls run two loads. The StateFlow writes and emissions in the load happen on the main
        // thread.
        viewModelScope.launch(Dispatchers.Main) {
            loadInitData(memberType)
        }
    }

    /**
     * Reloads the product list, as after a redeem.
     */
    fun getProductList(memberType: Int) {
        initData(memberType)
    }

    /**
     * Products come from the server, get their Play details where Play answers, and are then
     * shown; the localized prices are synced in the background.
     */
    private suspend fun loadInitData(memberType: Int) {
        val startTime = System.currentTimeMillis()
        // The account is read before products, so vipInfoData is updated even when the product
        // load fails.
        vipInfoData.value = com.calvotia.read.model.db.UserInfoManager.getInstance().getUserInfo()
        // Only the first emission of the repository flow is used.
        val result = purchaseRepository.getProducts().first()
        val store = result.data
        // A failed load only closes the loading state; the list stays as it is.
        if (store == null) {
            dataLoadEvents.emit(StoreDataLoadState.DataLoadingChanged(false))
            return
        }
        val merged = mergeProductsForDisplay(store, ProductLocalCurrencyFailedEvent.ProductLocalPosition.Store, "支付弹窗", null)
        PaymentTraceLog.logWithTrace("支付弹窗数据准备完成，Product+Google总耗时=${System.currentTimeMillis() - startTime}ms，memberType=$memberType")
        // The merged store is published before the coupon, so a couponEvents collector that reads
        // productDetailEvents already sees the new list. merged.promotion may be null, and null is
        // emitted as is.
        productDetailEvents.value = merged
        couponEvents.emit(merged.promotion)
        // Called last, after the list and coupon are already out, so the price sync does not hold
        // up what the sheet shows.
        syncLocalizedPrices(merged.collectAllProducts(), "支付弹窗后台")
    }

    suspend fun loadCoinPackRecommendPayOptions(
        vipProduct: SubscriptionInfoBean.ProductBean,
        coinPack: SubscriptionInfoBean.ProductBean
    ) = withContext(Dispatchers.IO) {
        // Both products are loaded on IO one after the other. If either load throws, the exception
        // leaves this call and no options are built.
        CoinPackRecommendPayOptions(loadRequiredEconomicalProduct(vipProduct), loadRequiredEconomicalProduct(coinPack))
    }

    companion object {
        /**
         * Suspends until BillingManager reports through ProductListHandler or
         * ProductLocalCurrencyFailureHandler, each of which holds the continuation. A null list is
         * treated as empty, and an empty list returns before BillingManager is reached.
         */
        suspend fun queryEconomicalProducts(
            products: List<SubscriptionInfoBean.ProductBean>?,
            position: ProductLocalCurrencyFailedEvent.ProductLocalPosition
        ): List<SubscriptionInfoBean.ProductBean> = suspendCancellableCoroutine { co ->
            val result = (products ?: emptyList()).map { it.applyPromotion() }
            if (result.isEmpty()) {
                com.google.firebase.b_2.T(co, result)
                return@suspendCancellableCoroutine
            }

            // Each handler gets its own ArrayList copy of the promoted list, so neither shares the
            // list handed to syncProductPrices.
            val productListHandler = ProductListHandler(ArrayList(result), co)

            val errorHandler = ProductLocalCurrencyFailureHandler(position, co, ArrayList(result))

            BillingManager.syncProductPrices(
                result,
                productListHandler,
                errorHandler
            )
        }
    }
}
