package com.calvotia.read.ui.library

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.calvotia.read.data.remote.v2.ApiSuccess
import com.calvotia.read.data.repository.MarketingPopupRepositoryV2
import com.calvotia.read.model.BubbleBannerItem
import com.calvotia.read.model.db.DataManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

public class LibraryPopupViewModel internal constructor(
  private val repository: MarketingPopupRepositoryV2,
) : BaseViewModel() {

  private val mutablePopupInfo = MutableLiveData<BubbleBannerItem?>()
  public val popupInfo: LiveData<BubbleBannerItem?> = mutablePopupInfo
  private var popupJob: Job? = null

  public fun requestPopupInfo() {
    if (!DataManager.getInstance().isBookRecommendLibraryDue()) {
      return
    }
    // A new request cancels the previous one, so at most one popup fetch runs.
    popupJob?.cancel()
    popupJob = viewModelScope.launch(context = Dispatchers.IO) {
      // This runs on IO, so postValue is used; a failure goes to reportUiError and leaves
      // popupInfo unchanged, as does a failed result. The library popups sit at position 2.
      runCatching { repository.getMarketingPopup(2) }
        .onSuccess { if (it is ApiSuccess) mutablePopupInfo.postValue(it.data) }
        .onFailure { if (it is CancellationException) throw it; reportUiError(it) }
    }
  }
}
