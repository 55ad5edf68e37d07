/*
 * Animates the library tab header while the pager scrolls, and updates page tracking, tab label
 * styling and exposure when a page is selected. During a scroll away from page 0, the edit icon
 * shrinks and fades with the offset, and the task icon moves right by its own width times the
 * offset. On selection it ends tracking one page name and starts the other, restyles every label,
 * and refreshes exposure.
 */
package com.calvotia.read.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

public final class TabLibraryPageListener extends ViewPager2.OnPageChangeCallback {
    public final TabLibraryFragment fragment;

    public TabLibraryPageListener(TabLibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
        // Only scrolling from page 0 drives the animation. At offset 0.5 the edit icon has half
        // scale and half alpha, and the task icon sits half its width to the right.
        if (i == 0) {
            TabLibraryFragment tabLibraryFragment = this.fragment;
            tabLibraryFragment.ivEdit.setScaleY(1.0f - f);
            tabLibraryFragment.ivEdit.setScaleX(1.0f - f);
            tabLibraryFragment.ivEdit.setAlpha(1.0f - f);
            View view = tabLibraryFragment.ivTask;
            view.setX(view.getWidth() * f);
        }
    }

    @Override
    public final void onPageSelected(int i) {
        TabLibraryFragment tabLibraryFragment = this.fragment;
        // the tag marks that the first selection has already happened
        if (tabLibraryFragment.viewPager.getTag() != null && ((Boolean) tabLibraryFragment.viewPager.getTag()).booleanValue()) {
            // With two pages, selecting 0 ends library_viewed and starts library_shelf, and
            // selecting 1 does the reverse.
            String endPageName = i == 1 ? "library_shelf" : "library_viewed";
            String startPageName = i == 0 ? "library_shelf" : "library_viewed";
            tabLibraryFragment.trackPageEnd(endPageName);
            tabLibraryFragment.trackPageStart(startPageName);
        } else {
            tabLibraryFragment.viewPager.setTag(true);
        }
        ArrayList arrayList = tabLibraryFragment.tabItems;
        int index = 0;
        // Every label is restyled, so only the label at the selected index ends up with the
        // selected color and typeface.
        while (index < arrayList.size()) {
            if (index == i) {
                ((TextView) arrayList.get(index)).setTextColor(tabLibraryFragment.tabSelectedColor);
                ((TextView) arrayList.get(index)).setTypeface(tabLibraryFragment.selectedTypeface);
            } else {
                ((TextView) arrayList.get(index)).setTextColor(tabLibraryFragment.tabUnselectedColor);
                ((TextView) arrayList.get(index)).setTypeface(tabLibraryFragment.unselectedTypeface);
            }
            index++;
        }
        tabLibraryFragment.refreshExposure();
    }
}
