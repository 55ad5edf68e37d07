/*
 * Holds the discover screen's dialog and banner state. Most work goes to package-level functions
 * that take this view model, such as the channel list collection, the scheduler dialog checks and
 * the dialog finish steps. Results reach the screen through six shared flows, one of which is also
 * exposed as LiveData. loadLimitedTimeSubProductForDialog builds the limited-time subscription
 * product by fetching the recommendation twice and passing it through
 * StoreViewModel.queryEconomicalProducts.
 */
package com.calvotia.read.ui.discover

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.calvotia.read.data.remote.RemoteFlows
import com.calvotia.read.data.repository.ApiServiceRepository
import com.calvotia.read.data.repository.MarketingPopupRepositoryV2
import com.calvotia.read.model.AsyncAttributionDialogState
import com.calvotia.read.model.BubbleBannerItem
import com.calvotia.read.model.GuideAdUnlock
import com.calvotia.read.model.applyPromotion
import com.calvotia.read.model.entity.ChannelInfoBean
import com.calvotia.read.model.entity.SubscriptionInfoBean
import com.calvotia.read.track.event.ProductLocalCurrencyFailedEvent
import com.calvotia.read.ui.store.StoreViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import logging.Logger2

class DiscoverViewModel(
    internal val discoverRepository: ApiServiceRepository,
    internal val marketingPopupRepositoryV2: MarketingPopupRepositoryV2
) : ViewModel() {

    var guideAdUnlock: GuideAdUnlock? = null
    var bubbleBannerItem: BubbleBannerItem? = null
    var subProduct: SubscriptionInfoBean.ProductBean? = null
    /**
     * A non-null value marks an async attribution dialog as pending; onHomePopupClosed only
     * resumes the scheduler check in that case.
     */
    var asyncAttributionDialogState: AsyncAttributionDialogState? = null
    var schedulerDialogPending: Boolean = false
    var popupShown = false
    var dialogVisible = false

    /**
     * These flows have replay 0 and one extra buffer slot. A value sent while no one collects is
     * dropped, and late collectors see nothing sent earlier, which is why UiStateCollector waits
     * for subscribers before calling tryEmit.
     */
    val uiState = MutableSharedFlow<Class<*>>(0, 1)
    val channelListState = MutableSharedFlow<List<ChannelInfoBean>>(0, 1)
    val bannerState = MutableSharedFlow<Unit>(0, 1)
    val subscriptionState = MutableSharedFlow<GuideAdUnlock>(0, 1)
    val popupState = MutableSharedFlow<BubbleBannerItem>(0, 1)
    val dialogState = MutableSharedFlow<Unit>(0, 1)

    /** bannerState as LiveData, for the other version's tab: the limited-time offer (subProduct) is due. */
    @JvmField
    val discoverState: LiveData<Unit> = bannerState.asLiveData()

    fun getChannelList() {
        viewModelScope.launch { collectChannelList(this@DiscoverViewModel) }
    }

    fun onHomePopupClosed() {
        if (asyncAttributionDialogState == null) {
            return
        }
        Logger2.logWithTag("AsyncAttribution", "当前首页弹窗已关闭，继续检查异步补偿归因弹窗队列")
        showSchedulerDialogIfNeed()
    }

    fun getSchedulerDialogInfoIfNeed() = launchSchedulerDialogInfoCheck(this)

    fun showSchedulerDialogIfNeed() = showSchedulerDialogIfNeedAction(this)

    // Each finish runs on IO once its dialog is dismissed.
    fun finishLimitedTimeSubDialogShow() {
        // The qualified name sends the call to the package-level function rather than to this
        // member.
        viewModelScope.launch(Dispatchers.IO) { com.calvotia.read.ui.discover.finishLimitedTimeSubDialogShow(this@DiscoverViewModel) }
    }

    fun finishGuideAdUnlockDialogShow() {
        viewModelScope.launch(Dispatchers.IO) { com.calvotia.read.ui.discover.finishGuideAdUnlockDialogShow(this@DiscoverViewModel) }
    }

    fun finishBookRecommendDialogShow() {
        viewModelScope.launch(Dispatchers.IO) { com.calvotia.read.ui.discover.finishBookRecommendDialogShow(this@DiscoverViewModel) }
    }

    /**
     * Returns null only if the first fetch has no product. The first product goes through
     * queryEconomicalProducts, falling back to applyPromotion, and a second fetch then checks for
     * a newer product. If its google_code matches, say both are "A", the promoted copy takes the
     * earlier productDetails without another query. If it differs, say "B", it is queried afresh.
     * If the second fetch is empty, the first result stands.
     */
    internal suspend fun loadLimitedTimeSubProductForDialog(): SubscriptionInfoBean.ProductBean? {
        val originProduct = RemoteFlows.toResultFlow(discoverRepository.apiService.getLimitedTimeRecommend())
            .first().data?.product ?: return null
        val currentProduct = mergeLimitedTimeSubProduct(originProduct)
            ?: originProduct.applyPromotion()
        val latestProduct = RemoteFlows.toResultFlow(discoverRepository.apiService.getLimitedTimeRecommend())
            .first().data?.product ?: return currentProduct
        val economicalProduct = latestProduct.applyPromotion()
        if (economicalProduct.google_code == currentProduct.google_code) {
            economicalProduct.productDetails = currentProduct.productDetails
            return economicalProduct
        }
        return mergeLimitedTimeSubProduct(latestProduct) ?: economicalProduct
    }

    /**
     * Queries a one-product list at the Subscription position and yields null when the query
     * returns nothing.
     */
    private suspend fun mergeLimitedTimeSubProduct(
        originProduct: SubscriptionInfoBean.ProductBean
    ): SubscriptionInfoBean.ProductBean? {
        return StoreViewModel.queryEconomicalProducts(
            listOf(originProduct),
            ProductLocalCurrencyFailedEvent.ProductLocalPosition.Subscription
        ).firstOrNull()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
