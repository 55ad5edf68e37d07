/*
 * Binds the rewards tab's view model state to its views. observeRewardViews launches one coroutine
 * per flow in the receiving scope, and all of them stop when that scope is cancelled. Each
 * coroutine collects a flow from missionsViewModel or chapterModel and writes text, visibility,
 * colors or flags on the fragment. Two pairs of flows are combined, so their labels refresh when
 * either input changes. The weekly bonus date label is written by two separate collectors that
 * read and overwrite the same text view.
 */
package com.calvotia.read.ui.reward

import androidx.core.content.ContextCompat
import com.calvotia.read.R
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * The collectors run concurrently, so their relative order of emission is not fixed.
 */
fun CoroutineScope.observeRewardViews(fragment: TabRewardsFragment) {

    // Every emitted mission list replaces the adapter's data.
    this@observeRewardViews.launch {
        fragment.missionsViewModel.missionList.collect {
            fragment.rewardsAdapter.setData(it)
        }
    }
    this@observeRewardViews.launch {
        fragment.missionsViewModel.currentDayParticipated.collect {
            println("currentDayParticipated: $it")
            // A value of 7 shows "07", 12 shows "12", and null or 0 shows "?".
            fragment.binding.tvCheckIn.text =
                if (it == null || it == 0) "?" else String.format("%02d", it)
        }
    }
    this@observeRewardViews.launch {
        fragment.missionsViewModel.currentWeekFirstDay.collect {
            println("currentWeekFirstDay: $it")
            // The day string is parsed into a Date and formatted as month and day in the device
            // time zone, for example "Mar 04". Null or empty clears the label.
            fragment.binding.tvWeeklyBonusDate.text =
                if (it.isNullOrEmpty()) "" else DateTimeFormatter.ofPattern("MMM dd").format(
                    Date(it).toInstant().atZone(ZoneId.systemDefault())
                )
        }
    }
    this@observeRewardViews.launch {
        fragment.missionsViewModel.currentWeekLastDay.collect {
            println("currentWeekLastDay: $it")
            // The range is only built when the label already holds a start date from the first-day
            // collector. An empty label or a missing last day clears it, so the text shown depends
            // on which of the two flows emitted last.
            fragment.binding.tvWeeklyBonusDate.text =
                if (fragment.binding.tvWeeklyBonusDate.text.isNullOrEmpty() || it.isNullOrEmpty()) "" else fragment.getString(
                    R.string.rewards_weekly_bonus_date_desc,
                    fragment.binding.tvWeeklyBonusDate.text,
                    DateTimeFormatter.ofPattern("MMM dd")
                        .format(Date(it).toInstant().atZone(ZoneId.systemDefault()))
                )
        }
    }
    this@observeRewardViews.launch {
        // Combining refreshes the label when either the status or the day count changes. A null
        // day count is treated as 0.
        fragment.missionsViewModel.weekBonusStatus.combine(
            fragment.missionsViewModel.currentDayParticipated
        ) { status, days ->
            status to (days ?: 0)
        }.collect { (status, days) ->
            println("weekBonusStatus: $status days: $days")
            fragment.binding.tvWeeklyBonus.text =
                when (status) {
                    DataCenter.WeeklyCheckInStatus.CLAIMED.value -> fragment.getString(R.string.claimed)
                    DataCenter.WeeklyCheckInStatus.UN_CLAIMED.value -> fragment.getString(R.string.claim)
                    else -> String.format("%02d/07", days)
                }
        }
    }
    this@observeRewardViews.launch {
        fragment.missionsViewModel.extraRewardCoins.collect {
            println("extraRewardCoins: $it")

            // A null or zero amount hides the extra-video row; otherwise the amount is written
            // before the row is shown.
            if (it == null || it == 0) {
                fragment.binding.rlExtraWatchVideo.setGone()
            } else {
                fragment.binding.tvExtraAmount.text = "+$it "
                fragment.binding.rlExtraWatchVideo.setVisible()
            }
        }
    }
    this@observeRewardViews.launch {
        fragment.missionsViewModel.extraRewardStatus.combine(
            fragment.missionsViewModel.extraRewardCoins
        ) { status, coin ->
            status to (coin ?: 0)
        }.collect { (status, coin) ->
            println("extraRewardStatus: $status coin: $coin")

            // Statuses 0 and 1 enable the extra claim with primary colors, and 2 and 3 disable it
            // with the claimed tip. Any other value leaves the button and isAbleExtra unchanged.
            when (status) {
                0 -> {
                    fragment.isAbleExtra = true
                    fragment.binding.tvClaimExtraWatchVideo.text =
                        fragment.getString(R.string.claim_extra)
                    fragment.binding.tvClaimExtraWatchVideo.setBackgroundColor(
                        ContextCompat.getColor(
                            UserProfileRepository.getContext(),
                            R.color.button_primary_gradient_two
                        )
                    )
                    fragment.binding.tvClaimExtraWatchVideo.setTextColor(
                        ContextCompat.getColor(
                            UserProfileRepository.getContext(),
                            R.color.day_or_night_base_100
                        )
                    )
                }

                1 -> {
                    fragment.isAbleExtra = true
                    fragment.binding.tvClaimExtraWatchVideo.text =
                        fragment.getString(R.string.claim_extra)
                    fragment.binding.tvClaimExtraWatchVideo.setBackgroundColor(
                        ContextCompat.getColor(
                            UserProfileRepository.getContext(),
                            R.color.button_primary_gradient_two
                        )
                    )
                    fragment.binding.tvClaimExtraWatchVideo.setTextColor(
                        ContextCompat.getColor(
                            UserProfileRepository.getContext(),
                            R.color.day_or_night_base_100
                        )
                    )
                }

                2 -> {
                    fragment.isAbleExtra = false
                    fragment.binding.tvClaimExtraWatchVideo.text =
                        fragment.getString(R.string.extra_claimed_tip)
                    fragment.binding.tvClaimExtraWatchVideo.setBackgroundColor(
                        ContextCompat.getColor(
                            UserProfileRepository.getContext(),
                            R.color.card_gradient_3
                        )
                    )
                    fragment.binding.tvClaimExtraWatchVideo.setTextColor(
                        ContextCompat.getColor(
                            UserProfileRepository.getContext(),
                            R.color.generic_white
                        )
                    )
                }

                // Renders the same as status 2.
                3 -> {
                    fragment.isAbleExtra = false
                    fragment.binding.tvClaimExtraWatchVideo.text =
                        fragment.getString(R.string.extra_claimed_tip)
                    fragment.binding.tvClaimExtraWatchVideo.setBackgroundColor(
                        ContextCompat.getColor(
                            UserProfileRepository.getContext(),
                            R.color.card_gradient_3
                        )
                    )
                    fragment.binding.tvClaimExtraWatchVideo.setTextColor(
                        ContextCompat.getColor(
                            UserProfileRepository.getContext(),
                            R.color.generic_white
                        )
                    )
                }
            }
        }
    }

    this@observeRewardViews.launch {
        // This collector only logs and changes no view.
        fragment.missionsViewModel.isRedMapLoggedIn.collect {
            println("isRedMapLoggedIn: $it")
        }
    }

    this@observeRewardViews.launch {
        fragment.missionsViewModel.extraActiveDeadline.collect {
            println("extraActiveDeadline: $it")

            // A null deadline clears the text; otherwise the date is formatted as month and day
            // into the deadline string.
            fragment.binding.tvExtraActiveDeadline.text =
                it?.let { timestamp ->
                    fragment.getString(
                        R.string.extra_active_deadline,
                        DateTimeFormatter.ofPattern("MMM dd").format(
                            Date(timestamp).toInstant().atZone(ZoneId.systemDefault())
                        )
                    )
                } ?: ""
        }
    }
    this@observeRewardViews.launch {
        fragment.missionsViewModel.isSignLogUpToDate.collect {
            println("isSignLogUpToDate: $it")

            // All three celebration views are shown or hidden together.
            if (it) {
                fragment.binding.ivSmoke.setVisible()
                fragment.binding.lvCongratulation.setVisible()
                fragment.binding.rlExpressDelivery.setVisible()
            } else {
                fragment.binding.ivSmoke.setGone()
                fragment.binding.lvCongratulation.setGone()
                fragment.binding.rlExpressDelivery.setGone()
            }
        }
    }

    this@observeRewardViews.launch {
        // A null count is treated as 0, so 19 gives false and 20 or more gives true.
        chapterModel.getBoughtChapterCount.collect {
            fragment.isBoughtOrUnLockChapterMoreThan20 = (it ?: 0) >= 20
        }
    }
}
