/*
 * Holds the records screen's state for the fragment's collectors.
 */
package com.calvotia.read.ui.me.sub.records

import androidx.lifecycle.ViewModel
import com.calvotia.read.data.repository.PurchaseRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class RecordsViewModel(val purchaseRepository: PurchaseRepository) :
    ViewModel() {
    /**
     * Starts as null until a value is set.
     */
    val recordsState = MutableStateFlow<Any?>(null)

    /**
     * Has no replay and one buffered slot.
     */
    val events = MutableSharedFlow<Any>(0, 1)
}
