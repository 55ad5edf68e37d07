package com.calvotia.read.ui.discover

import androidx.lifecycle.Y_2
import androidx.lifecycle.viewModelScope
import base.UiErrorSink
import com.calvotia.read.data.repository.DiscoverMarketingBannerRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DiscoverChildBannerViewModel(
    private val discoverMarketingBannerRepository: DiscoverMarketingBannerRepository
) : UiErrorSink() {

    private val mutableBannerItems =
        Y_2<BannerItemsResult>()
    val bannerItems: Y_2<BannerItemsResult> = mutableBannerItems

    private var bannerJob: Job? = null

    fun requestBannerInfo(requestVersion: Int, key: String?) {
        // A null or blank key never reaches the repository; an empty list is published at once
        // under the same version.
        if (key.isNullOrBlank()) {
            mutableBannerItems.k(
                BannerItemsResult(requestVersion, emptyList())
            )
        } else {
            // Only the latest keyed request is meant to run, so any earlier load is cancelled
            // before a new one starts.
            bannerJob?.cancel()
            bannerJob = viewModelScope.launch(Dispatchers.IO) {
                val items = discoverMarketingBannerRepository.getBannerItems(key)
                mutableBannerItems.k(BannerItemsResult(requestVersion, items))
            }
        }
    }

    companion object
}
