package com.calvotia.read.ui.library

import com.calvotia.read.data.remote.v2.ApiSuccess

internal suspend fun ReadRecordViewModel.requestViewedActivity() {
    // Publishes the data for argument 9 to refreshSignal, or null when the request does not
    // succeed.
    when (val result = repository.getActivityInfo(9)) {
        is ApiSuccess -> refreshSignal.value = result.data
        else -> refreshSignal.value = null
    }
}
