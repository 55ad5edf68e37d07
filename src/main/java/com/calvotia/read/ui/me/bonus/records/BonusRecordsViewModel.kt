/*
 * Loads one page of bonus records. Each call first pushes LoadingCallback into the parent and/or
 * sub loading state, as its flags ask, and then fetches the page from the repository. It hands
 * that result to BonusRecordListCollector together with the same flags, the validity and this
 * ViewModel.
 */
package com.calvotia.read.ui.me.bonus.records

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvotia.common.view.loadsir.callback.LoadingCallback
import com.calvotia.read.data.repository.BonusRecordsRepositoryV2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class BonusRecordsViewModel(
    private val repository: BonusRecordsRepositoryV2
) : ViewModel() {

    /**
     * These are internal and mutable, unlike the read-only StateFlow views below, so other code in
     * the module can set them.
     */
    internal val _subUiState: MutableStateFlow<Pair<Int, Class<*>>?> = MutableStateFlow(null)
    internal val _parentUiState: MutableStateFlow<Class<*>?> = MutableStateFlow(null)
    val subUiState: StateFlow<Pair<Int, Class<*>>?> = _subUiState
    val parentUiState: StateFlow<Class<*>?> = _parentUiState

    /** The last page loaded, with the validity it was asked for; null until one arrives. */
    val recordsState = MutableStateFlow<BonusRecordsState?>(null)

    fun getUserBonusRecordList(
        valid: Int,
        page: Int,
        perPage: Int,
        parentShowLoading: Boolean,
        subShowLoading: Boolean
    ) {
        // Runs in viewModelScope, so the work is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            if (parentShowLoading) {
                _parentUiState.value = LoadingCallback::class.java
            }
            if (subShowLoading) {
                // the sub state is keyed by the record validity it belongs to
                _subUiState.value = Pair(valid, LoadingCallback::class.java)
            }
            // Example: valid=1 with both flags true sets parent to LoadingCallback and sub to (1,
            // LoadingCallback), then emits the fetched page.
            BonusRecordListCollector(parentShowLoading, this@BonusRecordsViewModel, subShowLoading, valid)
                .emit(repository.getUserBonusRecordList(page, perPage, valid))
        }
    }
}
