package com.calvotia.read.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvotia.read.model.AsyncAttributionDialogState
import com.calvotia.read.track.AsyncAttributionManager
import kotlinx.coroutines.launch

/**
 * 异步归因 ViewModel
 *
 * 负责监听异步归因状态，并触发弹窗显示
 */
public class AsyncAttributionViewModel : ViewModel() {

  public val mutableDialogState: MutableLiveData<AsyncAttributionDialogState?> = MutableLiveData<AsyncAttributionDialogState?>()
  public val dialogState: LiveData<AsyncAttributionDialogState?> = mutableDialogState

  // 是否已经显示过弹窗
  private var dialogShown: Boolean = false

  // 当前弹窗状态
  private var currentDialog: AsyncAttributionDialogState? = null

  init {
    // 监听异步归因状态流
    viewModelScope.launch {
      // Collection ends when viewModelScope is cleared.
      AsyncAttributionManager.sharedStateFlow.collect { state ->
        // 根据状态触发弹窗
        handleAsyncAttributionState(state)
      }
    }
  }

  /**
   * 处理异步归因状态变化
   */
  private fun handleAsyncAttributionState(state: AsyncAttributionState) {
    when (state) {
      is AsyncAttributionState.FinishedSuccess -> {
        // 成功后的处理
        val dialogType = when (state.resultType) {
          // T1 to T3 and any other result show RESTORE_SUCCESS; only T4 maps to NO_RESULT_WBA.
          AsyncAttributionResult.T1,
          AsyncAttributionResult.T2,
          AsyncAttributionResult.T3 -> AsyncAttributionDialogType.RESTORE_SUCCESS
          AsyncAttributionResult.T4 -> AsyncAttributionDialogType.NO_RESULT_WBA
          else -> AsyncAttributionDialogType.RESTORE_SUCCESS
        }
        showDialog(dialogType, state.gotoDiyVip)
      }
      is AsyncAttributionState.None,
      is AsyncAttributionState.WaitingIcloudFirst,
      is AsyncAttributionState.WaitingResult -> {
        // 不做处理
      }
    }
  }

  /**
   * 显示弹窗
   */
  public fun showDialog(dialogType: AsyncAttributionDialogType, gotoDiyVip: Boolean? = null) {
    // 如果已经显示过弹窗，不再显示
    if (dialogShown) {
      // dialogShown is only ever set to true, so each ViewModel instance shows at most one dialog.
      return
    }

    // 如果已经有弹窗在显示，不再显示新弹窗
    if (currentDialog != null) {
      return
    }

    currentDialog = AsyncAttributionDialogState(dialogType = dialogType, gotoDiyVip = gotoDiyVip)
    dialogShown = true
    // Assigning value requires the main thread; the collector in init runs on viewModelScope's
    // main dispatcher.
    mutableDialogState.value = currentDialog
  }
}
