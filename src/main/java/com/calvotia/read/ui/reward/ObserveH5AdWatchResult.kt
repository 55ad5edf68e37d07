/*
 * Handles one H5 ad task from start to outcome. It tracks and reports the start, then suspends
 * until notifyReceiveH5Reward completes the shared h5RewardDeferred, and then compares the elapsed
 * time with the task interval. If the watch was long enough, it reports the ad, refreshes user
 * info and missions, and emits on h5AdNextTaskFlow or h5AdRewardFlow; otherwise the task goes to
 * h5AdUnfinishedFlow. currentH5Task must be set before the call, and it is cleared at the end.
 */
package com.calvotia.read.ui.reward

import androidx.lifecycle.viewModelScope
import com.calvotia.read.data.remote.RemoteRequestFlows
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.track.event.AdsActionEvent
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn

internal suspend fun MissionsViewModel.observeH5AdWatchResult() {
    val cur = currentH5Task ?: return

    // 埋点
    AdsActionEvent().apply {
        this.adId = cur.getUrl()
        this.scene = AdsActionEvent.Scene.MISSION_CENTER_BY_H5_AD_TASK
        this.extra = null
    }.track()

    val adId: String = cur.getUrl()
    val requestBody = hashMapOf("ad_id" to adId)
    // The start report runs in viewModelScope without being awaited, so its result is not used
    // here.
    RemoteRequestFlows
        .requestFlow(repository.api.reportH5AdStart(RemoteRequestFlows.buildBody(requestBody)))
        .launchIn(viewModelScope)

    val startMillis = System.currentTimeMillis()
    // Waits until the H5 page reports the reward, then gives it a second to settle
    runCatching {
        val deferred = CompletableDeferred<Boolean>()
        h5RewardDeferred = deferred
        try {
            deferred.await()
            delay(1000L)
        } finally {
            h5RewardDeferred = null
        }
    }.onFailure { currentCoroutineContext().ensureActive() }
    val bean = currentH5Task ?: run {
        currentH5Task = null
        return
    }
    val d = System.currentTimeMillis() - startMillis
    // The interval is in seconds: with an interval of 30, more than 30000 ms must have passed.
    if (d > bean.getInterval() * 1000) {
        loading.value = true
        val data = repository.reportAds(bean).first().data
        val emitted = data?.let { report ->
            val reward = report.getReward()
            UserInfoManager.getInstance().refreshUserInfo(null)
            val missions = RemoteRequestFlows.requestFlow(repository.api.getMissions()).first()
            updateMissions(missions.data)
            val h5Tasks = missionsBean?.getDaily()
                ?.filter { it.getTask_type() != 1 && it.getGroup() == 8 }
                ?: emptyList()
            // Prefers the same task id if it is still at status 0, and otherwise takes any H5 task
            // at status 0.
            val nextTask = h5Tasks.takeIf { it.isNotEmpty() }
                ?.find { it.getId() == bean.getId() && it.getTask_status() == 0 }
                ?: h5Tasks.find { it.getTask_status() == 0 }
            if (nextTask != null) h5AdNextTaskFlow.tryEmit(reward to nextTask) else h5AdRewardFlow.tryEmit(reward)
        }

        // A null report payload also counts as unfinished.
        emitted ?: h5AdUnfinishedFlow.tryEmit(bean)
    } else h5AdUnfinishedFlow.tryEmit(bean)

    loading.value = false
    currentH5Task = null
}
