/*
 * Reacts to a pager page change in ReadRecordFragment. It picks the tab and, if the fragment is
 * visible, asks the view model to ensure it is loaded; otherwise it only records the selection. It
 * then updates exposure and tab styles.
 */
package com.calvotia.read.ui.library

import androidx.viewpager2.widget.ViewPager2
import com.calvotia.read.ui.common.ContentTypeTab

class ReadRecordPageChangeCallback(
    private val fragment: ReadRecordFragment
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        // Out-of-range positions fall back to Novel.
        val currentTab = fragment.tabs.getOrNull(position) ?: ContentTypeTab.Novel
        if (fragment.isShowingToUser()) {
            fragment.getViewModel().ensureLoaded(currentTab)
        } else {
            fragment.getViewModel().selectedTab.value = currentTab
        }
        fragment.updatePageExposure()
        fragment.updateTabStyles(position)
    }
}
