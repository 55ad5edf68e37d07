/*
 * Loads batch-unlock options for one drama and exposes progress as a StateFlow that starts at
 * Loading. loadOptions skips repeat requests and cancels any earlier load. It then moves to
 * Loading and launches the work in viewModelScope, or moves to Error for a blank ID.
 */
package com.calvotia.read.ui.drama

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvotia.read.data.repository.ShortDramaRepository
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ShortDramaPackUnlockViewModel(
    internal val repository: ShortDramaRepository,
) : ViewModel() {
    private var loadJob: Job? = null
    internal var currentDramaId: String? = null
    /** The batch unlock running for the dialog; its result decides what the dialog does next. */
    var collectJob: Deferred<ShortDramaBatchUnlockResult>? = null

    internal val mutableState = MutableStateFlow<DramaState>(LoadingState.INSTANCE)
    val state: StateFlow<DramaState> = mutableState.asStateFlow()

    fun loadOptions(dramaId: String, force: Boolean = false): Job? {
        // A repeat call for the same ID returns the existing job while a load is active or the
        // options are ready, unless force is set; after an error it reloads.
        if (!force && dramaId == currentDramaId && (loadJob?.isActive == true || mutableState.value is ReadyState)) {
            return loadJob
        }
        loadJob?.cancel()
        currentDramaId = dramaId

        if (dramaId.isBlank()) {
            DebugLog.logDebug("批量解锁预览失败：缺少短剧 ID")
            mutableState.value = ErrorState.INSTANCE
            return null
        }

        mutableState.value = LoadingState.INSTANCE
        loadJob = viewModelScope.launch {
            loadOptionsBody(dramaId, this)
        }
        return loadJob
    }
}
