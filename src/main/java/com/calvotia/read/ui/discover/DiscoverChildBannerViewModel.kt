package com.calvotia.read.ui.discover

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvotia.read.data.remote.v2.ApiSuccess
import com.calvotia.read.data.repository.DiscoverMarketingBannerRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DiscoverChildBannerViewModel(
    private val repository: DiscoverMarketingBannerRepository
) : ViewModel() {
    /**
     * Only the latest job is kept. Earlier launches are not cancelled and can still post their
     * results.
     */
    private var bannerJob: Job? = null
    private val mutableBannerItems = MutableLiveData<BannerItemsResult>()

    val bannerItems: LiveData<BannerItemsResult>
        get() = mutableBannerItems

    fun requestBannerInfo(requestVersion: Int, channelId: String) {
        bannerJob = viewModelScope.launch {
            val result = repository.fetchBanners(1, channelId)
            // The request version is passed back so observers can ignore stale results.
            if (result is ApiSuccess) {
                mutableBannerItems.postValue(BannerItemsResult(requestVersion, result.data ?: emptyList()))
            } else {
                mutableBannerItems.postValue(BannerItemsResult(requestVersion, emptyList()))
            }
        }
    }
}
