package com.calvotia.read.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvotia.read.model.AsyncAttributionDialogState
import com.calvotia.read.track.AsyncAttributionMessageManager
import kotlinx.coroutines.launch

/**
 * 异步归因 ViewModel
 *
 * 负责监听异步归因状态，并触发弹窗显示
 */
public class AsyncAttributionViewModel : ViewModel() {

  public val mutableDialogState: MutableLiveData<AsyncAttributionDialogState?> = MutableLiveData<AsyncAttributionDialogState?>()
  public val dialogState: LiveData<AsyncAttributionDialogState?> = mutableDialogState

  /**
   * Set by MainActivity: true only while the Discover tab is shown.
   */
  public var canShowDialog: Boolean = false

  /**
   * A dialog state that arrived while the dialog was not allowed; MainActivity posts it later.
   */
  public var pendingState: AsyncAttributionDialogState? = null

  init {
    // 监听异步归因状态流
    viewModelScope.launch {
      // Collection ends when viewModelScope is cleared.
      AsyncAttributionMessageManager.actionState.collect { state ->
        if (state == null) return@collect
        if (canShowDialog) {
          mutableDialogState.value = state
        } else {
          pendingState = state
        }
      }
    }
  }
}
