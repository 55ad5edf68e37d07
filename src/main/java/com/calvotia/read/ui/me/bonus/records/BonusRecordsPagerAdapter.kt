/*
 * Supplies ViewPager2 pages for BonusRecordsFragmentV2, one per tab title, each a
 * BonusValidFragmentV2 that learns from its arguments whether it lists valid or expired records.
 */
package com.calvotia.read.ui.me.bonus.records

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class BonusRecordsPagerAdapter(
    private val fragment: BonusRecordsFragmentV2,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = fragment.tabTitles.size

    override fun createFragment(position: Int): Fragment {
        // Position 0 gets type 1 (valid) and every other position gets 0 (expired), so with two
        // titles page 1 lists expired records.
        val validType = if (position == 0) 1 else 0
        return BonusValidFragmentV2().apply {
            arguments = Bundle().apply {
                putInt("arg_valid", validType)
            }
        }
    }
}
