/*
 * Loads one page of purchase records from the repository and publishes it through a state flow
 * that stays null until the first load ends.
 */
package com.calvotia.read.ui.me.sub.records

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvotia.read.data.repository.PurchaseRepository
import com.calvotia.read.model.PurchaseRecords
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class SubRecordsViewModel @Inject constructor(
    private val purchaseRepository: PurchaseRepository,
) : ViewModel() {

    val subRecords = MutableStateFlow<List<PurchaseRecords>?>(null)

    /**
     * Each call replaces the whole list and does not append pages; a failed load or a missing list
     * publishes an empty list.
     */
    fun getPurchaseRecords(page: Int, pageSize: Int): Job = viewModelScope.launch(Dispatchers.Main) {
        purchaseRepository.getPurchaseRecords(page, pageSize).catch {
            subRecords.tryEmit(arrayListOf())
        }.collect {
            subRecords.tryEmit(it.data?.list ?: arrayListOf())
        }
    }

}
