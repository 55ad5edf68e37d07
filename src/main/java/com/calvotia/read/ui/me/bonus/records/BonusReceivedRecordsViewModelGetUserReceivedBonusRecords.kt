package com.calvotia.read.ui.me.bonus.records

import com.calvotia.read.data.remote.RemoteRequestFlows
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf

/**
 * Suspends until the request flow completes.
 */
suspend fun BonusReceivedRecordsViewModel.getUserReceivedBonusRecords(page: Int, perPage: Int) {
    RemoteRequestFlows.request(repository.getBonusRecords(page, perPage)).flatMapConcat {
        // Publish the received list, falling back to an empty one when the response has no data
        records.value = it.data?.list ?: mutableListOf()
        // Re-emit the unchanged response so the collector still receives it after records is
        // updated.
        flowOf(it)
    }.collect(
        createRecordsCollector(this)
    )
}
