package com.calvotia.read.ui.store.third

import androidx.lifecycle.ViewModel
import com.calvotia.read.data.repository.ApiServiceRepository
import com.calvotia.read.data.repository.PurchaseRepository
import kotlinx.coroutines.flow.MutableSharedFlow

class ThirdPurchaseViewModel(
    val purchaseRepository: PurchaseRepository,
    val userRepository: ApiServiceRepository,
) : ViewModel() {
    /**
     * With no replay, collectors only get values emitted while they are subscribed. One buffered
     * slot lets an emit return before a slow collector takes it.
     */
    val loadingState = MutableSharedFlow<Boolean>(0, 1)
    val paySuccessEvent = MutableSharedFlow<Long>(0, 1)
    val payFailEvent = MutableSharedFlow<Long>(0, 1)
    val retryGuideEvent = MutableSharedFlow<Long>(0, 1)
    val errorEvent = MutableSharedFlow<Long>(0, 1)
}
