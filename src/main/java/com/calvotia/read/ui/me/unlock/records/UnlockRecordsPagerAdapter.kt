/*
 * Creates one page fragment per entry in contentTypeTabs. Each fragment gets its tab's position
 * under tab_position, which PageFragmentSupplier reads back into a ContentTypeTab.
 */
package com.calvotia.read.ui.me.unlock.records

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.calvotia.read.ui.common.ContentTypeTab
import androidx.viewpager2.adapter.FragmentStateAdapter

class UnlockRecordsPagerAdapter(
    private val fragment: ChapterUnlockRecordsFragment,
    fm: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fm, lifecycle) {

    override fun getItemCount(): Int = fragment.contentTypeTabs.size

    override fun createFragment(position: Int): Fragment {
        // An out-of-range position falls back to Novel, matching the fallback in the page-change
        // callback.
        val tab = fragment.contentTypeTabs.getOrNull(position) ?: ContentTypeTab.Novel
        val fragmentBundle = Bundle().apply {
            putInt("tab_position", tab.position)
        }
        return ChapterUnlockRecordsPageFragment().apply {
            arguments = fragmentBundle
        }
    }
}
