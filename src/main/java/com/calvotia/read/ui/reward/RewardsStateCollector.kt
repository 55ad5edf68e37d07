/*
 * Each instance is bound to one stream by its type, and emit casts the value to what that stream
 * carries. A wrong value type fails the cast. The branches share state on the fragment and its
 * rewards view model. The scroll and visibility flags are written by types 1 and 7, and each reads
 * the other's latest value. The sign-in claimed and ready flags are written by type 9 and by the
 * fallback branch, and their refreshes depend on each other. The daily adapter's task list is
 * edited in place by types 4 and 5.
 */
package com.calvotia.read.ui.reward

import android.view.View
import android.app.Dialog
import com.calvotia.common.view.hideFragmentProgressDialog
import com.calvotia.common.view.showDialogSafely
import com.calvotia.common.view.showFragmentProgressDialog
import com.calvotia.read.R
import com.calvotia.read.model.ProgressTask
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.entity.MissionsBean
import com.calvotia.read.ui.dialog.RateDialog
import com.calvotia.read.ui.dialog.RateFeedbackDialog
import com.calvotia.read.ui.dialog.RateSuccessDialog
import com.calvotia.read.utils.BrowserUtils
import app.util.DateUtils
import app.util.LogUtils
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * 福利页多个数据流共用的收集器，type 决定当前处理的是哪一个数据流。
 */
