/*
 * Turns values from several rewards-tab flows into fragment UI changes, with one collector
 * instance per flow and the int kind choosing the branch that casts and handles each value. The
 * branches read and write fragment state directly: two loading flags that together drive the
 * activity progress indicator, the daily adapter's task list, and the fragment fields holding the
 * rating dialogs. Each value is cast to the type its branch expects, so a collector built with the
 * wrong kind fails with a cast exception on its first emission.
 */
package com.calvotia.read.ui.reward

import android.view.View
import com.calvotia.common.view.showActivityProgress
import com.calvotia.common.view.showDialogSafely
import com.calvotia.read.R
import com.calvotia.read.model.ProgressTask
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.ui.dialog.RateDialog
import com.calvotia.read.ui.dialog.RateFeedbackDialog
import com.calvotia.read.ui.dialog.RateSuccessDialog
import com.calvotia.read.utils.BrowserUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.flow.FlowCollector
import app.util.DateUtils
import app.util.LogUtils

/**
 * Collects one of the rewards tab's flows; [kind] selects which flow this instance handles.
 */
class RewardsFlowCollector(
    val fragment: TabRewardsFragmentV2,
    val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                (value as Number).toLong()
                // Reports the end of the check-in flow to the rating view model with the signed-in
                // user's id, or null when no user info is stored, along with whether a check-in is
                // still in progress.
                val viewModel = fragment.ratingViewModel
                val userId = UserInfoManager.getInstance().userInfo?.id
                viewModel.onCheckInFlowCompleted(userId, fragment.isCheckInInProgress)
            }
            1 -> {
                val isRefreshing = value as Boolean
                // isResumePending belongs to this flow and isPendingRefresh to kind 6, and the
                // indicator follows their OR, so it stays up until both are false; for example,
                // true here and then false from kind 6 keeps it shown, and only a later false here
                // hides it.
                fragment.isResumePending = isRefreshing
                if (isRefreshing || fragment.isPendingRefresh) {
                    fragment.showActivityProgress()
                } else {
                    fragment.hideActivityProgress()
                }
            }
            2 -> {
                val url = value as String
                LogUtils.logDebugTagged(
                    "TabRewardsFragmentV2",
                    "browserUtils launchH5Url=$url",
                )
                // requireContext makes this branch depend on the fragment still being attached
                // when the URL arrives.
                BrowserUtils.launchH5Url(fragment.requireContext(), url)
            }
            3 -> {
                val claimedTask = value as ProgressTask?
                val adapter = fragment.dailyAdapter
                val items = adapter.tasks
                // A null claim or an empty list does nothing; otherwise the first viewType 8 row
                // whose task id equals the claimed id gets the new task object and only that row
                // is redrawn, and an id with no matching row changes nothing.
                if (claimedTask != null && !items.isNullOrEmpty()) {
                    for (index in items.indices) {
                        val item = items[index]
                        if (item.viewType == 8) {
                            val progressTask = item.progress_task
                            if (progressTask != null && progressTask.id == claimedTask.id) {
                                item.progress_task = claimedTask
                                adapter.notifyItemChanged(index)
                                break
                            }
                        }
                    }
                }
            }
            4 -> {
                val uiUpdate = value as DailyHeadSummaryUiUpdate
                val adapter = fragment.dailyAdapter
                val claimedBonus = uiUpdate.claimedBonus
                val claimableBonus = uiUpdate.claimableBonus
                val items = adapter.tasks
                // Both bonus totals go into the first viewType 1 row only, and just that row is
                // redrawn; an empty task list leaves the adapter untouched.
                if (!items.isNullOrEmpty()) {
                    for (index in items.indices) {
                        val item = items[index]
                        if (item.viewType == 1) {
                            item.progress_task_claimed_bonus = claimedBonus
                            item.progress_task_claimable_bonus = claimableBonus
                            adapter.notifyItemChanged(index)
                            break
                        }
                    }
                }
            }
            5 -> {
                val pendingSuccessCount = (value as Number).toInt()
                LogUtils.logDebugTagged(
                    "TabRewardsFragmentV2",
                    "showAllH5CompletedDialog 展示 showAllH5CompletedDialog",
                )
                // pendingSuccessCount is the bonus the all-completed dialog shows.
                fragment.showDialogSafely("TabRewardsFragmentV2") {
                    H5AllCompletedDialog(fragment.requireActivity(),
                        pendingSuccessCount, fragment)
                }
            }
            6 -> {
                val isRefreshing = value as Boolean
                // Mirror of kind 1: records this flow's flag and recomputes the indicator from
                // both flags.
                fragment.isPendingRefresh = isRefreshing
                if (fragment.isResumePending || isRefreshing) {
                    fragment.showActivityProgress()
                } else {
                    fragment.hideActivityProgress()
                }
            }
            7 -> {
                when (val event = value as RewardsDialogEvent) {
                    ShowRateDialog -> {
                        // The rating prompt is skipped while a check-in is running or while an
                        // earlier rating dialog is still showing; a null or dismissed dialog lets
                        // a new one open.
                        if (!fragment.isCheckInInProgress &&
                            fragment.rateDialog?.isShowing != true
                        ) {
                            LogUtils.logDebugTagged(
                                "TabRewardsFragmentV2",
                                "showAppRatingDialog",
                            )
                            // The dialog is captured from inside the factory lambda so it can be
                            // stored on the fragment, which happens only when showDialogSafely
                            // returns true; otherwise the old reference stays.
                            var dialog: RateDialog? = null
                            if (fragment.showDialogSafely("TabRewardsFragmentV2") {
                                    RateDialog(fragment.requireActivity()).apply {
                                        setRateListener(fragment)
                                    }.also { dialog = it }
                                }
                            ) {
                                fragment.rateDialog = dialog
                            }
                        }
                    }
                    is ShowFeedbackDialog -> {
                        val score = event.score
                        // Same guard and capture pattern as the rating dialog, but without the
                        // check-in condition; the event's score is passed to the feedback dialog.
                        if (fragment.rateFeedbackDialog?.isShowing != true) {
                            LogUtils.logDebugTagged(
                                "TabRewardsFragmentV2",
                                "showLowScoreFeedbackDialog",
                            )
                            var dialog: RateFeedbackDialog? = null
                            if (fragment.showDialogSafely("TabRewardsFragmentV2") {
                                    RateFeedbackDialog(fragment.requireActivity(), score).apply {
                                        setFeedBackClickListener(fragment)
                                    }.also { dialog = it }
                                }
                            ) {
                                fragment.rateFeedbackDialog = dialog
                            }
                        }
                    }
                    ShowSuccessDialog -> {
                        // A new success dialog is built only when the stored one is null or not
                        // showing.
                        if (fragment.rateSuccessDialog?.isShowing != true) {
                            LogUtils.logDebugTagged(
                                "TabRewardsFragmentV2",
                                "showHighScoreSuccessDialog",
                            )
                            var dialog: RateSuccessDialog? = null
                            if (fragment.showDialogSafely("TabRewardsFragmentV2") {
                                    RateSuccessDialog(fragment.requireActivity())
                                        .also { dialog = it }
                                }
                            ) {
                                fragment.rateSuccessDialog = dialog
                            }
                        }
                    }
                }
            }
            else -> {
                // Null or blank input yields empty text, which hides the weekly reset label below.
                value as String?
                val contentText = if (value.isNullOrBlank()) {
                    ""
                } else {
                    val resetTime = DateUtils.formatUtc(value, "HH:mm")
                    // The weekday comes from parsing the full ISO-8601 string with its offset, but
                    // Calendar.getInstance() uses the default time zone, so the day is the one in
                    // the device's zone, while the time is formatted separately by
                    // DateUtils.formatUtc.
                    val day = try {
                        SimpleDateFormat(
                            "yyyy-MM-dd'T'HH:mm:ssXXX",
                            Locale.getDefault(),
                        ).apply {
                            timeZone = TimeZone.getTimeZone("UTC")
                        }.parse(value)?.let { date ->
                            Calendar.getInstance().run {
                                time = date
                                // The lowercase English weekday name becomes a format argument; a
                                // parse failure or a null result leaves it empty, and the reset
                                // string is still built with the time.
                                when (get(Calendar.DAY_OF_WEEK)) {
                                    Calendar.SUNDAY -> "sunday"
                                    Calendar.MONDAY -> "monday"
                                    Calendar.TUESDAY -> "tuesday"
                                    Calendar.WEDNESDAY -> "wednesday"
                                    Calendar.THURSDAY -> "thursday"
                                    Calendar.FRIDAY -> "friday"
                                    Calendar.SATURDAY -> "saturday"
                                    else -> ""
                                }
                            }
                        } ?: ""
                    } catch (_: ParseException) {
                        ""
                    }
                    fragment.getString(R.string.rewards_reset_time, resetTime, day)
                }
                fragment.weeklySectionHeaderBinding.tvSectionReset.text = contentText
                fragment.weeklySectionHeaderBinding.tvSectionReset.visibility =
                    if (contentText.isNotBlank()) View.VISIBLE else View.GONE
            }
        }
    }
}
