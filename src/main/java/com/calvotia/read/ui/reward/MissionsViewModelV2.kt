package com.calvotia.read.ui.reward

import androidx.lifecycle.viewModelScope
import androidx.work.impl.model.g0
import base.BaseViewModel
import com.calvotia.common.view.ErrorState
import com.calvotia.common.view.LoadingState
import com.calvotia.common.view.SuccessState
import com.calvotia.read.App
import com.calvotia.read.R
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.entity.MissionsBean
import com.calvotia.read.track.event.AdsActionEvent
import com.calvotia.read.utils.ShowToastTask
import com.calvotia.read.utils.ThreadUtils
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.LogUtils
import resources.ResourceHelper
import tasks.ShowTaskMessage

class MissionsViewModelV2 : BaseViewModel() {

    /**
     * Handshake with startObserverH5AdWatchResult. If no wait is pending, the callback is kept in
     * refreshing so the observer completes its own deferred as soon as it starts. Otherwise the
     * waiting observer is released here.
     */
    fun notifyReceiveH5Reward() {
        viewModelScope.launch {
            try {
                dailyBean ?: return@launch // 没有 H5 任务就直接返回
                val deferred = refreshJob
                // A completed or cancelled deferred belongs to a wait that has ended, so
                // completing it would have no effect. The flag is used instead.
                if (deferred == null || deferred.isCompleted || deferred.isCancelled) {
                    refreshing =
                        true // 监听尚未开始，先记录已收到奖励回调
                } else {
                    deferred.complete(true)
                }
            } catch (throwable: Throwable) {
                // 忽略异常
            }
        }
    }

    /**
     * Reports a finished ad task. Without shouldShowRewardDialog the event carries no next task or
     * progress task, and isAdRewardAdsTaskFinished is false.
     */
    fun reportAds(
        dailyBean: MissionsBean.DailyBean,
        shouldShowRewardDialog: Boolean,
    ) {
        viewModelScope.launch {
            loading.value = true
            val adResult = missionRepository.finishAdTask(dailyBean)
            LogUtils.logDebugTagged(
                "MissionsViewModelV2",
                "reportAds dailyBean = 当前任务 id 为 ${dailyBean.id}"
            )
            adResult.g0()?.let { data ->
                UserInfoManager.getInstance().fetchUserInfo(null)
                if (shouldShowRewardDialog) {
                    val missionsResult = missionRepository.getMissionsList()
                    val latestMissionsBean = missionsResult.g0()
                    if (latestMissionsBean.hasMissions()) {
                        LogUtils.logDebugTagged(
                            "MissionsViewModelV2",
                            "reportAds hasValidMissionContent  setupMissionList()"
                        )
                        applyMissionsBean(latestMissionsBean)
                    } else {
                        LogUtils.logDebugTagged("MissionsViewModelV2", "reportAds getMissionsList")
                        // Starts its own coroutine and returns before the list arrives, so the
                        // lookups below see missionsBean as it was before.
                        getMissionsList(isBlockingLoad = false)
                    }
                    val progressTask = missionsBean?.progress_tasks?.firstOrNull {
                        it.progress.isNotEmpty()
                    }
                    // task_type 1 never gets a next task. Group 8 picks one the same way as the H5
                    // observer: same id if still unfinished, else the first unfinished one.
                    val cloneTaskBean = if (dailyBean.task_type == 1) {
                        null
                    } else if (dailyBean.group == 8) {
                        val dailyNewUserTasks = (missionsBean?.daily ?: listOf())
                            .filter { it.task_type != 1 && it.group == 8 }
                        dailyNewUserTasks.firstOrNull { it.id == dailyBean.id && it.task_status == 0 } ?: dailyNewUserTasks.firstOrNull { it.task_status == 0 }
                    } else {
                        null
                    }
                    LogUtils.logDebugTagged(
                        "MissionsViewModelV2",
                        "reportAds dailyBean = 下一个任务 id 为 ${cloneTaskBean?.id}"
                    )
                    if (dailyBean.task_type == 1) {
                        adRewardEvents.tryEmit(
                            RewardFeedbackUiEvent(
                                bonus = data.bonus,
                                currentDaily = dailyBean,
                                nextDaily = null,
                                progressTask = progressTask,
                                isAdRewardAdsTaskFinished = true,
                            )
                        )
                    } else if (dailyBean.group == 8 && cloneTaskBean == null) {
                        // A group 8 task with nothing left to offer ends with only the bonus on
                        // errorEvents.
                        errorEvents.tryEmit(data.bonus)
                        loading.value = false
                    } else {
                        adRewardEvents.tryEmit(
                            RewardFeedbackUiEvent(
                                bonus = data.bonus,
                                currentDaily = dailyBean,
                                nextDaily = cloneTaskBean,
                                progressTask = progressTask,
                                isAdRewardAdsTaskFinished = true,
                            )
                        )
                    }
                } else {
                    adRewardEvents.tryEmit(
                        RewardFeedbackUiEvent(
                            bonus = data.bonus,
                            currentDaily = dailyBean,
                            nextDaily = null,
                            progressTask = null,
                            isAdRewardAdsTaskFinished = false,
                        )
                    )
                    //不弹框，直接刷新任务列表
                    getMissionsList(isBlockingLoad = false)
                }

            }
            // Reached whether or not finishAdTask returned data, so loading is cleared on both
            // paths.
            loading.value = false
        }
    }

