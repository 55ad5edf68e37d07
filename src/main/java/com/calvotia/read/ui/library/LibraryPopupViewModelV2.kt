/*
 * Fetches the marketing popup for LITERATURE_CHANNEL and publishes it to observers of popupInfo.
 * Each requestPopupInfo call launches a coroutine in viewModelScope, so a pending request is
 * cancelled when the ViewModel is cleared. Observers receive the item on success and null
 * otherwise.
 */
package com.calvotia.read.ui.library

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvotia.read.data.remote.v2.ApiSuccess
import com.calvotia.read.data.repository.MarketingPopupRepositoryV2
import com.calvotia.read.model.BubbleBannerItem
import com.calvotia.read.model.db.DataManager
import kotlinx.coroutines.launch

class LibraryPopupViewModelV2 : ViewModel() {
    private val repository: MarketingPopupRepositoryV2
    private val mutablePopupInfo = MutableLiveData<BubbleBannerItem?>()

    val popupInfo: LiveData<BubbleBannerItem?>
        get() = mutablePopupInfo

    init {
        repository = MarketingPopupRepositoryV2()
    }

    /**
     * Calls are not deduplicated: overlapping requests each set the value, so whichever finishes
     * last wins.
     */
    fun requestPopupInfo() {
        viewModelScope.launch {
            val result = repository.getMarketingPopup(LITERATURE_CHANNEL)
            if (result is ApiSuccess<*>) {
                val item = result.data as BubbleBannerItem?
                // No popup to show: remember that the library recommendation was handled
                if (item == null) {
                    DataManager.getInstance().markBookRecommendLibraryShown()
                }
                // Setting value directly works because viewModelScope runs on the main dispatcher.
                mutablePopupInfo.value = item
            } else {
                // Any non-success result clears the popup rather than keeping the previous item.
                mutablePopupInfo.value = null
            }
        }
    }

    private companion object {
        const val LITERATURE_CHANNEL = 2
    }
}
