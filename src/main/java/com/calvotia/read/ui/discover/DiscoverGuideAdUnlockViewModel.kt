/*
 * Decides whether to fetch and show the ad-unlock guide dialog for the current book, and reports
 * progress to a DiscoverDialogScheduler. The getGuideAdUnlockInfo method checks a loading flag,
 * the current book id and a one-day cooldown, then collects the repository flow and finishes the
 * "guide_ad_unlock_request" task. Valid data adds a "guide_ad_unlock_show" task, is published
 * through guideAdUnlockState, records the show time and is cleared to null soon after.
 */
package com.calvotia.read.ui.discover

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.util.DateUtils
import app.util.LogUtils
import com.calvotia.read.data.repository.UserRepository
import com.calvotia.read.model.GuideAdUnlock
import com.calvotia.read.model.db.DataManager
import com.calvotia.read.model.scheduler.DiscoverDialogScheduler
import com.calvotia.read.utils.scheduler.Scheduler

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch

/**
 *
 * 广告观看引导弹窗
 */
class DiscoverGuideAdUnlockViewModel @Inject constructor(
    private val userRepository: UserRepository
) : ViewModel(){

    // 广告引导解锁信息 UI事件流
    val guideAdUnlockState = MutableLiveData<GuideAdUnlock?>(null)

    /**
     * Blocks overlapping requests; it is reset on the early exit, on a flow error and on each
     * emitted result.
     */
    var isLoading = false

    /**
     * 获取广告观看引导弹窗信息
     * [scheduler] 弹窗调度器 主要用于任务管理
     */
    fun getGuideAdUnlockInfo(scheduler: DiscoverDialogScheduler) = viewModelScope.launch(Dispatchers.IO) {
        if (isLoading) return@launch
        isLoading = true

        val currBookId = DataManager.getInstance().currBookId
        val userLatestGuideAdUnlockDialogShowTime = DataManager.getInstance().getUserLatestGuideAdUnlockDialogShowTime()
        LogUtils.d("准备获取广告引导解锁信息")

        // The cooldown is 86,400,000 ms against server time; a dialog shown 23 hours ago gives
        // 82,800,000, which is within the limit, so no request is made.
        if (currBookId.isNullOrEmpty() || ((DateUtils.getServerTimeStamp() - userLatestGuideAdUnlockDialogShowTime) <= 24 * 60 * 60 * 1000L)) {
            LogUtils.d("不满足广告引导解锁条件；bookId-$currBookId, latestShowTime-$userLatestGuideAdUnlockDialogShowTime,")
            scheduler.finishTask("guide_ad_unlock_request")
            isLoading = false
            return@launch
        }

        LogUtils.d("开始获取广告引导解锁信息")
        userRepository.guideAdUnlock(currBookId)
            .catch {
                isLoading = false
                scheduler.finishTask("guide_ad_unlock_request")
            }
            .collect {
                isLoading = false
                withContext(Dispatchers.Main) {
                    // The request task is finished even when the response has no data.
                    scheduler.finishTask("guide_ad_unlock_request")
                    it?.data?.let { guideAdUnlock ->
                        if (guideAdUnlock.isValidGuideAdUnlock()) {
                            LogUtils.d("获取广告引导解锁信息成功，准备显示弹窗")
                            scheduler.addTask(object : Scheduler.BaseTask() {

                                override fun name(): String {
                                    return "guide_ad_unlock_show"
                                }

                                override fun depends(): List<String> {
                                    return scheduler.getGuideAdUnlockDependTasks()
                                }

                                override fun run() {

                                }

                            })

                            // Observers receive the dialog data here; resetting it to null
                            // afterwards makes this a one-shot event, so a later observer sees
                            // null instead of the old data.
                            guideAdUnlockState.value = guideAdUnlock

                            // 记录弹窗显示时间并重置状态
                            withContext(Dispatchers.IO) {
                                delay(50)
                                // This starts the one-day cooldown checked before the request.
                                DataManager.getInstance().recordUserGuideAdUnlockDialogShowTime()
                                withContext(Dispatchers.Main) {
                                    guideAdUnlockState.value = null
                                }
                            }
                        }
                    }
                }
            }
    }
}
