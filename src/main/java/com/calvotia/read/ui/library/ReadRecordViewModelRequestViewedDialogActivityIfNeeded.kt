package com.calvotia.read.ui.library

import com.calvotia.read.data.remote.v2.ApiSuccess

internal suspend fun ReadRecordViewModel.requestViewedDialogActivityIfNeeded() {
    // Emits the data for argument 8 on loadEvents only when the request succeeds with non-null
    // data.
    when (val result = repository.getActivityInfo(8)) {
        is ApiSuccess -> loadEvents.emit(result.data ?: return)
        else -> Unit
    }
}
