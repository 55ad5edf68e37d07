package com.calvotia.read.ui.fragment;

import androidx.viewpager.widget.ViewPager;

/** Moving to another channel page ends the old channel's page view and starts the new one's. */
public final class DiscoverPageChangeListener implements ViewPager.OnPageChangeListener {
    public final TabDiscover2Fragment fragment;

    public DiscoverPageChangeListener(TabDiscover2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The end event must name the old channel, so it goes before clickTabEvent moves currentTab.
        fragment.trackPageEnd("discover_channel_" + fragment.channels.get(fragment.currentTab).getId());
        fragment.clickTabEvent(position);
        fragment.trackPageStart("discover_channel_" + fragment.channels.get(position).getId());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
