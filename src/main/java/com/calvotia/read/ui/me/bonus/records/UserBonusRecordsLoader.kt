/*
 * Fetches one page of bonus records for a validType and updates the view model's load state before
 * and after the request. It then publishes the list. Loading indicators are set only when
 * requested. The outcome always lands in mutableListState, as an empty list on failure or when the
 * data has no list.
 */
package com.calvotia.read.ui.me.bonus.records

import com.calvotia.common.view.loadsir.callback.LoadingCallback
import com.calvotia.read.data.remote.v2.ApiSuccess

/**
 * Loads one page of the user's bonus records and publishes the result on the view model.
 */
internal object BonusRecordsLoadPipeline {

    internal suspend fun pullList(
        viewModel: BonusRecordsViewModelV2,
        parentShowLoading: Boolean,
        subShowLoading: Boolean,
        validType: Int,
        page: Int,
        perPage: Int
    ) {
        val loadState = viewModel.loadStateHolder
        if (parentShowLoading) loadState.parentLoadState.value = LoadingCallback::class.java
        // Pairs the loading callback with validType, so the state names which type is loading.
        if (subShowLoading) loadState.subLoadState.value = validType to LoadingCallback::class.java
        val result = viewModel.repository.fetchUserBonusRecords(page, perPage, validType)
        val isSuccess = result is ApiSuccess
        // Load state is settled before the list is published, and the same flags and validType are
        // passed so it can match what was raised above.
        viewModel.loadStateHolder.onLoadFinished(parentShowLoading, subShowLoading, validType, isSuccess)
        val list = if (isSuccess) {
            (result as ApiSuccess).data?.list ?: emptyList()
        } else {
            emptyList()
        }
        // Each result carries validType and the current time; for example, a failed page for type
        // 1 gives (1, empty list, now).
        viewModel.mutableListState.value = BonusRecordListResult(validType, list, System.currentTimeMillis())
    }
}
