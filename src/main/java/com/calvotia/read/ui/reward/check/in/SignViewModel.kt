package com.calvotia.read.ui.reward.check.`in`

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvotia.read.data.remote.RemoteFlows
import com.calvotia.read.data.repository.ApiServiceRepository
import com.calvotia.read.model.entity.DateInfo
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.j
import kotlinx.coroutines.launch
import app.util.DateUtils
class SignViewModel(private val userRepository: ApiServiceRepository) : ViewModel() {
    /**
     * Holds one pending value so an emit does not suspend while a collector is busy. With replay
     * 0, values sent with no collector are lost.
     */
    val refreshTrigger = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val isChecked = MutableStateFlow(false)
    val signState = MutableStateFlow(Triple(first = false, second = false, third = 0))
    val bonusState = MutableStateFlow(0)
    val dateList = MutableStateFlow(ArrayList<Any>())
    val showDialogEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val toastEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val navigateEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val retryEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val errorEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val dateFormat = SimpleDateFormat("yyyy-MM-dd")

    fun requestSignDate() {
        viewModelScope.launch(Dispatchers.IO) {
            refreshSignDate(this@SignViewModel).collect()
        }
    }

    companion object {
        /* 刷新签到日期 */
        fun refreshSignDate(viewModel: SignViewModel) = viewModel.run {

            val tempCalendar = Calendar.getInstance().apply {
                timeInMillis = DateUtils.currentTimeMillis()
                firstDayOfWeek = Calendar.SUNDAY
            }

            // Days since Sunday: SUNDAY (1) gives 0, WEDNESDAY (4) gives 3, SATURDAY (7) gives 6.
            val daysFromSunday = (tempCalendar.get(Calendar.DAY_OF_WEEK) + 6) % 7
            // At most 6 × 86,400,000 = 518,400,000, which fits in Int. The current time of day is
            // kept, but only the date is sent.
            val startTime = tempCalendar.timeInMillis - daysFromSunday * 24 * 60 * 60 * 1000

            val requestData = HashMap<String, String>().apply {
                // Throws if DateUtils.format returns null.
                put("start", DateUtils.format(startTime, "yyyy-MM-dd")!!)
                // 518,400,000 ms is six days, so stop is the Saturday of the same week.
                put("stop",DateUtils.format(
                    518400000L + startTime, "yyyy-MM-dd")!!
                )
            }

            // A new ArrayList is stored each time. StateFlow still skips notifying collectors when
            // the contents are equal to the current value.
            j.w(
                { dates: List<DateInfo> ->
                    dateList.value = ArrayList<Any>(dates)
                },
                RemoteFlows.asFlow(
                    userRepository.apiService.querySignDates(RemoteFlows.toRequestBody(requestData))
                )
            )
        }
    }
}
