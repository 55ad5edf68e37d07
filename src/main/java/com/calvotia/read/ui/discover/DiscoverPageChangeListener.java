/*
 * Keeps the discover fragment's page tracking and exposure in step with its channel pager. When a
 * page is selected, it ends tracking for the old channel, starts it for the new one, updates
 * currPosition and re-checks exposure. When scrolling comes to rest, it refreshes exposure in the
 * current child fragment.
 */
package com.calvotia.read.ui.discover;

import app.ui.tabs.TabDiscoverChildFragment;
import com.calvotia.read.model.entity.ChannelInfoBean;

import androidx.viewpager.widget.ViewPager;

import kotlin.collections.CollectionsKt;

public final class DiscoverPageChangeListener implements ViewPager.OnPageChangeListener {
    public final TabDiscover3Fragment fragment;

    public DiscoverPageChangeListener(TabDiscover3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        TabDiscoverChildFragment childFragment;
        // State 0 is ViewPager.SCROLL_STATE_IDLE. getOrNull returns null for an out-of-range
        // position, so a missing child is skipped.
        if (state == 0 && (childFragment = (TabDiscoverChildFragment) CollectionsKt.getOrNull(this.fragment.fragments, this.fragment.currPosition)) != null) {
            childFragment.refreshExposure();
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // This must run before currPosition is updated, because it reads the previous channel. For
        // example, moving from page 0 to page 2 ends the page for channel 0's id and starts the
        // page for channel 2's id.
        this.fragment.trackPageEnd("discover_channel_" + ((ChannelInfoBean) this.fragment.channelInfoBeans.get(this.fragment.currPosition)).getId());
        this.fragment.trackPageStart("discover_channel_" + ((ChannelInfoBean) this.fragment.channelInfoBeans.get(position)).getId());
        this.fragment.currPosition = position;
        this.fragment.clickTabEvent(position);
        this.fragment.getBinding().tabLayout.checkExposure();
        this.fragment.dispatchChildExposure();
    }
}