class RewardsStateCollector(
    val fragment: TabRewardsFragmentV2,
    val type: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (type) {
            0 -> {
                // 签到流程完成后，检查是否需要进入评分流程
                val ratingViewModel = fragment.ratingViewModel
                // userId is null when no user info is loaded, and it is passed on unchanged.
                val userId = UserInfoManager.getInstance().userInfo?.id
                // The rating flow runs only on the home tab's page, not on the stand-alone one.
                val ratingDisabled = fragment.isTopLevel
                LogUtils.logDebugTagged("RewardsRatingViewModel", "onCheckInFlowCompleted()")
                // With rating disabled the rating state is left untouched, but the preload refresh
                // at the end still runs.
                if (!ratingDisabled) {
                    ratingViewModel.onCurrentUserUpdated(userId, true)
                    ratingViewModel.onCheckInFlowCompleted()
                }
                fragment.rewardsViewModel.refreshPreloads("福利页签到流程完成", false)
            }
            1 -> {
                // Types 1 and 7 share this rule. The progress dialog is hidden only when
                // hasScrolled and isVisibleToUser are both false, and is shown otherwise. For
                // example, hasScrolled true with isVisibleToUser false still shows it. Each branch
                // updates only its own flag and reads the other flag as last stored.
                fragment.hasScrolled = value as Boolean
                if (!fragment.hasScrolled && !fragment.isVisibleToUser) {
                    fragment.hideFragmentProgressDialog()
                } else {
                    fragment.showFragmentProgressDialog()
                }
            }
            2 -> {
                // A null or blank value leaves resetText empty, so the label ends up hidden.
                val resetAt = value as String?
                var resetText = ""
                if (resetAt != null) {
                    if (!resetAt.isBlank()) {
                        val time = DateUtils.formatUtc(resetAt, "HH:mm")
                        try {
                            // The pattern takes the offset from the string itself.
                            // Calendar.getInstance() uses the device's default zone, so the
                            // weekday is computed in that zone. DAY_OF_WEEK runs from 1 for Sunday
                            // to 7 for Saturday; for example, 4 maps to "wednesday".
                            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault())
                            format.timeZone = TimeZone.getTimeZone("UTC")
                            val date = format.parse(resetAt)
                            val calendar = Calendar.getInstance()
                            calendar.time = date
                            when (calendar.get(Calendar.DAY_OF_WEEK)) {
                                1 -> resetText = "sunday"
                                2 -> resetText = "monday"
                                3 -> resetText = "tuesday"
                                4 -> resetText = "wednesday"
                                5 -> resetText = "thursday"
                                6 -> resetText = "friday"
                                7 -> resetText = "saturday"
                            }
                        } catch (e: ParseException) {
                            // 解析失败时不显示星期
                        }
                        // If parsing failed, the weekday is empty, but the formatted string still
                        // holds the time. The label therefore stays visible.
                        resetText = fragment.getString(R.string.rewards_weekly_resets_at, time, resetText)
                    }
                }
                fragment.weeklySectionHeaderBinding.tvSectionReset.text = resetText
                fragment.weeklySectionHeaderBinding.tvSectionReset.visibility =
                    if (!resetText.isBlank()) View.VISIBLE else View.GONE
            }
            3 -> {
                // The value must be a non-null String; a null fails this cast.
                val url = value as String
                LogUtils.logDebugTagged("TabRewardsFragmentV2", "browserUtils launchH5Url=$url")
                BrowserUtils.openUrl(fragment.requireContext(), url)
            }
            4 -> {
                val task = value as ProgressTask?
                val adapter = fragment.dailyAdapter
                val tasks = adapter.tasks
                // A null task or an empty or null adapter list changes nothing.
                if (task != null && tasks != null && !tasks.isEmpty()) {
                    for (i in tasks.indices) {
                        // Every row is cast to DailyBean, so the adapter list must contain only
                        // that type.
                        val bean = tasks[i] as MissionsBean.DailyBean
                        if (bean.viewType == 8) {
                            val progressTask = bean.progress_task
                            if (progressTask != null && progressTask.id == task.id) {
                                bean.progress_task = task
                                adapter.notifyItemChanged(i)
                                // Only the first viewType 8 row whose progress task id matches is
                                // replaced. Only that position is redrawn.
                                break
                            }
                        }
                    }
                }
            }
            5 -> {
                val entry = value as DailyHeadSummaryUiUpdate
                val adapter = fragment.dailyAdapter
                val claimedBonus = entry.claimedBonus
                val claimableBonus = entry.claimableBonus
                val tasks = adapter.tasks
                // Both bonus values go onto the first viewType 1 row, which is the same header row
                // the daily collector reads its reset time from. Later header rows are left as
                // they were.
                if (tasks != null && !tasks.isEmpty()) {
                    for (i in tasks.indices) {
                        val headItem = tasks[i] as MissionsBean.DailyBean
                        if (headItem.viewType == 1) {
                            headItem.progress_task_claimed_bonus = claimedBonus
                            headItem.progress_task_claimable_bonus = claimableBonus
                            adapter.notifyItemChanged(i)
                            break
                        }
                    }
                }
            }
            6 -> {
                // Any Number is accepted and truncated to Int; for example, a Long 3 or a Double
                // 3.7 both give 3.
                val count = (value as Number).toInt()
                LogUtils.logDebugTagged("TabRewardsFragmentV2", "showAllH5CompletedDialog 展示 showAllH5CompletedDialog")
                fragment.showDialogSafely("TabRewardsFragmentV2") { H5AllCompletedDialog(it, count, fragment) }
            }
            7 -> {
                fragment.isVisibleToUser = value as Boolean
                if (!fragment.hasScrolled && !fragment.isVisibleToUser) {
                    fragment.hideFragmentProgressDialog()
                } else {
                    fragment.showFragmentProgressDialog()
                }
            }
            8 -> {
                val action = value as RewardUiEvent
                when (action) {
                    is ShowRateDialog -> {
                        // The rating dialog is skipped on the top-level page, which matches the
                        // rating check in type 0.
                        if (!fragment.isTopLevel) {
                            val dialog = fragment.rateDialog
                            // Each dialog field guards against stacking, so a new dialog is built
                            // only when none is stored or the stored one is not showing.
                            if (dialog == null || !dialog.isShowing) {
                                LogUtils.logDebugTagged("TabRewardsFragmentV2", "showAppRatingDialog")
                                val dialogRef = Ref.ObjectRef<Dialog?>()
                                // dialogRef is handed to the factory and read back after the call.
                                // The fragment field is assigned only when showDialogSafely
                                // returns true; the cast is nullable, so an unset ref stores null.
                                if (fragment.showDialogSafely("TabRewardsFragmentV2", RewardDialogFactory(fragment, dialogRef, 0))) {
                                    fragment.rateDialog = dialogRef.element as RateDialog?
                                }
                            }
                        }
                    }
                    is ShowFeedbackDialog -> {
                        val score = action.score
                        val dialog = fragment.rateFeedbackDialog
                        if (dialog == null || !dialog.isShowing) {
                            LogUtils.logDebugTagged("TabRewardsFragmentV2", "showLowScoreFeedbackDialog")
                            val dialogRef = Ref.ObjectRef<Dialog?>()
                            // The lambda stores the built dialog in dialogRef before returning it,
                            // so the field can be set once the show succeeds.
                            if (fragment.showDialogSafely("TabRewardsFragmentV2") { (RewardsFeedbackAction(score, fragment).invoke(it) as Dialog).also { dialog -> dialogRef.element = dialog } }) {
                                fragment.rateFeedbackDialog = dialogRef.element as RateFeedbackDialog?
                            }
                        }
                    }
                    is ShowSuccessDialog -> {
                        val dialog = fragment.rateSuccessDialog
                        if (dialog == null || !dialog.isShowing) {
                            LogUtils.logDebugTagged("TabRewardsFragmentV2", "showHighScoreSuccessDialog")
                            val dialogRef = Ref.ObjectRef<Dialog?>()
                            if (fragment.showDialogSafely("TabRewardsFragmentV2", RewardDialogFactory(fragment, dialogRef, 1))) {
                                fragment.rateSuccessDialog = dialogRef.element as RateSuccessDialog?
                            }
                        }
                    }
                }
            }
            9 -> {
                // An empty list does nothing. In particular, it does not reset
                // optionalRewardClaimed to false.
                if (!(value as List<*>).isEmpty()) {
                    val rewardsViewModel = fragment.rewardsViewModel
                    rewardsViewModel.optionalRewardClaimed = true
                    rewardsViewModel.refreshPreloads("福利页签到记录数据更新", false)
                }
            }
            else -> {
                // This branch takes every type outside 0 to 9. The first two Triple elements must
                // be Booleans; the third is not read.
                val triple = value as Triple<*, *, *>
                val rewardsViewModel = fragment.rewardsViewModel
                val granted = triple.first as Boolean
                val complete = triple.second as Boolean
                // Readiness and the new state are stored even when no refresh follows. A later
                // type 9 refresh therefore sees them.
                rewardsViewModel.optionalRewardReady = true
                rewardsViewModel.optionalReward = SignRewardState(
                    granted,
                    complete,
                )
                // 签到记录已就绪时才触发重组
                if (rewardsViewModel.optionalRewardClaimed) {
                    // If the claimed flag is not yet set, no refresh happens here. The next
                    // non-empty type 9 emission sets the flag and refreshes with this state
                    // already in place.
                    rewardsViewModel.refreshPreloads("福利页签到状态更新", false)
                }
            }
        }
    }
}
