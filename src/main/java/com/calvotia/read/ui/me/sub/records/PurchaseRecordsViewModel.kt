/*
 * Holds the purchase-records state for a screen. The list starts as null until data arrives, and
 * events carries Long values with one extra buffer slot, so an emit need not suspend while a
 * collector is busy.
 */
package com.calvotia.read.ui.me.sub.records

import androidx.lifecycle.ViewModel
import com.calvotia.read.data.repository.PurchaseRepository
import com.calvotia.read.model.PurchaseRecords
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class PurchaseRecordsViewModel(private val purchaseRepository: PurchaseRepository) : ViewModel() {

    val resultState = MutableStateFlow<List<PurchaseRecords>?>(null)
    val events = MutableSharedFlow<Long>(extraBufferCapacity = 1)
}
