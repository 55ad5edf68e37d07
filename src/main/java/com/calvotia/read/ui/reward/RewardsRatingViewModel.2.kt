package com.calvotia.read.ui.reward

import androidx.lifecycle.viewModelScope
import app.util.DateUtils
import app.util.LogUtils
import base.BaseViewModel
import com.calvotia.read.data.remote.v2.NetworkResult
import com.calvotia.read.data.repository.MissionRepositoryV2
import com.calvotia.read.model.db.DataManager
import com.calvotia.read.model.db.UserInfoManager
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class RewardsRatingViewModel(
    private val missionRepositoryV2: MissionRepositoryV2
) : BaseViewModel() {

    private var isQuestionnaireRequested = false

    private var currentUserId = UserInfoManager.getInstance().userInfo?.id
    private var ratingShown = false
    private var questionnaireJob: Deferred<*>? = null
    private val ratingStateFlow = MutableStateFlow(false)

    /**
     * No replay, so events emitted while nothing collects are lost; the one extra slot lets a
     * single pending emit not suspend.
     */
    private val questionnaireEvents = MutableSharedFlow<UiEvent>(
        replay = 0,
        extraBufferCapacity = 1,
    )
    private val questionnaireEventsFlow: SharedFlow<UiEvent> = questionnaireEvents.asSharedFlow()

    fun isQuestionnaireRequested(): Boolean = isQuestionnaireRequested
    suspend fun getQuestionnaireStatus() = missionRepositoryV2.checkQuestionnaire().dataOrNull()
    fun getRatingStateFlow(): MutableStateFlow<Boolean> = ratingStateFlow
    fun isRatingShown(): Boolean = ratingShown
    fun setRatingShown(shown: Boolean) { ratingShown = shown }
    /**
     * onPass runs only on success and only with true; an error is just logged, so callers get no
     * failure callback.
     */
    fun submitQuestionnaire(score: Int, comment: String?, onPass: (Boolean) -> Unit) {
        LogUtils.logDebugTagged(
        TAG, "submitQuestionnaire() score = $score comment = $comment"
    )
        viewModelScope.launch {
            val body = QuestionnaireSubmitBody(
                score = score,
                comment = comment,
                submit = true,
            )

            when (val result = missionRepositoryV2.submitQuestionnaire(body)) {
                is NetworkResult.Success -> {
                    onPass(true)
                }

                is NetworkResult.Error -> {
                    LogUtils.logDebugTagged(TAG, "Failed to submit questionnaire: ${result.message}")
                }

                is NetworkResult.Loading -> Unit
            }
        }
    }

    /**
     * Without an argument the break time is now; the key ends in the user id, e.g. user 42 writes
     * to the key ending in _42.
     */
    fun updateRateBreakTime(time: Long? = null) {
        LogUtils.logDebugTagged(TAG, "updateRateBreakTime() time=$time")
        val preferences = DataManager.getPreferences()
        val breakTime = time ?: DateUtils.currentTimeMillis()
        LogUtils.logDebugTagged("----", "setUserRatingBreakTime time = $breakTime")
        // The break time is stored per user; nothing is written without a logged-in user
        val userInfo = UserInfoManager.getInstance().userInfo ?: return
        preferences.putLong("key_user_reward_app_rating_next_show_time_" + userInfo.id, breakTime)
    }

    /**
     * With the rating flow disabled, neither the user check nor the questionnaire fetch runs.
     */
    fun onCurrentUserUpdated(userId: String?, enableRatingFlow: Boolean) {
        LogUtils.logDebugTagged(TAG, "onCurrentUserUpdated() userId=$userId enableRatingFlow=$enableRatingFlow")
        if (!enableRatingFlow) return

        // Reset before preparing, so a changed user gets a fresh fetch rather than the previous
        // user's job.
        syncQuestionnaireState(userId)
        prepareQuestionnaireIfNeeded()
    }

    fun prepareQuestionnaireIfNeeded() {
        // Only one fetch at a time: an existing job or an earlier request blocks another.
        if (questionnaireJob != null || isQuestionnaireRequested) return

        LogUtils.logDebugTagged(TAG, "prepareQuestionnaireIfNeeded()")
        // async keeps the Deferred so a user change or onCleared can cancel it.
        questionnaireJob = viewModelScope.async {
            getQuestionnaireStatus()
        }
    }

    private fun syncQuestionnaireState(userId: String?) {
        // The same user, including null to null, keeps the current job and flags.
        if (currentUserId == userId) return

        LogUtils.logDebugTagged(
        TAG, "syncQuestionnaireState() -> user changed, refresh questionnaire request: $currentUserId -> $userId"
    )
        questionnaireJob?.cancel()
        questionnaireJob = null
        isQuestionnaireRequested = false
        currentUserId = userId
    }

    /**
     * Drop the job and the request flag before the scope itself is cleared.
     */
    override fun onCleared() {
        questionnaireJob?.cancel()
        questionnaireJob = null
        isQuestionnaireRequested = false
        super.onCleared()
    }

    companion object {
        private const val TAG = "RewardsRatingViewModel"
    }
}
