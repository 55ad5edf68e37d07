package com.calvotia.read.ui.bubble

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvotia.read.data.remote.v2.ApiSuccess
import com.calvotia.read.model.BubbleBannerItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Floating bubble banners of the home screen. MainActivity copies liveItems into items on each
 * reload and keeps the pager cursor (currentIndex, pending) and the reported keys here.
 */
class BubbleViewModel(
    private val repository: BubbleBannerRepository
) : ViewModel() {
    val liveItems = MutableLiveData<List<BubbleBannerItem>>(emptyList())
    var items: List<BubbleBannerItem> = emptyList()
    var currentIndex = -1
    var pending = false
    val shownKeys = LinkedHashSet<String>()

    /**
     * A positive id first, then a non-empty image, else the position folded into items.
     */
    fun bubbleKey(item: BubbleBannerItem, position: Int): String {
        if (item.id > 0) return "id:${item.id}"
        if (item.image.isNotEmpty()) return "image:${item.image}"
        val index = if (items.isEmpty()) -1 else Math.floorMod(position, items.size)
        return "position:$index"
    }

    fun load() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.fetchMainFloatingBannerItems()
            // A failed request clears the banners.
            liveItems.postValue(if (result is ApiSuccess) result.data else emptyList())
        }
    }
}
