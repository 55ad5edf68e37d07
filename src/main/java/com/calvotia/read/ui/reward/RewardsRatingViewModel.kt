package com.calvotia.read.ui.reward

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.calvotia.read.data.remote.v2.ApiSuccess
import com.calvotia.read.data.repository.MissionRepositoryV2
import com.calvotia.read.model.QuestionnaireCheck
import com.calvotia.read.model.db.DataManager
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.DateUtils
import app.util.LogUtils

/**
 * 评分弹窗 ViewModel
 */
class RewardsRatingViewModel(
    private val missionRepository: MissionRepositoryV2
) : BaseViewModel() {

    val ratingStateFlow = MutableStateFlow<Boolean?>(null)
    val questionnaireEvents = MutableSharedFlow<RewardsDialogEvent>()

    private var questionnaireJob: Deferred<QuestionnaireCheck?>? = null

    suspend fun getQuestionnaireStatus() = missionRepository.checkQuestionnaire()

    private suspend fun loadQuestionnaireCheck() = withContext(Dispatchers.IO) {
        getQuestionnaireStatus()
    }

    fun prepareQuestionnaireIfNeeded() {
        // 提前在后台请求问卷状态，签到流程结束后再使用结果
        questionnaireJob = viewModelScope.async { loadQuestionnaireCheck() }
    }

    fun onCheckInFlowCompleted() {
        // Without a prefetch started by prepareQuestionnaireIfNeeded, nothing is shown.
        val request = questionnaireJob ?: return
        viewModelScope.launch {
            val questionnaireCheck = request.await()
            // Cleared after await, so later calls return early until another prefetch starts.
            questionnaireJob = null
            LogUtils.logDebugTagged(
                "RewardsRatingViewModel",
                "handleQuestionnaireAfterCheckIn() questionnaire=$questionnaireCheck"
            )
            if (questionnaireCheck != null && questionnaireCheck.valid) {
                val dataManager = DataManager.getInstance()
                val nextShowTime = dataManager.getUserRatingBreakTime()

                // Zero means no break time is stored, so show now. Otherwise cancelDays must have
                // passed in milliseconds: 3 days is 3 * 86,400,000 = 259,200,000.
                if (nextShowTime == 0L || (DateUtils.getServerTime() - nextShowTime >= questionnaireCheck.cancelDays * 24 * 3600 * 1000L)) {
                    questionnaireEvents.tryEmit(ShowRateDialog)
                }
            }
        }
    }

    /**
     * 提交评分，提交期间 ratingStateFlow 为 true
     */
    fun submitQuestionnaire(score: Int, comment: String, onSuccess: suspend () -> Unit) {
        viewModelScope.launch {
            ratingStateFlow.emit(true)
            try {
                val result = withContext(Dispatchers.IO) {
                    missionRepository.submitQuestionnaire(score, comment)
                }
                when (result) {
                    is ApiSuccess -> {
                        // Runs in viewModelScope's context, outside the IO block.
                        onSuccess()
                    }

                    else -> handleError(result)
                }
            } finally {
                // Resets even when the request or onSuccess throws.
                ratingStateFlow.emit(false)
            }
        }
    }

    /**
     * 提交高分评分，成功后把评分中断时间设为 0 并发出成功弹窗事件
     */
    fun submitHighScoreRating(score: Int, comment: String) {
        submitQuestionnaire(score, comment) {
            LogUtils.logDebugTagged(
                "RewardsRatingViewModel",
                "评分提交成功 设置中断时间为 0"
            )
            // Zero makes the break check pass on the next check-in.
            updateRateBreakTime(0L)
            questionnaireEvents.emit(ShowSuccessDialog)
        }
    }

    /**
     * 提交反馈评分，成功后不做额外处理
     */
    fun onFeedbackSubmitted(score: Int, comment: String) {
        submitQuestionnaire(score, comment) { }
    }

    private fun updateRateBreakTime(time: Long?) {
        DataManager.getInstance().updateRateBreakTime(time)
    }
}
