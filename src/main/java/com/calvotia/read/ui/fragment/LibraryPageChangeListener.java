/*
 * Drives the library tab's pager effects by writing straight into the owning TabLibraryFragment's
 * views and fields: scroll callbacks animate the edit and task icons while page 0 is being left,
 * and selection callbacks record page analytics and restyle the tab titles.
 */
package com.calvotia.read.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

public final class LibraryPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final TabLibraryFragment fragment;

    public LibraryPageChangeListener(TabLibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only page 0 is animated, with positionOffset running from 0 to 1 as the user drags
        // towards page 1; at offset 0.25 the edit icon is at 75% scale and alpha, and a 120 px
        // wide task icon moves to x = 30.
        if (position == 0) {
            TabLibraryFragment fragment = this.fragment;
            fragment.ivEdit.setScaleY(1.0f - positionOffset);
            fragment.ivEdit.setScaleX(1.0f - positionOffset);
            fragment.ivEdit.setAlpha(1.0f - positionOffset);
            View view = fragment.ivTask;
            view.setX(((float) view.getWidth()) * positionOffset);
        }
    }

    // Page selection: reports the page switch (not on the first call) and restyles the tab titles.
    @Override
    public final void onPageSelected(int position) {
        TabLibraryFragment fragment = this.fragment;
        // The pager's tag is a one-shot flag, so the first call only sets it; later calls end the
        // page being left and start the new one, so selecting 1 ends library_shelf and starts
        // library_viewed.
        if (fragment.viewPager.getTag() == null || !((Boolean) fragment.viewPager.getTag()).booleanValue()) {
            fragment.viewPager.setTag(Boolean.TRUE);
        } else {
            fragment.trackPageEnd(position == 1 ? "library_shelf" : "library_viewed");
            fragment.trackPageStart(position == 0 ? "library_shelf" : "library_viewed");
        }
        ArrayList<TextView> pendingItems = fragment.pendingItems;
        for (int i = 0; i < pendingItems.size(); i++) {
            if (i == position) {
                pendingItems.get(i).setTextColor(fragment.colorSelected);
                pendingItems.get(i).setTypeface(fragment.typefaceSelected);
            } else {
                pendingItems.get(i).setTextColor(fragment.colorUnselected);
                pendingItems.get(i).setTypeface(fragment.typefaceUnselected);
            }
        }
        fragment.dispatchChildExposure();
    }
}
