/*
 * Holds the flows that a purchase-record detail screen reads, and starts one coroutine per
 * request. Each coroutine builds an action object from this view model and the record, then
 * invokes it with the launching scope. Because the actions get the view model itself, they can
 * reach the repository and the public flows. The repository is internal, so classes in the same
 * module can use it.
 */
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
    internal val repository: PurchaseRepository
) : ViewModel() {
    val state = MutableStateFlow(0)
    /**
     * No replay, so an emission made while nothing collects is dropped. One extra buffer slot lets
     * a single emission pass without waiting for a slow collector.
     */
    val refreshEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val toastEvents = MutableSharedFlow<Int>(extraBufferCapacity = 1)

    /** Progress shown while a cancel request or a cancelable query runs. */
    val loading = MutableStateFlow(false)

    /** The subscription was cancelled. */
    val cancelSuccess = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    fun checkPurchaseRecordCancelable(record: PurchaseRecords) {
        viewModelScope.launch { CheckCancelableAction(this@PurchaseRecordDetailViewModel, record)(this) }
    }

    fun cancelPurchase(record: PurchaseRecords) {
        // CancelPurchaseAction takes the record first and the view model second, the reverse of
        // the other two actions.
        viewModelScope.launch { CancelPurchaseAction(record, this@PurchaseRecordDetailViewModel)(this) }
    }

    fun refreshCancelable(record: PurchaseRecords) {
        viewModelScope.launch(Dispatchers.IO) {
            // This runs on the IO dispatcher. refreshEvents is emitted only after the action
            // returns normally, so if the action throws, no refresh event is sent.
            RefreshCancelableAction(this@PurchaseRecordDetailViewModel, record)(this)
            refreshEvents.emit(Unit)
        }
    }
}
