package com.calvotia.read.ui.drama

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvotia.read.data.repository.ShortDramaRepository
import kotlin.math.abs
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ShortDramaPackUnlockViewModel(
    private val repository: ShortDramaRepository,
) : ViewModel() {
    private var loadJob: Job? = null
    private var currentDramaId: String? = null
    private var pendingTask: kotlinx.coroutines.M_2? = null

    private val mutableState = MutableStateFlow<DramaState>(LoadingState)
    val state: StateFlow<DramaState> = mutableState.asStateFlow()

    fun loadOptions(dramaId: String, force: Boolean): Job? {
        // Reuses a running or finished load for the same drama unless forced; an error state
        // always reloads.
        if (!force && dramaId == currentDramaId && (loadJob?.isActive == true || mutableState.value is ReadyState)) {
            return loadJob
        }
        loadJob?.cancel()
        currentDramaId = dramaId

        // A blank id still cancels the old job and records the id before failing.
        if (dramaId.isBlank()) {
            DebugLog.logDebug("批量解锁预览失败：缺少短剧 ID")
            mutableState.value = ErrorState
            return null
        }

        mutableState.value = LoadingState
        loadJob = viewModelScope.launch {
            repository
                .fetchUnlockOptions(dramaId)
                .onSuccess { response ->
                    val initial = response.defaultAmount
                    // Prefer the exact default amount, otherwise the closest available option.
                    val index = response.options.indexOfFirst { it.unlockEpisodeCount == initial }.takeIf { it >= 0 }
                        ?: response.options.indices.minByOrNull { idx ->
                            abs(response.options[idx].unlockEpisodeCount - initial)
                        }
                        ?: 0
                    mutableState.value = ReadyState(response, index)
                }
                .onFailure {
                    // Any failure replaces Loading, so the UI never waits forever.
                    mutableState.value = ErrorState
                }
        }
        return loadJob
    }
}
