/*
 * Receives each emitted week of DateInfo, swaps it into the fragment's list and adapter, then
 * rebinds the check-in button and rewrites the tip line. The tip depends on the first value of
 * signViewModel.signState and on today's bonus, so signState must already be updated when a list
 * arrives. The check for today's dialog runs last, after the tip is set.
 */
package com.calvotia.read.ui.reward.check.`in`

import com.calvotia.read.R
import com.calvotia.read.model.entity.DateInfo
import androidx.work.impl.model.f_2
import kotlinx.coroutines.flow.FlowCollector

    class SignListCollector(
        private val fragment: RewardSignModuleFragment
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            val list = value as List<DateInfo>
            // An empty list leaves the previous days, button and tip untouched.
            if (list.isEmpty()) return

            fragment.dataList.clear()
            fragment.dataList.addAll(list)
            fragment.signAdapter.notifyDataSetChanged()

            // 更新签到按钮
            RewardSignModuleFragment.bindSignButton(
                fragment.binding.relCheckNow,
                fragment.binding.tvCheckNow,
                fragment.signViewModel,
                null
            )

            val todayInfo = list.find { it.isToday }
            // Without a today entry or its record, the bonus shown is 0.
            val bonus = todayInfo?.signDataBean?.bonus ?: 0

            val states = fragment.signViewModel.signState.value as Triple<*, *, *>
            val isChecked = states.first as Boolean

            fragment.binding.tvTips.text = if (isChecked) {
                fragment.getString(
                    R.string.today_has_been_checked_in
                )
            } else {
                f_2.r(
                    fragment.resources.getString(
                        R.string.today_checkin_tips, bonus.toString()
                    ),
                    1.0f,
                    false,
                    fragment.requireContext().getColor(R.color.color_FE3EA5),
                    bonus
                )
            }

            fragment.showTodayCheckInDialogIfNeed()
        }
    }
