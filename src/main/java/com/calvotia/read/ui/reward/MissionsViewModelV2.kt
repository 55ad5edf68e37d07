/*
 * Holds the state of a missions screen. It fetches the mission list through MissionRepositoryV2
 * and reshapes it in applyMissionsBean into a header bean plus daily, one-time and weekly lists
 * tagged with view types. These lists are published through state flows, while page status goes
 * through stateHolder. Actions such as finishing an ad task, claiming a stage reward or completing
 * an H5 task call the repository, refresh user info and the mission list, then report outcomes
 * through one-shot shared flows. The H5 path needs an order: getH5Url stores the task in
 * dailyBean, startObserverH5AdWatchResult waits on refreshJob, and notifyReceiveH5Reward completes
 * it, with the refreshing flag recording a reward that arrives before the wait starts.
 */
package com.calvotia.read.ui.reward

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.calvotia.common.view.ErrorState
import com.calvotia.common.view.LoadingState
import com.calvotia.common.view.PageLoadState
import com.calvotia.common.view.SuccessState
import com.calvotia.read.App
import com.calvotia.read.R
import com.calvotia.read.data.remote.v2.ApiSuccess
import com.calvotia.read.data.repository.AppRepository
import com.calvotia.read.data.repository.MissionRepositoryV2
import com.calvotia.read.model.ProgressTask
import com.calvotia.read.model.db.AdvertsConfigManager
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.entity.AdvertsConfig
import com.calvotia.read.model.entity.MissionsBean
import com.calvotia.read.track.event.AdsActionEvent
import com.calvotia.read.utils.ShowToastTask
import com.calvotia.read.utils.ThreadUtils
import java.util.Collections
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.LogUtils
import tasks.ShowTaskMessage

