package com.calvotia.read.ui.fragment;

import androidx.viewpager2.widget.ViewPager2;

/** Keeps the old genres tab's current tab in step with the page shown. */
public final class TabPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final TabGenresFragment fragment;

    public TabPageChangeListener(TabGenresFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.currentTab = position;
    }
}
