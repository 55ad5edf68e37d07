/*
 * Requests the mission list, turns each response into a callback class via buildMissionsCallback,
 * and collects those with MissionsResultCollector.
 */
package com.calvotia.read.ui.reward

import com.calvotia.read.data.remote.RemoteRequestFlows
import kotlinx.coroutines.flow.transform

internal suspend fun MissionsViewModel.fetchMissionsList() {

    RemoteRequestFlows
        .requestFlow(repository.api.getMissions())
        .transform {
            emit(buildMissionsCallback(this@fetchMissionsList, it))
        }
        .collect(MissionsResultCollector(this, 0))
}
