package com.calvotia.read.ui.me.sub.records

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvotia.read.data.repository.PurchaseRepository
import com.calvotia.read.model.PurchaseRecords
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class PurchaseRecordDetailViewModel(
    private val purchaseRepository: PurchaseRepository
) : ViewModel() {
    val state = MutableStateFlow(0)
    /**
     * One extra buffer slot lets an event be emitted without suspending while a collector is still
     * busy.
     */
    val refreshEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val toastEvents = MutableSharedFlow<Int>(extraBufferCapacity = 1)

    fun refreshCancelable(record: PurchaseRecords) {
        // The event is emitted only after refreshCancelable returns, and not at all if it throws.
        viewModelScope.launch(Dispatchers.IO) {
            purchaseRepository.refreshCancelable(record)
            refreshEvents.emit(Unit)
        }
    }
}
