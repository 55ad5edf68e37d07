/*
 * Holds the check-in screen's state as flows and fills them from the API on Dispatchers.IO inside
 * viewModelScope. requestSignDate fetches the current Sunday-to-Saturday week, turns the record
 * into seven DateInfo entries, and updates dateList, isChecked, checkInDays and signState from it.
 * singV2 and reportEarnExtraReward post a check-in or an extra claim. On success they store the
 * bonus, refresh the user, show a toast and refetch the week; on failure they toast the server's
 * message. Results of all three also pass to SignStateCollector.
 */
package com.calvotia.read.ui.reward.check.`in`

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvotia.common.view.loadsir.callback.Callback
import com.calvotia.read.data.remote.RemoteFlows
import com.calvotia.read.data.repository.ApiServiceRepository
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.entity.DateInfo
import com.calvotia.read.model.entity.HttpResult
import com.calvotia.read.model.entity.RewardAdsReportBean
import com.calvotia.read.model.entity.SignDataBean
import com.calvotia.read.model.entity.SignRecordBean
import com.calvotia.read.utils.ShowToastTask
import com.calvotia.read.utils.ThreadUtils
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.util.DateUtils
class SignViewModel(private val userRepository: ApiServiceRepository) : ViewModel() {
    /**
     * With extraBufferCapacity 1, a tryEmit can succeed without suspending while a collector is
     * slow, but with no subscriber and no replay the value is dropped.
     */
    val refreshTrigger = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val isChecked = MutableStateFlow(false)
    /** Today checked in, today's reward can still be doubled by an ad, today's bonus. */
    val signState = MutableStateFlow(Triple(first = false, second = false, third = 0))
    val bonusState = MutableStateFlow(0)
    val dateList = MutableStateFlow(ArrayList<Any>())
    val showDialogEvent = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val toastEvent = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val navigateEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val retryEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val errorEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val dateFormat = SimpleDateFormat("yyyy-MM-dd")
    val loading = MutableStateFlow(false)
    /** The load state of the check-in module, as a LoadSir callback class. */
    val refreshEvent = MutableSharedFlow<Class<out Callback>>(replay = 1)
    val checkInDays = MutableStateFlow(0)
    /** The time a check-in attempt ended; the rewards tab then checks for the rating prompt. */
    val checkInFlowCompleted = MutableSharedFlow<Long>(extraBufferCapacity = 1)

    fun requestSignDate() {
        viewModelScope.launch(Dispatchers.IO) {
            // Fetched weeks go to SignStateCollector with 1, while the claim paths below pass 0.
            refreshSignDate(this@SignViewModel).collect(SignStateCollector(this@SignViewModel, 1))
        }
    }

    /** Checks in for today; a refusal (already checked in) shows the server's message. */
    fun singV2() {
        viewModelScope.launch(Dispatchers.IO) {
            loading.value = true
            RemoteFlows.asFlow(userRepository.apiService.checkIn())
                .onEach { onRewardResult(it) }
                .collect(SignStateCollector(this@SignViewModel, 0))
            // Emitted only after the claim flow has completed, whether the server accepted or
            // refused.
            checkInFlowCompleted.tryEmit(DateUtils.currentTimeMillis())
        }
    }

    /** Claims today's reward a second time after the reward ad. */
    fun reportEarnExtraReward() {
        viewModelScope.launch(Dispatchers.IO) {
            loading.value = true
            // Unlike singV2, this path emits no checkInFlowCompleted.
            RemoteFlows.asFlow(userRepository.apiService.claimCheckInReward())
                .onEach { onRewardResult(it) }
                .collect(SignStateCollector(this@SignViewModel, 0))
        }
    }

    private fun onRewardResult(result: HttpResult<RewardAdsReportBean>) {
        val data = result.data
        // Success needs both the flag and the data, so a success flag without data falls through
        // to the message toast.
        if (result.isSuccess && data != null) {
            bonusState.value = data.bonus
            UserInfoManager.getInstance().fetchUserInfo(null)
            ThreadUtils.runOnMainThread(ShowToastTask(data.bonus))
            // Refetching the week lets the list and signState show the new check-in.
            requestSignDate()
        } else {
            ThreadUtils.postToast(result.message)
        }
    }

    companion object {
        /* 刷新签到日期 */
        fun refreshSignDate(viewModel: SignViewModel) = viewModel.run {

            val tempCalendar = Calendar.getInstance().apply {
                timeInMillis = DateUtils.currentTimeMillis()
                firstDayOfWeek = Calendar.SUNDAY
            }

            // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so (d + 6) % 7 gives days since
            // Sunday: Sunday 0, Wednesday (4) 3, Saturday 6.
            val daysFromSunday = (tempCalendar.get(Calendar.DAY_OF_WEEK) + 6) % 7
            // The product stays within Int, at most 6 × 86,400,000 = 518,400,000. startTime keeps
            // the current time of day rather than midnight.
            val startTime = tempCalendar.timeInMillis - daysFromSunday * 24 * 60 * 60 * 1000

            val requestData = HashMap<String, String>().apply {
                put("start", DateUtils.format(startTime, "yyyy-MM-dd")!!)
                put("stop",DateUtils.format(
                    518400000L + startTime, "yyyy-MM-dd")!!
                )
            }

            RemoteFlows.asFlow(
                userRepository.apiService.createCheckInRecord(RemoteFlows.toRequestBody(requestData))
            ).map { result -> weekDays(result.data, startTime) }
                .onEach { dates: List<DateInfo> ->
                    dateList.value = ArrayList<Any>(dates)
                }
        }

        /** The seven days from [startTime], each with its record; empty without a record. */
        private fun SignViewModel.weekDays(record: SignRecordBean?, startTime: Long): List<DateInfo> {
            // A null record leaves isChecked, checkInDays and signState unchanged and empties
            // dateList.
            if (record == null) return emptyList()
            val gson = Gson()
            val today = DateUtils.format(DateUtils.currentTimeMillis(), "yyyy-MM-dd")
            val days = (0 until 7).map { i ->
                val time = startTime + i * 86400000L
                DateInfo().apply {
                    timestamp = time
                    isToday = DateUtils.format(time, "yyyy-MM-dd") == today
                    canSelect = true
                    // Records are keyed by the yyyy-MM-dd string. The Gson round trip turns
                    // whatever the map holds into a SignDataBean, and a missing day stays null.
                    signDataBean = record.list?.get(DateUtils.format(time, "yyyy-MM-dd"))
                        ?.let { gson.fromJson(gson.toJson(it), SignDataBean::class.java) }
                }
            }
            val todayData = days.firstOrNull { it.isToday }?.signDataBean
            // Only is_check_in == 1 counts as checked, and no entry for today means false.
            val signed = todayData?.is_check_in == 1
            isChecked.value = signed
            checkInDays.value = record.continuous_check_in_days
            // For example, today's entry with bonus 20 and watchAd status true gives
            // Triple(signed, true, 20), and no today entry gives a bonus of 0.
            signState.value = Triple(signed, record.watchAd?.isStatus == true, todayData?.bonus ?: 0)
            return days
        }
    }
}