    fun claimStageReward(
        taskId: String,
        progressIndex: Int
    ) {
        viewModelScope.launch {
            loading.value = true
            val prizeResult = missionRepository.getStageReward(progressIndex, taskId)
            val progressPrize = prizeResult.g0()
            if (progressPrize != null) {
                UserInfoManager.getInstance().fetchUserInfo(null)
                // Only rewardType 1 shows an amount. Every other type, including 2, gets the fixed
                // task message below.
                if (progressPrize.rewardType == 2) {
                    refreshAdvertsConfigAfterFreeAdReward()
                }
                val missionsResult = missionRepository.getMissionsList()
                val latestMissionsBean = missionsResult.g0()
                if (latestMissionsBean.hasMissions()) {
                    applyMissionsBean(latestMissionsBean)
                } else {
                    // The stage reward is still announced below even when this refresh fails.
                    handleError(missionsResult)
                }
                if (progressPrize.rewardType == 1) {
                    ThreadUtils.runOnUiThread(ShowToastTask(progressPrize.rewardAmount))
                } else {
                    ThreadUtils.runOnUiThread(
                        ShowTaskMessage(
                            13
                        )
                    )
                }
            } else {
                handleError(prizeResult)
            }
            loading.value = false
        }
    }

    fun getH5Url(dailyBean: MissionsBean.DailyBean) {
        viewModelScope.launch {
            LogUtils.logDebugTagged("MissionsViewModelV2", "getH5Url")
            loading.value = true
            val result = missionRepository.getH5Url(dailyBean)
            // Cleared before the result is checked, so the spinner also stops on the error path.
            loading.value = false
            val data = result.g0()
            if (data != null && !data.url.isNullOrEmpty()) {
                LogUtils.logDebugTagged("MissionsViewModelV2", "getH5Url result = ${data.url}")
                stageRewardEvents.tryEmit(data.url)
                // dailyBean is set only when the url is non-empty. notifyReceiveH5Reward and the
                // observer do nothing while it is null.
                this@MissionsViewModelV2.dailyBean = data
            } else {
                withContext(Dispatchers.Main) {
                    ThreadUtils.showMessage(ResourceHelper.getString(R.string.err_net_error, App.instance))
                }
            }
        }
    }


    /**
     * With isBlockingLoad the page shows LoadingState first and falls to ErrorState on any
     * failure. Without it, a failure keeps the current content only if the page is already in
     * SuccessState.
     */
    fun getMissionsList(isBlockingLoad: Boolean) {
        viewModelScope.launch {
            LogUtils.logDebugTagged(
                "MissionsViewModelV2",
                "getMissionsList() start, isBlockingLoad=$isBlockingLoad, currentPageState=${stateFlow.value}"
            )
            // 阻塞加载时使用 LoadingState 锁屏；
            // 其他刷新场景只更新业务数据，不回退为全页 loading。
            if (isBlockingLoad) {
                stateHolder.value = LoadingState
            }

            val result = withContext(Dispatchers.IO) {
                missionRepository.getMissionsList()
            }
            val missionsBean = result.g0()
            LogUtils.logDebugTagged(
                "MissionsViewModelV2",
                "getMissionsList() resultType=${result::class.java.simpleName}, " +
                    "hasData=${missionsBean != null}, dailySize=${missionsBean?.daily?.size ?: -1}, " +
                    "oneTimeSize=${missionsBean?.one_time?.size ?: -1}, weeklySize=${missionsBean?.weekly?.size ?: -1}"
            )
            // Success is decided by hasMissions, not by the result type, so a successful response
            // that fails this check takes the failure path.
            val resolvedSuccess = missionsBean.hasMissions()
            LogUtils.logDebugTagged(
                "MissionsViewModelV2",
                "getMissionsList() resolvedSuccess=$resolvedSuccess"
            )

            // 任何成功返回且包含 Reward 可展示模块，都应解除阻塞并消费数据。
            if (resolvedSuccess) {
                applyMissionsBean(missionsBean)
                stateHolder.value = SuccessState
                LogUtils.logDebugTagged(
                    "MissionsViewModelV2",
                    "emitResult success=true, isBlockingLoad=$isBlockingLoad"
                )
                // Returns here so the failure handling below runs only when there are no missions.
                return@launch
            }

            // 仅当不是阻塞加载，且当前已经处于 Success 状态时，后台刷新失败才走局部错误处理。
            if (!isBlockingLoad && stateFlow.value == SuccessState) {
                handleError(result)
            } else {
                // 其它情况统一走页面级错误兜底（含 Loading 场景）。
                stateHolder.value = ErrorState
            }

            LogUtils.logDebugTagged(
                "MissionsViewModelV2",
                "emitResult success=false, isBlockingLoad=$isBlockingLoad"
            )
        }
    }