class MissionsViewModelV2 (
    val missionRepositoryV2: MissionRepositoryV2,
    val appRepository: AppRepository,
) : BaseViewModel() {
    companion object {
        /**
         * Used as list position 0 when progress items and the summary item are inserted at the
         * front of the daily list, and as the first index into a task's progress rows.
         */
        const val DEFAULT_INT = 0
    }
    /**
     * Latest mission data applied by applyMissionsBean; reportAds and the H5 flow read its daily
     * and progress_tasks lists after a refresh to pick the next task.
     */
    var missionsBean: MissionsBean? = null
    /**
     * H5 task returned by getH5Url; notifyReceiveH5Reward ignores rewards while it is null, and
     * startObserverH5AdWatchResult clears it when done.
     */
    var dailyBean: MissionsBean.DailyBean? = null
    /**
     * Each map links a task id to its position on the first non-empty load of its list; later
     * loads are sorted with these positions so rows keep their first order.
     */
    val dailyIndexes = HashMap<String,Int>()
    val oneTimeIndexes = HashMap<String,Int>()
    val weeklyIndexes = HashMap<String,Int>()
    val stateHolder = MutableStateFlow<PageLoadState>(LoadingState)
    /**
     * Same object as stateHolder, read back in getMissionsList to decide between a page-level
     * error and a local one.
     */
    val stateFlow = stateHolder
    val loading = MutableStateFlow(false)
    /**
     * Set only while startObserverH5AdWatchResult is waiting; notifyReceiveH5Reward completes it
     * to end that wait.
     */
    var refreshJob: CompletableDeferred<Boolean>? = null
    val headerBean = MutableStateFlow<MissionsBean.DailyBean?>(null)
    /**
     * Replaced by applyMissionsBean with the lists taken from each new MissionsBean.
     */
    val dailyList = MutableStateFlow<MutableList<MissionsBean.DailyBean>>(ArrayList())
    val oneTimeList = MutableStateFlow<MutableList<MissionsBean.DailyBean>>(ArrayList())
    val weeklyList = MutableStateFlow<MutableList<MissionsBean.DailyBean>>(ArrayList())
    /**
     * Event flows have no replay and one extra buffer slot, so tryEmit never suspends; with no
     * collector the event is dropped, and with a full buffer tryEmit returns false and the event
     * is lost.
     */
    val stageRewardEvents = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val adRewardEvents = MutableSharedFlow<RewardFeedbackUiEvent>(extraBufferCapacity = 1)
    val claimResultEvents = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val errorEvents = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val progressTaskEvents = MutableSharedFlow<ProgressTask>(extraBufferCapacity = 1)
    val progressBonusEvents = MutableSharedFlow<DailyHeadSummaryUiUpdate>(extraBufferCapacity = 1)
    /**
     * Weekly reset time from the latest options, or null when options are absent.
     */
    val weeklyRefreshAt = MutableStateFlow<String?>(null)
    /**
     * Shared flag: refreshMissionsListSilently uses it to skip a second refresh, and the H5 flow
     * uses it to remember a reward that arrived before the wait began;
     * startObserverH5AdWatchResult resets it at the end.
     */
    var refreshing = false

    /**
     * True when at least one of the four lists has an item; a null bean counts as empty, so
     * callers treat it as a failure.
     */
    private fun hasMissions(missionsBean: MissionsBean?): Boolean {
        return !(
            missionsBean?.daily.isNullOrEmpty()
                && missionsBean?.one_time.isNullOrEmpty()
                && missionsBean?.weekly.isNullOrEmpty()
                && missionsBean?.progress_tasks.isNullOrEmpty()
        )
    }

    /**
     * Called after a stage reward of type 2; a non-success fetch leaves the saved config
     * unchanged.
     */
    private suspend fun refreshAdvertsConfigAfterFreeAdReward() {
        val advertsConfig: AdvertsConfig? = (appRepository.fetchAdvertsConfig() as? ApiSuccess)?.data
        advertsConfig?.let {
            AdvertsConfigManager.getInstance().saveConfig(it)
        }
    }

    /**
     * A null bean is ignored and leaves all current lists as they are.
     */
    private fun applyMissionsBean(missionsBeanNew: MissionsBean?) {
        if (missionsBeanNew == null) return
        missionsBean = missionsBeanNew
        // Missing lists become new empty lists, so the steps below can index, sort and insert into
        // them.
        val daily_ = missionsBeanNew.daily ?: arrayListOf()
        val one_time_ = missionsBeanNew.one_time ?: arrayListOf()
        val weekly_ = missionsBeanNew.weekly ?: arrayListOf()
        // Indexing executes only when data is initialized.
        indexItems(dailyIndexes, daily_)
        indexItems(oneTimeIndexes, one_time_)
        indexItems(weeklyIndexes, weekly_)
        // View types are assigned after sorting, and the header extraction below depends on the
        // type 5 set here.
        assignViewTypes(daily_)
        assignViewTypes(one_time_)
        assignViewTypes(weekly_)

        // The first daily item of view type 5 becomes the header; all of them leave the daily list.
        val dailyMissionsIterator = daily_.iterator()
        var taskHeader: MissionsBean.DailyBean? = null
        while (dailyMissionsIterator.hasNext()) {
            val taskBean = dailyMissionsIterator.next()
            if (taskBean.viewType == 5) {
                if (taskHeader == null) taskHeader = taskBean
                // Removal goes through the iterator so the list can change during the loop; later
                // type 5 items are removed without becoming the header.
                dailyMissionsIterator.remove()
            }
        }
        // Null when no daily item has view type 5, which clears any previous header.
        headerBean.value = taskHeader
        // Progress tasks that have stages go first in the daily list.
        val progressTasks = missionsBeanNew.progress_tasks
            ?.toMutableList()
            .orEmpty()
        // Each progress task with stages is wrapped in a new bean of view type 8, and the batch is
        // inserted at position 0 in its original order.
        progressTasks.filter { !it.progress.isNullOrEmpty() }
            .map {
                MissionsBean.DailyBean().also { bean ->
                    bean.viewType = 8
                    bean.progress_task = it
                }
            }.let { progressTaskItems ->
                daily_.addAll(DEFAULT_INT, progressTaskItems)
            }
        // insert header item.
        if(daily_.isNotEmpty()) {
            // The summary row of view type 1 goes at position 0, above the progress items, only
            // when the daily list has rows. Example: daily A (group 5), B, C with one staged
            // progress task P gives header A and daily list [summary, P, B, C].
            val dailyRefreshAtIso = missionsBeanNew.options?.daily_refresh_at_iso ?: ""
            val weeklyRefreshAtIso = missionsBeanNew.options?.weekly_refresh_at_iso ?: ""
            MissionsBean.DailyBean().also {
                it.viewType = 1
                it.daily_refresh_at_iso = dailyRefreshAtIso
                it.weekly_refresh_at_iso = weeklyRefreshAtIso
                it.daily_h5_task_claimed_bonus = missionsBeanNew.options?.daily_h5_task_claimed_bonus ?: 0
                it.daily_h5_task_total_bonus = missionsBeanNew.options?.daily_h5_task_total_bonus ?: 0
            }.also {
                daily_.add(DEFAULT_INT, it)
            }
        }
        // Lists are published only after sorting and all insertions are finished.
        dailyList.value = daily_
        oneTimeList.value = one_time_
        weeklyList.value = weekly_

        // Only the first progress task with stages is announced; nothing is emitted when there is
        // none.
        progressTasks
            .firstOrNull { it.progress.isNotEmpty() }
            ?.let { firstProgressTask ->
                progressTaskEvents.tryEmit(firstProgressTask)
            }
        // Claimed and claimable progress bonus go to the header summary; nothing is emitted when
        // options is null.
        val progressBonusUpdate = missionsBeanNew.options?.let {
            DailyHeadSummaryUiUpdate(
                it.progress_task_claimed_bonus,
                it.progress_task_claimable_bonus,
            )
        }
        progressBonusUpdate?.let {
            progressBonusEvents.tryEmit(it)
        }
        weeklyRefreshAt.value = missionsBeanNew.options?.weekly_refresh_at_iso
    }
    /**
     * For task_type 1 beans, derives status, id, bonus and coin from the progress rows: the first
     * row with status 2 wins, else status 1 when all rows are 1, else 0. Example: statuses [1, 1,
     * 2, 0] stop at the third row, giving status 2 with that row's id, bonus and coin; [1, 1]
     * gives 1 with the first row's id; [1, 0] gives 0.
     */
    private fun assignViewTypes(daily_: MutableList<MissionsBean.DailyBean>) {
        daily_.forEach { bean ->
            if(bean.task_type==1) {
                val items = bean.progress
                if(items!=null && items.isNotEmpty()) {
                    var taskId = items[DEFAULT_INT].id
                    var isAllComplete = true
                    var isClaimed = false
                    for(item in items) {
                        if(item.task_status==2) {
                            isClaimed = true
                            isAllComplete = false
                            taskId = item.id
                            // Find the first row with a status of 2.
                            // Copy its bonus and coin to the task.
                            bean.bonus = item.bonus
                            bean.coin = item.coin
                            break
                        }
                        // Any row other than 1 seen before a status 2 row makes the whole task
                        // incomplete.
                        isAllComplete = isAllComplete and (item.task_status==1)
                    }
                    bean.task_status = if (isAllComplete) 1 else if (isClaimed) 2 else 0
                    bean.id = taskId
                }
            }
            // View type comes from task_type first, then group: task_type 1 gives 6, group 5 gives
            // 5, group 8 gives 4 and anything else gives 7.
            daily_.forEach { item ->
                val group = item.group
                if(item.task_type==1) {
                    item.viewType = 6
                } else when(group) {
                    5 -> item.viewType = 5
                    8 -> item.viewType = 4
                    else -> {
                        item.viewType = 7
                    }
                }
            }
        }
    }
    /**
     * An empty list neither records nor sorts, so the first non-empty load sets the positions; the
     * map is not cleared anywhere in this class.
     */
    private fun indexItems(indexes: HashMap<String,Int>, items: MutableList<MissionsBean.DailyBean>) {
        if (items.isNotEmpty()) {
            if (indexes.isEmpty()) {
                for ((index, obj) in items.withIndex()) {
                    // With duplicate ids, the later position overwrites the earlier one.
                    indexes[obj.id] = index
                }
            } else {
                // Restore the order recorded on the first load.
                Collections.sort(items, DailyBeanRankComparator(indexes))
            }
        }
    }

    /**
     * Ignored while refreshing is set; the flag stays set afterwards, since getMissionsList does
     * not clear it.
     */
    private fun refreshMissionsListSilently() {
        if (refreshing) return
        refreshing = true
        getMissionsList(false)
    }

    /**
     * Runs the reward side of the H5 handshake; with no stored H5 task the callback is dropped.
     */
    fun notifyReceiveH5Reward() {
        viewModelScope.launch {
            try {
                dailyBean ?: return@launch // 没有 H5 任务就直接返回
                val deferred = refreshJob
                // No live wait exists, so the flag lets a later startObserverH5AdWatchResult
                // complete its wait at once.
                if (deferred == null || deferred.isCompleted || deferred.isCancelled) {
                    refreshing =
                        true // 监听尚未开始，先记录已收到奖励回调
                } else {
                    // Ends the await in startObserverH5AdWatchResult, which then checks the time
                    // spent and reports the task.
                    deferred.complete(true)
                }
            } catch (throwable: Throwable) {
                // 忽略异常
            }
        }
    }

    /**
     * Reports a finished ad task. On success it refreshes user info, and when a dialog is wanted
     * it reloads missions to choose the next task before emitting the reward event. A non-success
     * result emits nothing and only clears loading.
     */
    fun reportAds(
        dailyBean: MissionsBean.DailyBean,
        shouldShowRewardDialog: Boolean,
    ) {
        viewModelScope.launch {
            loading.value = true
            val adResult = missionRepositoryV2.finishAdTask(dailyBean)
            LogUtils.logDebugTagged(
                "MissionsViewModelV2",
                "reportAds dailyBean = 当前任务 id 为 ${dailyBean.id}"
            )
            (adResult as? ApiSuccess)?.data?.let { data ->
                UserInfoManager.getInstance().fetchUserInfo(null)
                if (shouldShowRewardDialog) {
                    // Fetched inline so the next-task lookup below sees new data; the fallback
                    // getMissionsList runs in its own coroutine, so in that case the lookup reads
                    // the earlier missionsBean.
                    val missionsResult = missionRepositoryV2.getMissionsList()
                    val latestMissionsBean = (missionsResult as? ApiSuccess)?.data
                    if (hasMissions(latestMissionsBean)) {
                        LogUtils.logDebugTagged(
                            "MissionsViewModelV2",
                            "reportAds hasValidMissionContent  setupMissionList()"
                        )
                        applyMissionsBean(latestMissionsBean)
                    } else {
                        LogUtils.logDebugTagged("MissionsViewModelV2", "reportAds getMissionsList")
                        getMissionsList(isBlockingLoad = false)
                    }
                    val progressTask = missionsBean?.progress_tasks?.firstOrNull {
                        it.progress.isNotEmpty()
                    }
                    // Only group 8 tasks that are not task_type 1 get a next task: the same id if
                    // it is still at status 0, otherwise the first group 8 task at status 0.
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
                                completedTask = dailyBean,
                                nextTask = null,
                                progressTask = progressTask,
                                shouldShowRewardDialog = true,
                            )
                        )
                    } else if (dailyBean.group == 8 && cloneTaskBean == null) {
                        // No unclaimed group 8 task is left, so the bonus goes out as an error
                        // event instead of a reward dialog.
                        errorEvents.tryEmit(data.bonus)
                        loading.value = false
                    } else {
                        adRewardEvents.tryEmit(
                            RewardFeedbackUiEvent(
                                bonus = data.bonus,
                                completedTask = dailyBean,
                                nextTask = cloneTaskBean,
                                progressTask = progressTask,
                                shouldShowRewardDialog = true,
                            )
                        )
                    }
                } else {
                    // Without a dialog, the event carries no next or progress task, and the list
                    // is refreshed in the background.
                    adRewardEvents.tryEmit(
                        RewardFeedbackUiEvent(
                            bonus = data.bonus,
                            completedTask = dailyBean,
                            nextTask = null,
                            progressTask = null,
                            shouldShowRewardDialog = false,
                        )
                    )
                    //不弹框，直接刷新任务列表
                    getMissionsList(isBlockingLoad = false)
                }

            }
            loading.value = false
        }
    }

    /**
     * Claims the reward of one stage of a progress task. It then refreshes user info, the advert
     * config for type 2, and the mission list, and finally shows a message for the reward type.
     */
    fun claimStageReward(
        taskId: String,
        progressIndex: Int
    ) {
        viewModelScope.launch {
            loading.value = true
            val prizeResult = missionRepositoryV2.getStageReward(progressIndex, taskId)
            val progressPrize = (prizeResult as? ApiSuccess)?.data
            if (progressPrize != null) {
                UserInfoManager.getInstance().fetchUserInfo(null)
                if (progressPrize.rewardType == 2) {
                    refreshAdvertsConfigAfterFreeAdReward()
                }
                val missionsResult = missionRepositoryV2.getMissionsList()
                val latestMissionsBean = (missionsResult as? ApiSuccess)?.data
                if (hasMissions(latestMissionsBean)) {
                    applyMissionsBean(latestMissionsBean)
                } else {
                    // The claim itself succeeded, so only the list failure is passed to
                    // handleError.
                    handleError(missionsResult)
                }
                if (progressPrize.rewardType == 1) {
                    // Type 1 shows the reward amount as a toast; every other type shows task
                    // message 13.
                    ThreadUtils.runOnMainThread(ShowToastTask(progressPrize.rewardAmount))
                } else {
                    ThreadUtils.runOnMainThread(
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

    /**
     * Requests the H5 page for a task; on success the url goes out on stageRewardEvents and the
     * returned bean becomes dailyBean, which the H5 wait later reads.
     */
    fun getH5Url(dailyBean: MissionsBean.DailyBean) {
        viewModelScope.launch {
            LogUtils.logDebugTagged("MissionsViewModelV2", "getH5Url")
            loading.value = true
            val result = missionRepositoryV2.getH5Url(dailyBean)
            // Loading is cleared before the result is checked, so the error toast appears with
            // loading already off.
            loading.value = false
            val data = (result as? ApiSuccess)?.data
            if (data != null && !data.url.isNullOrEmpty()) {
                LogUtils.logDebugTagged("MissionsViewModelV2", "getH5Url result = ${data.url}")
                stageRewardEvents.tryEmit(data.url)
                this@MissionsViewModelV2.dailyBean = data
            } else {
                // A null result or an empty url shows a network error toast on the main thread.
                withContext(Dispatchers.Main) {
                    ThreadUtils.postToast(App.instance.getString(R.string.err_net_error))
                }
            }
        }
    }


    /**
     * Loads missions on the IO dispatcher and applies them on success; only a blocking load shows
     * the full-page loading state.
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
                missionRepositoryV2.getMissionsList()
            }
            val missionsBean = (result as? ApiSuccess)?.data
            LogUtils.logDebugTagged(
                "MissionsViewModelV2",
                "getMissionsList() resultType=${result::class.java.simpleName}, " +
                    "hasData=${missionsBean != null}, dailySize=${missionsBean?.daily?.size ?: -1}, " +
                    "oneTimeSize=${missionsBean?.one_time?.size ?: -1}, weeklySize=${missionsBean?.weekly?.size ?: -1}"
            )
            // Success means at least one module has items, so a success response with four empty
            // lists is handled as an error.
            val resolvedSuccess = hasMissions(missionsBean)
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
     * Waits for the H5 reward callback, then compares the time spent on the page with the task
     * interval to decide whether to report completion. getH5Url must have set dailyBean first.
     */
    fun startObserverH5AdWatchResult() {
        viewModelScope.launch {
            val initialDailyBean = dailyBean ?: return@launch
            val url = initialDailyBean.url
            AdsActionEvent().apply {
                scene = AdsActionEvent.Scene.MISSION_CENTER_BY_H5_AD_TASK
                adUnitId = url
            }.track()
            val beginShowTime = System.currentTimeMillis()
            try {
                val waitMissionH5RewardEvent = CompletableDeferred<Boolean>()
                // Published before refreshing is checked, so a reward arriving from now on
                // completes this deferred instead of setting the flag.
                refreshJob = waitMissionH5RewardEvent
                if (refreshing) {
                    // 监听开始前已收到奖励回调
                    refreshing = false
                    waitMissionH5RewardEvent.complete(true)
                }
                // 上报 H5 广告播放
                launch {
                    try {
                        missionRepositoryV2.recordH5AdPlay(url)
                    } catch (throwable: Throwable) {
                        // 这里仅吞掉异常，避免异常向上传播。
                    }
                }
                //等待 H5 奖励回调通知
                waitMissionH5RewardEvent.await()
                // The one-second pause is included in the time measured below.
                delay(1000)
            } catch (throwable: Throwable) {
                // 忽略等待过程中的异常，继续处理结果；取消时就此结束
                ensureActive()
            }

            // Cleared so that a late notifyReceiveH5Reward sets the flag instead of touching this
            // finished deferred.
            refreshJob = null

            val currentDailyBean = dailyBean
            if (currentDailyBean == null) {
                dailyBean = null
                refreshing = false
                return@launch
            }

            // Example: with interval 15, a total of 12000 ms is within 15000 and only emits
            // claimResultEvents, while 20000 ms reports the task as finished.
            if (System.currentTimeMillis() - beginShowTime <= currentDailyBean.interval * 1000) {
                claimResultEvents.tryEmit(currentDailyBean)
                // 停留时间未超过任务间隔
            } else {
                // 停留时间超过任务间隔，上报任务完成
                loading.value = true
                val adResult = missionRepositoryV2.finishAdTask(currentDailyBean)
                LogUtils.logDebugTagged(
                    "MissionsViewModelV2",
                    "完成 H5 任务  id = ${currentDailyBean.id}"
                )
                val data =
                    (adResult as? ApiSuccess)?.data
                // A failed completion report also emits claimResultEvents with the task.
                if (data == null) {
                    claimResultEvents.tryEmit(currentDailyBean)
                } else {
                    val bonus = data.bonus
                    UserInfoManager.getInstance().fetchUserInfo(null)
                    val missionResult = missionRepositoryV2.getMissionsList()
                    val latestMissionsBean = (missionResult as? ApiSuccess)?.data
                    if (hasMissions(latestMissionsBean)) {
                        LogUtils.logDebugTagged("MissionsViewModelV2", " 设置新的任务数据")
                        applyMissionsBean(latestMissionsBean)
                    }
                    // The next H5 task is chosen as in reportAds: the same id still at status 0,
                    // else the first group 8 task at status 0; a failed refresh leaves the earlier
                    // missionsBean in use.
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
                                completedTask = currentDailyBean,
                                nextTask = nextH5Task,
                                progressTask = progressTask,
                                shouldShowRewardDialog = true,
                            )
                        )
                    } else {
                        // No H5 task remains, so the bonus is sent as an error event.
                        errorEvents.tryEmit(bonus)
                    }


                }
            }

            // Resets the handshake state on both paths, so the next H5 task starts with no stored
            // task and no pending reward.
            loading.value = false
            dailyBean = null
            refreshing = false
        }
    }


}
