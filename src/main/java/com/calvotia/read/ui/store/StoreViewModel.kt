package com.calvotia.read.ui.store

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvotia.read.billing.BillingManager
import com.calvotia.read.data.remote.applyHttpResult
import com.calvotia.read.data.repository.PurchaseRepository
import com.calvotia.read.model.EconomicalProductInfo
import com.calvotia.read.model.applyPromotion
import com.calvotia.read.model.entity.HttpResult
import com.calvotia.read.model.entity.SubscriptionInfoBean
import com.calvotia.read.track.event.ProductLocalCurrencyFailedEvent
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

    /**
     * extraBufferCapacity of 1 lets tryEmit return without suspending; with no collector, an
     * emitted value is not kept for later subscribers.
     */
    internal val _productSelectedEvent = MutableSharedFlow<ProductSelectedEvent>(extraBufferCapacity = 1)

    internal val _productDetailEvent = MutableSharedFlow<SubscriptionInfoBean.ProductBean?>(extraBufferCapacity = 1)

    internal val _requiredProductEvent = MutableSharedFlow<EconomicalProductInfo?>(extraBufferCapacity = 1)

    internal val _buyProductEvent = MutableSharedFlow<SubscriptionInfoBean.ProductBean?>(extraBufferCapacity = 1)

    internal val _restorePurchaseEvent = MutableSharedFlow<Unit?>(extraBufferCapacity = 1)

    internal val _coinPackBuyProductEvent = MutableSharedFlow<SubscriptionInfoBean.ProductBean?>(extraBufferCapacity = 1)

    internal val _vipCardRefreshFailedEvent = MutableSharedFlow<Unit?>(extraBufferCapacity = 1)

    internal val _dataLoadedEvent = MutableSharedFlow<SubscriptionInfoBean?>(extraBufferCapacity = 1)

    internal val _tabSelectedEvent = MutableSharedFlow<CouponSelectedEvent>(extraBufferCapacity = 1)

    internal val _errorEvent = MutableSharedFlow<String?>(extraBufferCapacity = 1)

    /**
     * Holds null until a product is assigned.
     */
    internal val _product = MutableStateFlow<SubscriptionInfoBean.ProductBean?>(null)

    suspend fun loadRequiredEconomicalProduct(
        product: SubscriptionInfoBean.ProductBean
    ): EconomicalProductInfo {
        // Only the first emission is used; first() cancels the rest of the flow.
        val result = observeProduct(product).first()
        val data = result.data
        // Throws when the call fails or returns no data, carrying the server message, which may be
        // null.
        if (!result.success || data == null) {
            throw IllegalStateException(result.message)
        }
        return data
    }

    fun buyProduct(product: SubscriptionInfoBean.ProductBean) {
        // The event carries the clone of the promoted product, not the argument; tryEmit never
        // suspends, so UI code can call this directly.
        val pb = product.applyPromotion().clone()
        _buyProductEvent.tryEmit(pb)
    }

    fun buyCoinPack(product: SubscriptionInfoBean.ProductBean) {
        val pb = product.applyPromotion().clone()
        _coinPackBuyProductEvent.tryEmit(pb)
    }

    fun observeProduct(productBean: SubscriptionInfoBean.ProductBean): Flow<HttpResult<EconomicalProductInfo>> {
        // The request uses the promoted product's id, which can differ from productBean.productId.
        val productId = productBean.applyPromotion().productId
        return purchaseRepository.apiService.getProduct(productId).applyHttpResult()
    }

    suspend fun getSpecifiedProduct(id: String): SubscriptionInfoBean.ProductBean? {
        // Blank ids return null without touching the repository.
        if (id.isBlank()) return null
        val product = androidx.work.impl.model.f_2.g0(purchaseRepository.getProductById(id)) ?: return null
        // Only the first queried product is returned; an empty result gives null.
        return queryEconomicalProducts(
            listOf(product),
            ProductLocalCurrencyFailedEvent.ProductLocalPosition.Store
        ).firstOrNull()
    }

    fun initData(memberType: Int) {
        viewModelScope.launch(Dispatchers.Main) {
            loadInitData(memberType)
        }
    }

    /**
     * The block always runs on the IO dispatcher, whatever the caller's context.
     */
    suspend fun loadCoinPackRecommendPayOptions(
        vipProduct: SubscriptionInfoBean.ProductBean,
        coinPack: SubscriptionInfoBean.ProductBean
    ) = withContext(Dispatchers.IO) {
        loadCoinPackRecommendPayOptionsBlock(vipProduct, coinPack)
    }

    companion object {
        /**
         * Suspends until a handler resumes co; null products are treated as an empty list.
         */
        suspend fun queryEconomicalProducts(
            products: List<SubscriptionInfoBean.ProductBean>?,
            position: ProductLocalCurrencyFailedEvent.ProductLocalPosition
        ): List<SubscriptionInfoBean.ProductBean> = suspendCancellableCoroutine { co ->
            val result = (products ?: emptyList()).map { it.applyPromotion() }
            // Empty input finishes here and never reaches BillingManager.
            if (result.isEmpty()) {
                com.google.firebase.b_2.T(co, result)
                return@suspendCancellableCoroutine
            }

            val productListHandler = ProductListHandler(result, co)

            val errorHandler = ProductLocalCurrencyFailureHandler(position, co, result)

            BillingManager.syncProductPrices(
                result,
                productListHandler,
                errorHandler
            )
        }
    }
}
