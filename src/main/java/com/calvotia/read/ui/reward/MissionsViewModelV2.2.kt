package com.calvotia.read.ui.reward

import androidx.lifecycle.viewModelScope
import androidx.work.impl.model.g0
import base.BaseViewModel
import com.calvotia.common.view.LoadingState
import com.calvotia.common.view.LoadingStateHolder
import com.calvotia.read.data.repository.AppRepository
import com.calvotia.read.data.repository.MissionRepositoryV2
import com.calvotia.read.model.ProgressTask
import com.calvotia.read.model.db.AdvertsConfigManager
import com.calvotia.read.model.entity.AdvertsConfig
import com.calvotia.read.model.entity.MissionsBean
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.s_2

/**
 * Loads missions, shapes them into daily, one-time and weekly rows, and reports claim and ad
 * results through one-shot event flows.
 */
class MissionsViewModelV2 (
    val missionRepositoryV2: MissionRepositoryV2,
    val appRepository: AppRepository,
) : BaseViewModel() {
    companion object {
        const val DEFAULT_INT = 0
    }
    var missionsBean: MissionsBean? = null
    var dailyBean: MissionsBean.DailyBean? = null
    /**
     * Each map records item positions by id from the first non-empty load; later loads are
     * re-sorted to match, so rows keep their places.
     */
    val dailyIndexes = HashMap<String,Int>()
    val oneTimeIndexes = HashMap<String,Int>()
    val weeklyIndexes = HashMap<String,Int>()
    val stateHolder = LoadingStateHolder(LoadingState.INITIAL)
    val stateFlow = stateHolder.state
    val loading = MutableStateFlow(false)
    var refreshJob: s_2? = null
    val headerBean = MutableStateFlow<MissionsBean.DailyBean?>(null)
    val dailyList = MutableStateFlow<MutableList<MissionsBean.DailyBean>>(ArrayList())
    val oneTimeList = MutableStateFlow<MutableList<MissionsBean.DailyBean>>(ArrayList())
    val weeklyList = MutableStateFlow<MutableList<MissionsBean.DailyBean>>(ArrayList())
    /**
     * A buffer of one lets tryEmit succeed while a collector still handles the previous value;
     * with no replay, late collectors miss earlier events.
     */
    val stageRewardEvents = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val adRewardEvents = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val claimResultEvents = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val errorEvents = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val progressTaskEvents = MutableSharedFlow<ProgressTask>(extraBufferCapacity = 1)
    val progressBonusEvents = MutableSharedFlow<DailyHeadSummaryUiUpdate>(extraBufferCapacity = 1)
    val weeklyRefreshAt = MutableStateFlow<String?>(null)
    var refreshing = false

    /**
     * Order matters: any loaded missions give CONTENT; an error code other than "0" with every
     * list empty gives ERROR; otherwise only code "0" changes the state.
     */
    fun showError() {
        viewModelScope.launch {
            // if any failed and no data, show retry
            val hasData = hasMissions(missionsBean)
            if (hasData) {
                loading.value = false
                stateHolder.update(LoadingState.CONTENT)
                return@launch
            }
            if (vmError().first != "0" && headerBean.value == null && dailyList.value.isEmpty() && oneTimeList.value.isEmpty() && weeklyList.value.isEmpty()) {
                loading.value = false
                stateHolder.update(LoadingState.ERROR)
                return@launch
            }
            if (vmError().first == "0") {
                loading.value = false
                stateHolder.update(LoadingState.CONTENT)
            }
        }
    }

    /**
     * A null bean counts as empty; one non-empty list, progress tasks included, is enough.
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
     * A failed fetch leaves the stored adverts config untouched.
     */
    private suspend fun refreshAdvertsConfigAfterFreeAdReward() {
        val advertsConfig: AdvertsConfig? = appRepository.fetchAdvertsConfig().g0()
        advertsConfig?.let {
            AdvertsConfigManager.getInstance().setAdvertsConfig(it)
        }
    }

    private fun applyMissionsBean(missionsBeanNew: MissionsBean?) {
        // A null result keeps every earlier list and event value.
        if (missionsBeanNew == null) return
        missionsBean = missionsBeanNew
        // When present these are the bean's own lists, so the removals and inserts below also
        // change missionsBean.
        val daily_ = missionsBeanNew.daily ?: arrayListOf()
        val one_time_ = missionsBeanNew.one_time ?: arrayListOf()
        val weekly_ = missionsBeanNew.weekly ?: arrayListOf()
        // Indexing executes only when data is initialized.
        indexItems(dailyIndexes, daily_)
        indexItems(oneTimeIndexes, one_time_)
        indexItems(weeklyIndexes, weekly_)
        // Runs after indexing, so the indexes key on ids as received, before a task_type 1 item
        // takes a stage id.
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
                dailyMissionsIterator.remove()
            }
        }
        // Null when no item has view type 5, clearing any earlier header.
        headerBean.value = taskHeader
        // Progress tasks that have stages go first in the daily list.
        val progressTasks = missionsBeanNew.progress_tasks
            ?.toMutableList()
            .orEmpty()
        // Only tasks with stages become view type 8 rows, inserted at index 0 in their own order.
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
            val dailyRefreshAtIso = missionsBeanNew.options?.daily_refresh_at_iso ?: ""
            val weeklyRefreshAtIso = missionsBeanNew.options?.weekly_refresh_at_iso ?: ""
            // The header row goes in after the progress rows, so it sits above them; missing
            // options give empty times and zero bonuses.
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
        dailyList.value = daily_
        oneTimeList.value = one_time_
        weeklyList.value = weekly_

        progressTasks
            .firstOrNull { it.progress.isNotEmpty() }
            ?.let { firstProgressTask ->
                progressTaskEvents.tryEmit(firstProgressTask)
            }
        val progressBonusUpdate = missionsBeanNew.options?.let {
            DailyHeadSummaryUiUpdate(
                claimedBonus = it.progress_task_claimed_bonus,
                claimableBonus = it.progress_task_claimable_bonus,
            )
        }
        progressBonusUpdate?.let {
            progressBonusEvents.tryEmit(it)
        }
        weeklyRefreshAt.value = missionsBeanNew.options?.weekly_refresh_at_iso
    }
    /**
     * For task_type 1 items the stages decide status and id. Example: statuses [1,1] give 1 and
     * the first stage's id; [1,0,2] stop at the third stage, giving 2 with its id, bonus and coin;
     * [1,0] give 0.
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
                        isAllComplete = isAllComplete and (item.task_status==1)
                    }
                    bean.task_status = if (isAllComplete) 1 else if (isClaimed) 2 else 0
                    bean.id = taskId
                }
            }
            daily_.forEach { item ->
                val group = item.group
                // task_type 1 outranks group; group 5 gives view type 5, which applyMissionsBean
                // moves into the header.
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
     * An empty list leaves the indexes untouched, so the next non-empty load still records them; a
     * repeated id keeps its last position.
     */
    private fun indexItems(indexes: HashMap<String,Int>, items: MutableList<MissionsBean.DailyBean>) {
        if (items.isNotEmpty()) {
            if (indexes.isEmpty()) {
                for ((index, obj) in items.withIndex()) {
                    indexes[obj.id] = index
                }
            } else {
                // Restore the order recorded on the first load.
                Collections.sort(items, DailyBeanRankComparator(indexes))
            }
        }
    }

    fun claimStageReward(stagePoint: Int, taskId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // A blank id emits 0 without calling the server.
            if (taskId.isNullOrBlank()) {
                stageRewardEvents.emit(0)
                return@launch
            }
            missionRepositoryV2.claimStageReward(
                request = H5ClaimStageRewardRequest(
                    tk_group_id = 26,
                    user_task_id = taskId,
                    stage_i = stagePoint,
                )
            ).g0()?.let { reward ->
                val updatedTaskId = reward.progress?.firstOrNull { it.stage == stagePoint }
                    ?.user_task_id
                    ?: taskId
                // updatedTaskId prefers the id the server returns for this stage, falling back to
                // the id sent.
                stageRewardEvents.emit(
                    StageRewardUiUpdate(
                        taskId = updatedTaskId,
                        stagePoint = stagePoint,
                        coinValue = reward.coin_add,
                        claimableBonus = reward.h5_task_claimable_bonus,
                        claimedBonus = reward.h5_task_claimed_bonus,
                    )
                )
            } ?: run {
                // Code 2006 reloads the list quietly and marks the task claimed in the failure
                // result; other errors carry no task.
                if (vmError().second == 2006) {
                    refreshMissionsListSilently()
                    claimResultEvents.emit(
                        H5ClaimResult.Failed(progressTask = ProgressTask(
                            id = taskId,
                            status = H5ClaimResultState.CLAIMED.code,
                        ))
                    )
                } else {
                    claimResultEvents.emit(H5ClaimResult.Failed())
                }
            }
        }
    }

    /**
     * summaryReload shows LOADING and skips the in-flight check; a quiet reload is dropped while
     * another load runs.
     */
    fun getMissionsList(summaryReload: Boolean) {
        viewModelScope.launch {
            if (!summaryReload && loading.value) return@launch
            loading.value = true
            if (summaryReload) stateHolder.update(LoadingState.LOADING)
            val success = missionRepositoryV2.getMissionsListV2().apply {
                g0()?.let { success ->
                    applyMissionsBean(success)
                }
            }
            // if: failed return error.
            if (success.g0() == null) {
                // A failed quiet reload goes straight to showError; a failed summary reload sets
                // CONTENT first, then falls through to the showError below.
                if (!summaryReload) {
                    loading.value = false
                    showError()
                    return@launch
                }
                stateHolder.update(LoadingState.CONTENT)
            }
            // Only one pending state update at a time; it clears loading and re-evaluates the
            // screen state.
            if(refreshJob?.isActive==true) {
                refreshJob?.cancel()
            } // if already active, then cancel it.
            refreshJob = viewModelScope.launch {
                loading.value = false
                showError()
            }
        }
    }

    private fun refreshMissionsListSilently() {
        // Skips when refreshing is already set.
        if (refreshing) return
        refreshing = true
        getMissionsList(false)
    }

    fun reportAds(dailyBean: MissionsBean.DailyBean, isLoop: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val user = user()
            val token = user.token
            val user_id = user.userId
            val task_id = dailyBean.id
            val news_id = dailyBean.news_id
            // Nothing is reported without a token and user id, or without a task id or news id;
            // ad_id prefers the task id.
            if(token==null || user_id==null) return@launch
            if(task_id==null && news_id==null) return@launch
            missionRepositoryV2.reportAds(
                MissionReportBean(
                    ad_id=task_id?:news_id,
                    ad_status=1,
                    support_lb=isLoop,
                )
            )?.also { success ->
                claimResultEvents.emit(
                    H5ClaimResult.Success()
                )
                // The adverts config is refetched before the list reload starts.
                refreshAdvertsConfigAfterFreeAdReward()
                refreshMissionsListSilently()
            } ?:  run {
                val error = vmError()
                // Code 2006 reloads the list and reports CLAIMED instead of FAILED.
                if (error.second == 2006) {
                    refreshMissionsListSilently()
                }
                claimResultEvents.emit(
                    H5ClaimResult.Failed(
                        resultState = if (error.second == 2006) H5ClaimResultState.CLAIMED else H5ClaimResultState.FAILED,
                        code = error.second,
                        message = error.first,
                    )
                )
            }
        }
    }
}
