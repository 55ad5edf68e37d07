/*
 * When a pager page is selected, starts an Initial load for its tab only if that tab has never
 * loaded and no load is running, then restyles the tabs. A position outside contentTypeTabs falls
 * back to Novel.
 */
package com.calvotia.read.ui.me.unlock.records

import androidx.viewpager2.widget.ViewPager2
import com.calvotia.read.ui.common.ContentTypeTab

class UnlockRecordsPageChangeCallback(
    private val fragment: ChapterUnlockRecordsFragment
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        val tab = fragment.contentTypeTabs.getOrNull(position) ?: ContentTypeTab.Novel
        val s = fragment.viewModel.stateOf(tab)
        if (!s.hasLoaded && !s.isLoading) {
            fragment.viewModel.startLoad(tab, ChapterUnlockRecordsLoadType.Initial, refresh = true)
        }
        fragment.updateTabStyles(position)
    }
}
