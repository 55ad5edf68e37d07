/*
 * Decides which scheduled Discover dialog to load and show, in priority order: a limited-time
 * subscription product, then a guide ad unlock popup for the current book, then a marketing bubble
 * banner. Each stage caches its result in a DiscoverViewModel field and passes on a flag. The flag
 * stays true only while no higher-priority item exists, so at most one stage calls
 * showSchedulerDialogIfNeed per pass. That method checks the same fields in the same order. Time
 * gates compare DateUtils.getServerTime() with timestamps written by the finish*DialogShow
 * functions.
 */
package com.calvotia.read.ui.discover

import androidx.lifecycle.viewModelScope
import app.util.DateUtils
import app.util.LogUtils
import com.calvotia.read.data.remote.asFlow
import com.calvotia.read.data.remote.v2.ApiSuccess
import com.calvotia.read.model.BubbleBannerItem
import com.calvotia.read.model.db.AdvertsConfigManager
import com.calvotia.read.model.db.DataManager
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.track.event.ProductLocalCurrencyFailedEvent
import com.calvotia.read.ui.store.StoreViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

internal fun DiscoverViewModel.getSchedulerDialogInfoIfNeed() {
    viewModelScope.launch {
        // launchIn starts this chain as a separate coroutine in viewModelScope, so the outer
        // launch returns right after starting it.
        flow {
            val isReadPass: Boolean = UserInfoManager.getInstance().getUserInfo().let {
                it != null && it.isReadPass
            }

            // True only within limited_entry_unlock_page_time seconds of the stored entry-unlock
            // time. With a limit of 3600, an entry made 3,000,000 ms ago qualifies. A missing
            // config makes this false.
            val isEntryUnlock: Boolean = UserInfoManager.getInstance().getUserInfo().let {
                it != null && AdvertsConfigManager.getInstance().getAdvertsConfig()?.limited_entry_unlock_page_time?.let { limitedEntryUnlockPageTime ->
                    DateUtils.getServerTime() - DataManager.getInstance()
                        .getTimestamp("key_entry_unlock_page_time_" + it.id) <= limitedEntryUnlockPageTime * 1000L
                } ?: false
            }

            // True only when at least limited_shown_time seconds have passed since
            // finishLimitedTimeSubDialogShow stored its time.
            val isLimitTimeShowIn24Hours = UserInfoManager.getInstance().getUserInfo().let {
                it != null && AdvertsConfigManager.getInstance().getAdvertsConfig()?.limited_shown_time?.let { limitedShownTime ->
                    DateUtils.getServerTime() - DataManager.getInstance()
                        .getTimestamp("key_limited_time_sub_show_time_" + it.id) >= limitedShownTime * 1000L
                } ?: false
            }

            if (!isReadPass && isEntryUnlock && isLimitTimeShowIn24Hours) {
                // A product already cached skips the request. The first returned value is
                // converted to local currency, and a failed conversion leaves the field null.
                if (this@getSchedulerDialogInfoIfNeed.selectedProduct == null) {
                    this@getSchedulerDialogInfoIfNeed.discoverRepository.getLimitedTimeRecommend()
                        .asFlow()
                        .first()
                        .b()?.product?.let { product ->
                            this@getSchedulerDialogInfoIfNeed.selectedProduct = StoreViewModel.fetcher.fetchLocalCurrencies(
                                product = arrayListOf(product),
                                position = ProductLocalCurrencyFailedEvent.ProductLocalPosition.Subscription
                            ).firstOrNull()
                    }
                }
            }
            if(this@getSchedulerDialogInfoIfNeed.selectedProduct!=null){
                this@getSchedulerDialogInfoIfNeed.showSchedulerDialogIfNeed()
            }

            // True means no product was found, so the lower stages may still show a dialog.
            emit(this@getSchedulerDialogInfoIfNeed.selectedProduct == null)
        }.flatMapLatest { needContinue ->
            val bookId = DataManager.getInstance().getString("curr_book_id")

            // With no user, lastShowTime is now, so the 24-hour check below fails and nothing is
            // fetched.
            val lastShowTime = UserInfoManager.getInstance().getUserInfo().let {
                if (it == null) {
                    DateUtils.getServerTime()
                } else {
                    DataManager.getInstance().getTimestampForKey("key_guide_ad_unlock_show_time_${it.id}")
                }
            }

            // 24*60*60*1000 is 86,400,000 ms. A popup is fetched only when a current book id
            // exists and more than a day has passed since the last guide dialog.
            if (bookId.isNullOrEmpty() || DateUtils.getServerTime() - lastShowTime <= 24 * 60 * 60 * 1000) {
                // do nothing
            } else {
                this@getSchedulerDialogInfoIfNeed.let { viewModel ->
                    if (viewModel.guideAdUnlock == null) {
                        // Fetches only when nothing is cached. A popup failing
                        // isValidGuideAdUnlock is discarded and the field stays null.
                        viewModel.discoverRepository.getGuideAdUnlock(bookId)
                            .asFlow()
                            .first()
                            .b()
                            ?.let { popup ->
                                if (popup.isValidGuideAdUnlock()) {
                                    viewModel.guideAdUnlock = popup
                                }
                            }
                    }
                }
            }
            // The popup is shown only when no subscription product took priority. Otherwise it
            // stays cached for a later pass.
            if(this@getSchedulerDialogInfoIfNeed.guideAdUnlock!=null&&needContinue){
                this@getSchedulerDialogInfoIfNeed.showSchedulerDialogIfNeed()
            }
            // Passes true only when neither the product nor the guide popup exists.
            flowOf(needContinue && this@getSchedulerDialogInfoIfNeed.guideAdUnlock == null)
        }.flatMapLatest { needContinue ->
            LogUtils.logDebugTagged(
                "DiscoverViewModel",
                "检查本地 flag 判断 是否显示推荐弹窗 = ${DataManager.getInstance().needRecommendDiscover()}"
            )
            // The banner is requested only while the recommend flag is set and no banner is
            // cached.
            if (DataManager.getInstance()
                    .needRecommendDiscover() && this@getSchedulerDialogInfoIfNeed.bubbleBanner == null
            ) {
                LogUtils.logDebugTagged(
                    "DiscoverViewModel",
                    "Discover 接口请求调用 api/v1/marketing/popups"
                )
                val result =
                    this@getSchedulerDialogInfoIfNeed.marketingPopupRepository.getMarketingPopup(
                        1
                    )
                // Any result that is not ApiSuccess leaves the banner null.
                this@getSchedulerDialogInfoIfNeed.bubbleBanner =
                    if (result is ApiSuccess<*>) result.data as BubbleBannerItem else null
                LogUtils.logDebugTagged(
                    "DiscoverViewModel",
                    "Dicover 返回数据 ${this@getSchedulerDialogInfoIfNeed.bubbleBanner}"
                )
                this@getSchedulerDialogInfoIfNeed.bubbleBanner?.let {

                } ?: run {
                    LogUtils.logDebugTagged(
                        "DiscoverViewModel",
                        "Dicover 返回数据 popupItem ==null  setBookRecommendDiscoverStatus()"
                    )

                    // When no banner came back, the recommend flag is marked, so later passes stop
                    // requesting it.
                    DataManager.getInstance().markRecommendDiscover()
                }
            }

            this@getSchedulerDialogInfoIfNeed.bubbleBanner?.let {
                // A banner fetched while a higher-priority item exists is kept but not shown.
                if (needContinue ) {
                    LogUtils.logDebugTagged(
                        "DiscoverViewModel",
                        "接口返回数据 popupItem = $it  ---> showSchedulerDialogIfNeed() "
                    )
                    this@getSchedulerDialogInfoIfNeed.showSchedulerDialogIfNeed()
                }
            }
            flowOf(this@getSchedulerDialogInfoIfNeed.bubbleBanner)
        }.launchIn(viewModelScope)
    }

}