    /**
     * Waits for the H5 reward callback, then reports the task only if the stay outlasted the task
     * interval. Unless the coroutine is cancelled, it ends with dailyBean and refreshing cleared,
     * so the next H5 task never sees a callback from this one.
     */
    private fun startObserverH5AdWatchResult() {
        viewModelScope.launch {
            val initialDailyBean = dailyBean ?: return@launch
            val url = initialDailyBean.url
            AdsActionEvent(
                AdsActionEvent.Scene.MISSION_CENTER_BY_H5_AD_TASK,
                adUnitId = url,
            ).send()
            val beginShowTime = System.currentTimeMillis()
            try {
                val waitMissionH5RewardEvent = CompletableDeferred<Boolean>()
                // Published before refreshing is checked, so a callback arriving from now on
                // completes this deferred instead of setting the flag.
                refreshJob = waitMissionH5RewardEvent
                if (refreshing) {
                    // 监听开始前已收到奖励回调
                    refreshing = false
                    waitMissionH5RewardEvent.complete(true)
                }
                // 上报 H5 广告播放
                launch {
                    // Runs in a child coroutine so the play report does not hold up the wait
                    // below.
                    try {
                        missionRepository.recordH5AdPlay(url)
                    } catch (throwable: Throwable) {
                        // 这里仅吞掉异常，避免异常向上传播。
                    }
                }
                //等待 H5 奖励回调通知
                waitMissionH5RewardEvent.await()
                // This second is counted in the stay measured below.
                delay(1000)
            } catch (throwable: Throwable) {
                // 忽略等待过程中的异常，继续处理结果
            }

            // Cleared so a later callback goes to refreshing instead of a finished deferred.
            refreshJob = null

            // dailyBean is read again after the wait because it is a property and may have changed
            // or been cleared meanwhile.
            val currentDailyBean = dailyBean
            if (currentDailyBean == null) {
                dailyBean = null
                refreshing = false
                return@launch
            }

            // interval is treated as seconds. With interval 15, a 12 s stay gives 12000 <= 15000,
            // so the task is not reported and only claimResultEvents fires.
            if (System.currentTimeMillis() - beginShowTime <= currentDailyBean.interval * 1000) {
                claimResultEvents.tryEmit(currentDailyBean)
                // 停留时间未超过任务间隔
            } else {
                // 停留时间超过任务间隔，上报任务完成
                loading.value = true
                val adResult = missionRepository.finishAdTask(currentDailyBean)
                LogUtils.logDebugTagged(
                    "MissionsViewModelV2",
                    "完成 H5 任务  id = ${currentDailyBean.id}"
                )
                val data =
                    adResult.g0()
                if (data == null) {
                    claimResultEvents.tryEmit(currentDailyBean)
                } else {
                    val bonus = data.bonus
                    UserInfoManager.getInstance().fetchUserInfo(null)
                    val missionResult = missionRepository.getMissionsList()
                    val latestMissionsBean = missionResult.g0()
                    if (latestMissionsBean.hasMissions()) {
                        LogUtils.logDebugTagged("MissionsViewModelV2", " 设置新的任务数据")
                        applyMissionsBean(latestMissionsBean)
                    }
                    // The task just done wins if the refreshed list still shows it at task_status
                    // 0. Otherwise the first other unfinished H5 task is used.
                    val nextH5TaskList =
                        (missionsBean?.daily ?: listOf()).filter { it.task_type != 1 && it.group == 8 }
                    val nextH5Task = nextH5TaskList.firstOrNull {
                        it.id == currentDailyBean.id && it.task_status == 0
                    } ?: nextH5TaskList.firstOrNull {
                        it.task_status == 0
                    }
                    LogUtils.logDebugTagged("MissionsViewModelV2", "下一个h5 任务为 id = ${nextH5Task?.id}")
                    val progressTask =
                        missionsBean?.progress_tasks?.firstOrNull { it.progress.isNotEmpty() }

                    if (nextH5Task != null) {
                        adRewardEvents.tryEmit(
                            RewardFeedbackUiEvent(
                                bonus = bonus,
                                currentDaily = currentDailyBean,
                                nextDaily = nextH5Task,
                                progressTask = progressTask,
                                isAdRewardAdsTaskFinished = true,
                            )
                        )
                    } else {
                        // When no unfinished H5 task is left, only the bonus is sent, and on
                        // errorEvents.
                        errorEvents.tryEmit(bonus)
                    }


                }
            }

            loading.value = false
            dailyBean = null
            refreshing = false
        }
    }


}
