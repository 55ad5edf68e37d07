package com.calvotia.read.ui.library

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.UiErrorSink
import com.calvotia.read.data.repository.MarketingPopupRepositoryV2
import com.calvotia.read.model.db.DataManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

public class LibraryPopupViewModel internal constructor(
  private val repository: MarketingPopupRepositoryV2,
) : UiErrorSink() {

  private val mutablePopupInfo = MutableLiveData<MarketingPopupInfo?>()
  public val popupInfo: LiveData<MarketingPopupInfo?> = mutablePopupInfo
  private var popupJob: Job? = null

  public fun requestPopupInfo() {
    if (!DataManager.getInstance().isBookRecommendLibraryDue()) {
      return
    }
    // A new request cancels the previous one, so at most one popup fetch runs.
    popupJob?.cancel()
    popupJob = viewModelScope.launch(context = Dispatchers.IO) {
      // This runs on IO, so postValue is used; a failure goes to reportUiError and leaves
      // popupInfo unchanged.
      runCatching { repository.getMarketingDialog(DialogType.BookBoost) }
        .onSuccess { mutablePopupInfo.postValue(it) }
        .onFailure { reportUiError(it) }
    }
  }
}
