/*
 * Runs an update check on request and reports it through two hot flows: a loading flag, set true
 * before the request and false after each result, and the update data when a result carries any.
 * Neither flow replays, so a collector must subscribe before checkVersion is called.
 */
package com.calvotia.read.ui.me.about

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvotia.read.data.remote.toResultFlow
import com.calvotia.read.data.repository.AppRepository
import com.calvotia.read.model.entity.VersionUpdateBean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

class AboutViewModel(val appRepository: AppRepository) : ViewModel() {

    /**
     * With no replay and one spare buffer slot, tryEmit returns without suspending; with no
     * subscriber the value is lost.
     */
    private val _loadingState = MutableSharedFlow<Boolean>(replay = 0, extraBufferCapacity = 1)
    val loadingState: MutableSharedFlow<Boolean> get() = _loadingState

    private val _versionState = MutableSharedFlow<VersionUpdateBean>(replay = 0, extraBufferCapacity = 1)
    val versionState: MutableSharedFlow<VersionUpdateBean> get() = _versionState

    fun checkVersion() {
        viewModelScope.launch {
            _loadingState.tryEmit(true)
            appRepository.apiService.checkUpdates().toResultFlow().flatMapConcat { result ->
                val data = result.data
                if (data != null) {
                    // The data is emitted before collect clears the loading flag.
                    _versionState.tryEmit(data)
                }
                flowOf(result)
            }.collect {
                _loadingState.tryEmit(false)
            }
        }
    }
}
