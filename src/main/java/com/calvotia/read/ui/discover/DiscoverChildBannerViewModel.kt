package com.calvotia.read.ui.discover

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvotia.read.data.remote.v2.ApiSuccess
import com.calvotia.read.data.repository.DiscoverMarketingBannerRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DiscoverChildBannerViewModel(
    private val repository: DiscoverMarketingBannerRepository
) : ViewModel() {
    /**
     * Only the latest keyed request is meant to run, so an earlier load is cancelled before a new
     * one starts.
     */
    private var bannerJob: Job? = null
    private val mutableBannerItems = MutableLiveData<BannerItemsResult>()

    val bannerItems: LiveData<BannerItemsResult>
        get() = mutableBannerItems

    fun requestBannerInfo(requestVersion: Int, channelId: String?) {
        // A null or blank key never reaches the repository; an empty list is published at once
        // under the same version.
        if (channelId.isNullOrBlank()) {
            mutableBannerItems.postValue(BannerItemsResult(requestVersion, emptyList()))
            return
        }
        bannerJob?.cancel()
        bannerJob = viewModelScope.launch(Dispatchers.IO) {
            val result = repository.getMarketingBanners(1, channelId)
            // The request version is passed back so observers can ignore stale results.
            if (result is ApiSuccess) {
                mutableBannerItems.postValue(BannerItemsResult(requestVersion, result.data))
            } else {
                mutableBannerItems.postValue(BannerItemsResult(requestVersion, emptyList()))
            }
        }
    }

    companion object
}
