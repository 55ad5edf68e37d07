/*
 * Drives the in-app rating flow: it fetches the questionnaire status in the background ahead of
 * time, and when the check-in flow finishes it decides from that result and a stored per-user
 * break time whether to emit a rating-dialog event. A chosen score either goes straight to
 * submission or first triggers a feedback dialog. Submissions raise ratingStateFlow for their
 * duration. A user change or clearing the ViewModel cancels the pending request and resets the
 * flags, so the next prepare call fetches again.
 */
package com.calvotia.read.ui.reward

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.calvotia.read.data.remote.v2.ApiSuccess
import com.calvotia.read.data.repository.MissionRepositoryV2
import com.calvotia.read.model.QuestionnaireCheck
import com.calvotia.read.model.db.DataManager
import com.calvotia.read.model.db.UserInfoManager
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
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

    private var isQuestionnaireRequested = false

    /**
     * Starts as the user logged in when the ViewModel is built; syncQuestionnaireState compares
     * incoming ids against it to detect a user change.
     */
    private var currentUserId = UserInfoManager.getInstance().userInfo?.id
    private var ratingShown = false
    private var questionnaireJob: Deferred<QuestionnaireCheck?>? = null
    /**
     * True only while submitQuestionnaire is running.
     */
    private val ratingStateFlow = MutableStateFlow(false)
    var debounceJob: Job? = null
    var exitOnce = false

    /**
     * With no buffered replay, an event emitted while no collector is active is lost; the single
     * extra slot lets tryEmit succeed without suspending when a collector is slow.
     */
    private val questionnaireEvents = MutableSharedFlow<RewardUiEvent>(
        replay = 0,
        extraBufferCapacity = 1,
    )
    val questionnaireEventsFlow: SharedFlow<RewardUiEvent> = questionnaireEvents.asSharedFlow()

    fun isQuestionnaireRequested(): Boolean = isQuestionnaireRequested
    suspend fun getQuestionnaireStatus() = (missionRepository.checkQuestionnaire() as? ApiSuccess)?.data
    fun getRatingStateFlow(): MutableStateFlow<Boolean> = ratingStateFlow
    fun isRatingShown(): Boolean = ratingShown
    fun setRatingShown(shown: Boolean) { ratingShown = shown }

    private suspend fun loadQuestionnaireCheck() = withContext(Dispatchers.IO) {
        getQuestionnaireStatus()
    }

    fun onCheckInFlowCompleted() {
        // Nothing happens unless prepareQuestionnaireIfNeeded has started a request that has not
        // yet been consumed.
        val request = questionnaireJob ?: return
        viewModelScope.launch {
            val questionnaireCheck = request.await()
            // Clearing the job and setting the flag stops prepareQuestionnaireIfNeeded from
            // fetching again until syncQuestionnaireState resets them for a different user.
            questionnaireJob = null
            isQuestionnaireRequested = true
            LogUtils.logDebugTagged(
                "RewardsRatingViewModel",
                "handleQuestionnaireAfterCheckIn() questionnaire=$questionnaireCheck"
            )
            if (questionnaireCheck != null && questionnaireCheck.valid) {
                val nextShowTime = DataManager.getInstance().getLong(KEY_NEXT_SHOW_TIME + currentUserId, 0L)

                // A stored value of 0 shows the dialog at once; otherwise, with cancelDays = 7,
                // server time must be at least 604,800,000 ms past the stored time.
                if (nextShowTime == 0L || (DateUtils.getServerTime() - nextShowTime >= questionnaireCheck.cancelDays * 24 * 3600 * 1000L)) {
                    questionnaireEvents.tryEmit(ShowRateDialog.instance)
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
                // The network call runs on the IO dispatcher; the finally block lowers the flag
                // even if the call throws or the coroutine is cancelled.
                val result = withContext(Dispatchers.IO) {
                    missionRepository.submitQuestionnaire(score, comment)
                }
                when (result) {
                    is ApiSuccess -> {
                        // Runs inside the same coroutine, so ratingStateFlow stays true until the
                        // callback returns.
                        onSuccess()
                    }

                    else -> handleError(result)
                }
            } finally {
                ratingStateFlow.emit(false)
            }
        }
    }

    /**
     * Four stars and above are submitted at once; a lower score asks for feedback first.
     */
    fun onScoreSelected(score: Int) {
        // Scores 4 and 5 are submitted with an empty comment; a 3, for example, emits
        // ShowFeedbackDialog(3) and submits nothing yet.
        if (score >= 4) {
            submitHighScoreRating(score, "")
        } else {
            questionnaireEvents.tryEmit(ShowFeedbackDialog(score))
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
            updateRateBreakTime(0L)
            questionnaireEvents.emit(ShowSuccessDialog.instance)
        }
    }

    /**
     * 提交反馈评分，成功后不做额外处理
     */
    fun onFeedbackSubmitted(score: Int, comment: String) {
        submitQuestionnaire(score, comment) { }
    }

    /**
     * A null argument stores the current server time; any other value is stored unchanged.
     * onCheckInFlowCompleted reads this value as nextShowTime.
     */
    fun updateRateBreakTime(time: Long? = null) {
        LogUtils.logDebugTagged(TAG, "updateRateBreakTime() time=$time")
        val breakTime = time ?: DateUtils.getServerTime()
        LogUtils.logDebugTagged("----", "setUserRatingBreakTime time = $breakTime")
        // The break time is stored per user; nothing is written without a logged-in user
        val userInfo = UserInfoManager.getInstance().userInfo ?: return
        DataManager.getInstance().putLong(KEY_NEXT_SHOW_TIME + userInfo.id, breakTime)
    }

    fun onCurrentUserUpdated(userId: String?, enableRatingFlow: Boolean) {
        LogUtils.logDebugTagged(TAG, "onCurrentUserUpdated() userId=$userId enableRatingFlow=$enableRatingFlow")
        // When the flow is disabled, neither the user sync nor the prefetch runs.
        if (!enableRatingFlow) return

        syncQuestionnaireState(userId)
        prepareQuestionnaireIfNeeded()
    }

    fun prepareQuestionnaireIfNeeded() {
        // Allows at most one request per user, and none after its result has been consumed.
        if (questionnaireJob != null || isQuestionnaireRequested) return

        LogUtils.logDebugTagged(TAG, "prepareQuestionnaireIfNeeded()")
        // 提前在后台请求问卷状态，签到流程结束后再使用结果
        questionnaireJob = viewModelScope.async { loadQuestionnaireCheck() }
    }

    private fun syncQuestionnaireState(userId: String?) {
        // An unchanged id, including null to null, keeps the pending request and flags as they
        // are.
        if (currentUserId == userId) return

        LogUtils.logDebugTagged(
        TAG, "syncQuestionnaireState() -> user changed, refresh questionnaire request: $currentUserId -> $userId"
    )
        // Cancelling drops the previous user's in-flight request, so its result is never awaited
        // for the new user.
        questionnaireJob?.cancel()
        questionnaireJob = null
        isQuestionnaireRequested = false
        currentUserId = userId
    }

    /**
     * Cancels any prefetch still running before the scope is torn down.
     */
    override fun onCleared() {
        questionnaireJob?.cancel()
        questionnaireJob = null
        isQuestionnaireRequested = false
        super.onCleared()
    }

    companion object {
        private const val TAG = "RewardsRatingViewModel"
        /**
         * The user id is appended to this prefix, so each user has a separate break time.
         */
        private const val KEY_NEXT_SHOW_TIME = "key_user_reward_app_rating_next_show_time_"
    }
}
