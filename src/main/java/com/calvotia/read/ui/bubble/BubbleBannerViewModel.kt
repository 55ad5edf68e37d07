/*
 * Loads banner items through the repository on the IO dispatcher and publishes them through
 * LiveData. Any result that is not a success, or success with null data, publishes an empty list.
 * Each request cancels the previous job first, so a stale request cannot overwrite a newer one.
 * postValue is needed because the coroutine runs off the main thread. The view model also builds
 * string keys that identify a banner by id, by image or by wrapped position.
 */
package com.calvotia.read.ui.bubble

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvotia.read.data.remote.v2.ApiSuccess
import com.calvotia.read.model.BubbleBannerItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// ============================================================================
// [BubbleBannerViewModel] 负责请求和 observe banners
// ============================================================================
class BubbleBannerViewModel(
    private val repository: BubbleBannerRepository
) : ViewModel() {
    private val mutableBanners = MutableLiveData<List<BubbleBannerItem>>(emptyList())
    val banners: MutableLiveData<List<BubbleBannerItem>> = mutableBanners

    var currentItems = emptyList<BubbleBannerItem>()
    val seenBannerKeys = LinkedHashSet<String>()
    var currentIndex = -1

    var pending = false
    private var requestJob: Job? = null

    /**
     * Prefers a positive id, then a non-empty image, and only then falls back to the position
     * reduced into the range of currentItems.
     */
    fun bannerKey(item: BubbleBannerItem, position: Int): String {
        if (item.id > 0) {
            return "id:${item.id}"
        }
        if (item.image.isNotEmpty()) {
            return "image:${item.image}"
        }
        // wrap the position into the current item range, -1 when there are no items
        val index = if (currentItems.isEmpty()) {
            -1
        } else {
            val size = currentItems.size
            val remainder = position % size
            // Example: with size 5, position -2 leaves remainder -2, which wraps to 3, and
            // position 7 gives 2.
            if (remainder < 0) size + remainder else remainder
        }
        return "position:$index"
    }

    fun requestBannerItems() {
        var job = requestJob
        if (job != null) {
            job.cancel()
        }
        job = viewModelScope.launch(Dispatchers.IO) {
            val result = repository.fetchMainFloatingBannerItems()
            if (result is ApiSuccess) {
                mutableBanners.postValue(result.data ?: emptyList())
            } else {
                mutableBanners.postValue(emptyList())
            }
        }
        requestJob = job
    }

    companion object
}
