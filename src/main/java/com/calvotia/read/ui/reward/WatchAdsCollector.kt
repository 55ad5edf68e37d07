/*
 * Shows or hides the watch-ads card for a nullable daily mission; otherwise it fills title, bonus
 * and progress, styles the icon and coin label with two colors, and installs a click listener
 * bound to that mission.
 */
package com.calvotia.read.ui.reward

import android.annotation.SuppressLint
import androidx.core.view.isVisible
import com.calvotia.read.R
import com.calvotia.read.model.entity.MissionsBean
import com.calvotia.read.ui.dialog.BackgroundStyler
import kotlinx.coroutines.flow.FlowCollector

class WatchAdsCollector(
    val fragment: TabRewardsFragmentV2,
) : FlowCollector<Any?> {
    @SuppressLint("SetTextI18n")
    override suspend fun emit(item: Any?) {
        item as MissionsBean.DailyBean?
        if (item == null) {
            // Clearing the listener keeps a hidden card from acting on a mission from an earlier
            // emission.
            fragment.binding.clWatchAds.isVisible = false
            fragment.binding.clWatchAds.setOnClickListener(null)
            return
        }
        fragment.binding.clWatchAds.isVisible = true
        fragment.binding.tvName.text = item.title
        fragment.binding.tvCoins.text = "+" + item.bonus + " " + fragment.getString(R.string.coins_name)
        // Progress reads as finished over max, so finish_num 2 and max 5 give "(2/5)".
        fragment.binding.tvStatus.text = "(${item.finish_num}/${item.max})"

        val leftColor = fragment.requireContext().getColor(R.color.rewards_scan_line_left)
        val rightColor = fragment.requireContext().getColor(R.color.rewards_scan_line_middle)
        android.support.v4.media.session.a_2.b0(
            fragment.binding.ivIcon,
            BackgroundStyler(rightColor, leftColor, 1),
        )
        android.support.v4.media.session.a_2.b0(
            fragment.binding.tvCoins,
            BackgroundStyler(rightColor, leftColor, 2),
        )
        fragment.binding.clWatchAds.setOnClickListener(
            DailyBeanClickListener(
                item,
                fragment,
            )
        )
    }
}
